/*
 * Defines a two-phase boss monster base that keeps a running damage store, per-instance skill
 * cooldowns and a server boss bar. Each m_6469_ call adds 1.3 times the amount to storeDamage
 * before the normal handling, and that value is saved to and loaded from the entity tag. The move
 * to phase index 1 rescales two attributes and re-runs the fast-login setup; loading rebuilds the
 * phase from the saved index. Players are added to or removed from the bar alongside the matching
 * super calls.
 */
package com.Lanlemex.ashes.server.commons.entity.boss;

import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class EntityBoss extends BossMonster {


    /**
     * One bar per entity, white with a progress overlay, named from m_5446_() at construction and
     * with m_7003_(true) applied.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    private static final int MAX_POWER = 4;
    //储存伤害
    private float storeDamage = 0;
    //技能冷却读取
    private final int[] skillCooldowns;
    //技能ID
    private static final int[][] SKILLS_IDS = {
            {1, MathUtil.secondToMinecraftGameTicks(0)}, {2, MathUtil.secondToMinecraftGameTicks(0)}, {3, MathUtil.secondToMinecraftGameTicks(0)},
            {4, MathUtil.secondToMinecraftGameTicks(0)}, {5, MathUtil.secondToMinecraftGameTicks(0)}, {6, MathUtil.secondToMinecraftGameTicks(0)}
    };

    protected EntityBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        setMultiPhase(true,2);
        int[] keys = {SKILLS_IDS[0][1], SKILLS_IDS[1][1], SKILLS_IDS[2][1], SKILLS_IDS[3][1], SKILLS_IDS[4][1], SKILLS_IDS[5][1]};
        // The cooldowns are copied into a per-instance array, so changing one boss's cooldowns
        // leaves the static table and other bosses untouched.
        this.skillCooldowns = keys.clone();
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0);
        this.m_21441_(BlockPathTypes.WATER, -1);
    }



    /**
     * Names the six slots of skillCooldowns by their positions 0 to 5.
     */
    private enum skillIndex {
        L0_COOLDOWN(0),
        L1_COOLDOWN(1),
        L2_COOLDOWN(2),
        L3_COOLDOWN(3),
        L4_COOLDOWN(4),
        L5_COOLDOWN(5);
        private final int idx;
        skillIndex(int index) {
            this.idx = index;
        }
        public int get() {
            return this.idx;
        }
    }






    @Override
    protected void entityMainGoals() {}

    @Override
    protected void animAttackGoals() {}

    @Override
    protected void extraGoals() {
    }



    @Override
    protected void onPhaseTransition(int curruntPhase,  int nextPhase) {
         // Phase indices count from 0 and setPhase counts from 1, so index 1 means phase 2. Only
         // this transition rescales the two attributes: output()*1.4 and the current attack damage*1.2.
         if(nextPhase==1){
            setPhase(2);
        this.m_21051_(Attributes.f_22276_).m_22100_(output()*1.4D);
        this.m_21051_(Attributes.f_22281_).m_22100_(this.m_21133_(Attributes.f_22281_)*1.2D);
        AbstractBossMonster.OnMobLogin.fastLogin(this);
        }
    }

    /**
     * Replaces the usual hurt reaction. While attack state is 0, 1.5 is passed to f_267362_;
     * f_19802_ is then set to 20, the custom and f_20917_/f_20916_ counters to 10, and the hurt
     * sound plays at a pitch between 0.8 and 1.2.
     */
    @Override
    public void m_269138_(DamageSource damageSource) {
        LivingEntityAccessor livingEntityAccessor = (LivingEntityAccessor) this;

        if (this.getAttackState() == 0) {
            this.f_267362_.m_267771_(1.5F);
        }

        this.f_19802_ = 20;
        this.BossesCustomInvulnerableTicks = 10;
        this.f_20917_ = 10;
        this.f_20916_ = this.f_20917_;
        SoundEvent soundevent = this.m_7975_(damageSource);
        if (soundevent != null) {
            this.m_5496_(soundevent, this.m_6121_(), (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
        }

        // This zero-amount call also goes through the m_6469_ override below but adds nothing to
        // storeDamage (0 × 1.3). The source and the level's game time are then stored through the
        // mixin accessor.
        this.m_6469_(this.m_269291_().m_269264_(), 0.0F);
        livingEntityAccessor.setLastDamageSource$Acc_03345(damageSource);
        livingEntityAccessor.setLastDamageStamp$Acc_08709(m_9236_().m_46467_());
    }


    public static AttributeSupplier.Builder createAttributes(){
      return Monster.m_33035_().m_22268_(Attributes.f_22276_, 30).m_22268_(Attributes.f_22279_, 0.6)
              .m_22268_(Attributes.f_22281_,0.33).m_22268_(Attributes.f_22277_,45)
              .m_22268_(Attributes.f_22278_, 0.8)
              .m_22268_(ModAttributes.ALL_DAMAGE_BONUS.get(), 1.22D)
              .m_22268_(ModAttributes.HEALING_EFFECTIVE.get(), 1.35)
              .m_22268_(Attributes.f_22284_, 2);
    }




    /**
     * Example: in phase 2 with protect mode off, the limit is super × 0.5 × 0.72 = 0.36 × super;
     * in phase 1 with protect mode on, it is 1.8 × super.
     */
    @Override
    public float getLimit() {
        float second = this.getPhase()==2 ? 0.28F : 0F;
        float multiplier = this.isPlayerProtectMode(m_5448_()) ? 1.8F : 0.5F;
        return super.getLimit()*multiplier*(1F-second);
    }

    @Override
    protected float addDamageBonusLine() {
        return 100F;
    }



    @Override
    protected boolean isAnimate() {
        return true;
    }

    /**
     * The cap is three times the current f_22281_ value, so it follows the ×1.2 rescale at the
     * phase change.
     */
    @Override
    protected float getMaxExtraDamageBonus() {
       return (float) m_21133_(Attributes.f_22281_)*3F;
    }

    @Override
    protected boolean useCounterHealth() {
        return true;
    }


    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A missing key reads as 0 from CompoundTag. The phase is rebuilt from the saved index:
        // index 1 gives phase 2, and anything else gives phase 1.
        this.storeDamage = compound.m_128457_("storeDamage");
        if (this.getCurrentPhaseIndex() == 1) {
            this.setPhase(2);
        } else {
            this.setPhase(1);
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("storeDamage",this.storeDamage);
    }



    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public boolean m_6084_() {
       // In phase 1 the entity counts as alive whenever m_213877_() is false, whatever super says;
       // phase 2 defers to super.
       if(!this.m_213877_()&&this.getPhase()==1){
           return true;
       }
        return super.m_6084_();
    }

    @Override
    public boolean isAshesMob() {
        return true;
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Effects in the immune tag are refused outright, and all other effects still need super's
        // approval.
        return !ModTags.MobEffectTags.ASHES_MOB_IMMUNE_LOOKUP.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    @Override
    public void m_6475_(DamageSource source, float damage) {
        super.m_6475_(source, damage);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
      // Example: a hit of 10 adds 13. The addition happens before super runs and regardless of its
      // result.
      this.storeDamage+=(amount*1.3F);
        return super.m_6469_(source ,amount);
    }

    @Override
    protected float getCountChance() {
        // Phase 2 halves the chance, from 0.7 to 0.35.
        return this.getPhase()==2 ? 0.35F : 0.7F;
    }

}
