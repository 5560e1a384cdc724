/*
 * Runs the Ashes Wither's blast skill as a schedule keyed to the boss's attack tick: it may start
 * while canBlast() holds and keeps running until the tick reaches nine seconds' worth of game
 * ticks. Starting flags the blast, sets the skill ID, plays the sound and animation and adds one
 * to skill power. Each tick then holds the boss still and fires the main beam at three seconds.
 * After that it turns toward the target, shakes the screen and applies erosion. The per-head
 * alternative-target IDs stored on the boss decide where the two side heads aim. Ending writes the
 * blast cooldown into the boss's skillCooldowns array and clears the skill ID and blast flag.
 */
package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.EnumSet;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class AshesBlastGoal extends Goal {

    /**
     * Cooldown in ticks taken from row 1 of the boss's skill table; it is written back into the
     * boss's cooldown slot when the goal ends.
     */
    private static final int COOLDOWN = AshesWitherBoss.SKILLS_IDS[1][1];
    private final AshesWitherBoss entity;

    public AshesBlastGoal(AshesWitherBoss ashesWither) {
        entity = ashesWither;
        // Claims the move, look and jump flags, so other goals needing any of them cannot run
        // alongside the blast.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));

    }



    @Override
    public boolean m_8036_() {
        return entity.canBlast();
    }

    @Override
    public boolean m_8045_() {
        // The attack tick is only read here, never advanced, so the goal's length depends on the
        // boss moving that counter forward.
        return entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(9);
    }


    @Override
    public void m_8056_() {

        super.m_8056_();
        entity.setBlastAttack(true);
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.SHOOTING_ASHES_BLAST.getId());
        entity.m_9236_().m_6269_(null, entity, ModSounds.ASHES_BLAST.get(), SoundSource.HOSTILE, 4.0F, 1.0F);
        // Skill power grows by one on each blast start, and no cap is applied in this goal.
        entity.setSkillPower(entity.getSkillPower() + 1);
        entity.playAnimation(AshesWitherBoss.BLAST_ANIM);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = entity.m_5448_();
        // Velocity is zeroed on every tick, so the boss stays in place for the whole blast.
        entity.m_20334_(0, 0, 0);
        if (entity.m_7090_()){
            // When m_7090_() holds, each of heads 1 and 2 that has no alternative target yet (ID
            // at or below zero) is locked onto the current target's ID. An ID that is already set
            // is kept.
            if(target!=null&&entity.isBlastAttack()){for(int head=1;head<=2;head++){
                if (entity.getAlternativeTarget(head) <= 0) {
                    //替代目标? -set.
                    entity.setAlternativeTarget(head, target.m_19879_());
                }
            }}
        }


        // Exact equality makes the main shot fire once, on the three-second tick, and only when
        // the level's f_46443_ flag is false; a tick that skips that value skips the shot.
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(3) && !entity.m_9236_().f_46443_) {

            //攻击, 射罢！
            float mainDamage = (float) (entity.getAttrWithDamage() * AMConfig.AshesWitherBlastSkillDamageMultiplier*entity.getExtraDamage());
            float hpDamage = (float) AMConfig.AshesWitherBlastHpDamage;
            // Side-head beams deal 60% of both values, so 36 main damage becomes 21.6 per head.
            float headScale = 0.6f;
            // The main beam starts 2.9 above the boss's position and lasts four seconds' worth of
            // ticks. Its yaw is f_20885_ plus 90 degrees in radians, and its pitch is the negated
            // m_146909_() in radians.
            AshesBlastEntity blast = new AshesBlastEntity(ModEntities.ASHES_BLAST.get(), entity.m_9236_(), entity,
                    entity.m_20185_(), entity.m_20186_() + 2.9F, entity.m_20189_(),
                    (float) ((entity.f_20885_ + 90) * Math.PI / 180),
                    (float) (-entity.m_146909_() * Math.PI / 180), MathUtil.secondToMinecraftGameTicks(4), mainDamage, hpDamage);
            if(entity.m_7090_())
            blast.setFire(true);
            entity.m_9236_().m_7967_(blast);

            //三头光柱攻击
            if(entity.m_7090_()) {
            if (canHeadBlast(1)) {
                spawnHeadBlast(1, 80, mainDamage * headScale, hpDamage * headScale);
            }
            if (canHeadBlast(2)) {
                spawnHeadBlast(2, 80, mainDamage * headScale, hpDamage * headScale);
            } }

        }
        // From 3.1 seconds on, the boss turns its look and facing toward the target's middle
        // height on every tick.
        if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3.1) && target != null) {
            entity.m_21563_().m_24950_(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(), 6.0F, 90.0F);
            entity.m_21391_(target, 30.0F, 30.0F);
        }
// The screen shake happens once, on the 4.2-second tick, with f_46443_ false.
if (entity.getAttackTick()==MathUtil.secondToMinecraftGameTicks(4.2) && !entity.m_9236_().f_46443_){
    //屏幕震动
    ScreenShaker.setScreenShake(entity.m_9236_(), entity.m_20182_(),30,0.1f,MathUtil.secondToMinecraftGameTicks(4.5),10);
}
         // Erosion is reapplied on every tick from 4.3 seconds until the goal ends, so the damaged
         // record grows by that amount each tick. For example, attack-with-damage 20 adds 0.02 per
         // tick, provided m_7090_() and is$H$HigherThan(0.4F) hold.
         if(entity.getAttackTick()>=MathUtil.secondToMinecraftGameTicks(4.3)&& !entity.m_9236_().f_46443_ && entity.is$H$HigherThan(0.4F) && entity.m_7090_()){
          float erosion = (float) (entity.getAttrWithDamage()*(double) 0.001F);
          entity.setErosion(erosion);
          entity.addDamagedRecord(erosion);
      }

        // After the main shot, while m_7090_() holds, the target's f_19802_ is zeroed on each tick
        // unless protect mode covers it. Once the target fails m_6084_(), the boss heals from
        // damagedRecord.
        if(entity.m_7090_() &&entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3) && target!=null){
            if(!entity.isPlayerProtectMode(target)){
                target.f_19802_ = 0;
            }
            if(!target.m_6084_()){
                entity.healFromDamaged(entity.damagedRecord);
            }
        }
    }

    /**
     * A head with no alternative target falls back to the main target's checks. Otherwise the
     * entity looked up by ID must exist, pass m_6084_() and pass the boss's m_142582_ check.
     */
    private boolean canHeadBlast(int head) {
        int altTargetId = entity.getAlternativeTarget(head);
        if (altTargetId <= 0) return onlyOneTarget();
        LivingEntity target = (LivingEntity) entity.m_9236_().m_6815_(altTargetId);
        return target != null && target.m_6084_() && entity.m_142582_(target);
    }
    private boolean onlyOneTarget() {
        LivingEntity target = entity.m_5448_();
        return target != null && target.m_6084_() && entity.m_142582_(target);
    }

    /**
     * Aim choice: a distinct, valid alternative target makes the head use its own stored rotation.
     * Otherwise the head aims at the main target, half of m_20192_() above its base, and with no
     * target at all it falls back to the head rotation. Heads 1 and 2 use rotation indexes 0 and
     * 1.
     */
    private void spawnHeadBlast(int head, int duration, float damage, float hpDamage) {
        int index = head - 1;
        double posX = entity.getHeadX(head);
        double posY = entity.getHeadY(head);
        double posZ = entity.getHeadZ(head);
        LivingEntity mainTarget = entity.m_5448_();
        LivingEntity altTarget = entity.getAlternativeTarget(head) > 0
                ? (LivingEntity) entity.m_9236_().m_6815_(entity.getAlternativeTarget(head)): null;
        float yaw;
        float pitch;
        if (altTarget != null && altTarget != mainTarget && altTarget.m_6084_() && entity.m_142582_(altTarget)) {
            yaw = (float) ((entity.getHeadYRot(index) + 90F) * Math.PI / 180D);
            pitch = (float) (-entity.getHeadXRot(index) * Math.PI / 180D);
        } else if (mainTarget != null) {
            double dx = mainTarget.m_20185_() - posX;
            double dy = mainTarget.m_20186_() + mainTarget.m_20192_() * 0.5D - posY;
            double dz = mainTarget.m_20189_() - posZ;
            // The m_14136_ result is turned into degrees with 180/π and shifted by -90, and the
            // next step adds the 90 back. Yaw therefore ends as that result in radians, for
            // example π/2 for dx 0 and dz 5. The double negation likewise leaves pitch as
            // m_14136_(dy, horizontal distance) in radians.
            float calculatedYaw = (float) (Mth.m_14136_(dz, dx) * 57.29577951308232D - 90.0D);
            float calculatedPitch = (float) (-Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * 57.29577951308232D);
            yaw = (float) ((calculatedYaw + 90F) * Math.PI / 180D);
            pitch = -calculatedPitch * (float) Math.PI / 180.0F;
        } else {
            yaw = (float) ((entity.getHeadYRot(index) + 90F) * Math.PI / 180D);
            pitch = (float) (-entity.getHeadXRot(index) * Math.PI / 180D);
        }
        AshesBlastEntity blast = new AshesBlastEntity(ModEntities.ASHES_BLAST.get(), entity.m_9236_(), entity,
                posX, posY, posZ, yaw, pitch, duration, damage, hpDamage, head);
        if(entity.m_7090_())
        blast.setFire(true);
        entity.m_9236_().m_7967_(blast);
    }

    @Override
    public void m_8041_() {
        // The cooldown slot is picked through the boss's skillIndex enum, and it is reset to the
        // full COOLDOWN whenever this goal ends.
        entity.skillCooldowns[AshesWitherBoss.skillIndex.BLAST_COOLDOWN.get()] = COOLDOWN;
        entity.setSkillID(0);
        entity.setBlastAttack(false);
    }

}
