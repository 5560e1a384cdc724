/*
 * Runs the Ashes Wither's barrage skill as a schedule on the boss's attack tick; it starts when
 * canBarrageAttack() allows and lasts through seven and a half seconds' worth of ticks. Before 1.5
 * seconds the boss moves along its facing while its yaw grows by 10 each tick. It then climbs, and
 * from three seconds it hovers while firing a burst of random projectiles on every tick. From six
 * seconds it is driven downward, explodes on each grounded tick and, from seven seconds, launches
 * homing attacks. Skill power is reset to zero at start, and ending stores the barrage cooldown
 * and clears the skill ID and barraging flag.
 */
package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.commons.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.PosUtils;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AshesWitherBarrageGoal extends Goal {

    public final AshesWitherBoss entity;
    private static final int COOLDOWN=AshesWitherBoss.SKILLS_IDS[2][1];


    public AshesWitherBarrageGoal(AshesWitherBoss senator) {
        this.entity = senator;

        // Only move and jump are claimed, which leaves the look flag free for other goals during
        // the barrage.
        this.m_7021_(EnumSet.of(Flag.MOVE,Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
       return entity.canBarrageAttack();
    }

    @Override
    public boolean m_8045_() {
        // The bound is inclusive, so the goal still runs on the tick equal to 7.5 seconds' worth.
        return entity.getAttackTick()<=MathUtil.secondToMinecraftGameTicks(7.5);
    }


    @Override
    public void m_8056_() {
        entity.setBarraging(true);
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.BARRAGE_ATTACK.getId());
        entity.setSkillPower(0);
        entity.playAnimation(AshesWitherBoss.BARRAGE_ANIM);
    }

    @Override
    public boolean m_6767_() {
        return false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        entity.m_21573_().m_26573_();
        if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(1.5)) {
            // From 1.5 seconds on, f_20885_ is only copied into the rotation setters instead of
            // growing by 10, so the spin of the opening phase stops.
            entity.m_146922_(entity.f_20885_);
            entity.m_5616_(entity.f_20885_);
            if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(6)) {
                // Vertical velocity is forced to -1 on every tick from six seconds onward.
                entity.m_20334_(0, -1, 0);
                if (!entity.m_9236_().f_46443_) {
                    // The explosion repeats on each tick where m_20096_() holds during this phase,
                    // with size argument 6 when m_7090_() holds and 4 otherwise.
                    if (entity.m_20096_()) {
                        entity.m_9236_().m_255391_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_7090_() ? 6F : 4F, false, Level.ExplosionInteraction.MOB);
                    }

                    if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(7)) {

                        // i takes only the values 1 and 2, so each tick sends two homing attacks,
                        // with first argument 2 and 3, at random points within 20 on each axis
                        // around the boss.
                        for (int i=1;i<3;i++){
                            double posX = Mth.m_216263_(entity.m_217043_(), entity.m_20185_() - 20, entity.m_20185_() + 20);
                            double posY = Mth.m_216263_(entity.m_217043_(), entity.m_20186_() - 20, entity.m_20186_() + 20);
                            double posZ = Mth.m_216263_(entity.m_217043_(), entity.m_20189_() - 20, entity.m_20189_() + 20);
                            entity.performRangedAttackHoming(i+1,posX,posY,posZ,true);
                        }

                    }
                }

            } else if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3)) {
                entity.m_20334_(0, 0, 0);
                // Each tick between three and six seconds spawns 14 projectiles when m_7090_()
                // holds, otherwise 10, and plays the shoot sound once per projectile.
                for (int i = 0; i < (entity.m_7090_() ? 14 : 10); i++) {
                    entity.m_5496_(ModSounds.ASHES_WITHER_SHOOT.get(), 15F, 1F);
                    //随机弧度
                    double theta = entity.m_217043_().m_188500_() * Math.PI * 2F;
                    //随机半径
                    double r = entity.m_217043_().m_188500_() * (entity.m_7090_() ? 7.5F : 6F);

                    // A random angle and a random radius below 7.5 or 6 give the horizontal
                    // components. For example, theta π/2 with r 4 gives x ≈ 0 and z = 4, and the
                    // vertical argument is a fixed -2.5.
                    double projectileX = Math.cos(theta) * r;
                    double projectileZ = Math.sin(theta) * r;
                    // Both candidates are built with damage equal to base attack × 0.75 (or 0.5),
                    // but only the chosen one is added to the level.
                    LargeAshesGlowBall glowBall = new LargeAshesGlowBall(entity, projectileX, -2.5D, projectileZ, entity.m_9236_(), (float) entity.getBaseAtk() * (entity.m_7090_() ? 0.75F : 0.5F));
                    AshesWitherSkullEntity skullEntity = new AshesWitherSkullEntity(entity, projectileX, -2.5D, projectileZ, entity.m_9236_(), (float) entity.getBaseAtk() * (entity.m_7090_() ? 0.75F : 0.5F));


                    if (!entity.m_9236_().f_46443_) {
                        // A glow ball is picked with chance 0.5 when m_7090_() holds, else 0.3;
                        // otherwise a powered skull is used. Either one is moved to the boss's
                        // position before being added.
                        float percent = entity.m_7090_() ? 0.5F : 0.3F ;
                        Entity spawnProjectile;
                        if (entity.m_217043_().m_188501_() <= percent) {
                            glowBall.m_5602_(entity);
                            glowBall.setProjectileScale(1.5F);
                            glowBall.setCanBreakBlock(true);
                            glowBall.m_20219_(entity.m_20182_());
                            spawnProjectile = glowBall;
                        } else {
                            skullEntity.m_5602_(entity);
                            skullEntity.setPowered(true);
                            skullEntity.m_20219_(entity.m_20182_());
                            spawnProjectile = skullEntity;
                        }
                        entity.m_9236_().m_7967_(spawnProjectile);
                    }
                }
            } else {
                // Between 1.5 and 3 seconds the boss climbs with a vertical velocity of 0.23.
                entity.m_20334_(0, 0.23, 0);
            }
        } else {
            // Before 1.5 seconds the velocity is an offset built from the current yaw, while the
            // yaw itself advances by 10 each tick.
            entity.m_20256_(PosUtils.getOffsetPos(Vec3.f_82478_, 0, 1D, 0.7D, 0, entity.m_146908_()));
            float rot = entity.f_20885_ + 10f;
            entity.m_146922_(rot);
            entity.m_5616_(rot);
        }
        // m_5618_ receives f_20885_ on every tick, whichever branch ran.
        entity.m_5618_(entity.f_20885_);
    }

    @Override
    public void m_8041_() {
        entity.setSkillID(0);
        entity.skillCooldowns[AshesWitherBoss.skillIndex.BARRAGE_COOLDOWN.get()] =COOLDOWN;
        entity.setBarraging(false);
    }
}
