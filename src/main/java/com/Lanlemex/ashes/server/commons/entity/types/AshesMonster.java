/*
 * Hostile layer over AshesAggressiveMob that adds regeneration near companions, retaliation goals,
 * fixed hostile sounds, spawn predicates and projectile lookup. Each call to m_8107_ counts down a
 * cooldown; when it expires, ashen blood regeneration is applied if isNearbyAshesMobs finds a
 * companion, and then the superclass update runs. m_8099_ registers shared retaliation goals and
 * then calls three empty hooks in a fixed order for subclasses. The static spawn predicates all
 * check for peaceful difficulty and differ in their light and block requirements. killTarget is
 * overridden so that protected players take damage equal to their health minus one instead of
 * being killed.
 */
package com.Lanlemex.ashes.server.commons.entity.types;

import com.Lanlemex.ashes.server.commons.entity.ai.AshesMobsWhenHurtByTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.ai.HurtByNearestTargetGoal;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

public class AshesMonster extends AshesAggressiveMob implements Enemy {
    /**
     * Ticks left until the next companion check; it starts at 0, so the first update checks at
     * once.
     */
    private int regionBuffCooldown = 0;

    protected AshesMonster(EntityType<? extends AshesAggressiveMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 10;
    }

    protected int getNearbyAshesMobBuffCooldown() {
        return 2;
    }

    protected int getBuffLevel() {
        return 1;
    }

    public @NotNull SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    public void m_8107_() {
        this.m_21203_();
        this.updateNoActionTime();
        // The post-decrement fires the check once the counter has run down to 0 or below, then
        // reloads it from getNearbyAshesMobBuffCooldown(), which is 2 seconds by default.
        if (this.regionBuffCooldown-- <= 0) {
            this.regionBuffCooldown = MathUtil.secondToMinecraftGameTicks(this.getNearbyAshesMobBuffCooldown());
            if (this.isNearbyAshesMobs()) {
                // Lasts 100 ticks at amplifier getBuffLevel() - 1, floored at 0; the default buff
                // level of 1 gives amplifier 0.
                m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 100, Math.max(0, this.getBuffLevel() - 1), true, true, true));
            }
        }
        super.m_8107_();
    }

    protected boolean isNearbyAshesMobs() {
        // The box grows 6 blocks on each axis. The loop returns true on the first other entity
        // that is m_7307_ to this mob or is an AshesMonster, and an empty area gives false.
        AABB hitBox = this.m_20191_().m_82377_(6.0, 6.0, 6.0);
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
            if (target == this.self()) continue;
            if (!this.m_7307_(target) && !(target instanceof AshesMonster)) continue;
            return true;
        }
        return false;
    }

    /**
     * Adds level + 1 to an existing amplifier a and replaces the old instance, so a = 1 with level
     * = 2 gives 4. With no existing effect, the new one starts at 0 whatever level is. The result
     * is held to 0..255 and gets the full dur.
     */
    public void addEffectLv(LivingEntity livingEntity, MobEffect effect, int dur, int level) {
        MobEffectInstance effectInstance = livingEntity.m_21124_(effect);
        int lv = 1;
        if (effectInstance != null) {
            lv += effectInstance.m_19564_() + level;
            livingEntity.m_6234_(effect);
        } else {
            lv --;
        }
        lv = Mth.m_14045_(lv, 0, 255);

        MobEffectInstance instance = new MobEffectInstance(effect, dur, lv, false, true, true);
        livingEntity.m_7292_(instance);
    }

    protected void updateNoActionTime() {
        // While m_213856_ exceeds 0.5, the inherited counter f_20891_ grows by 2 on each call.
        float f = this.m_213856_();
        if (f > 0.5F) {
            this.f_20891_ += 2;
        }
    }

    /**
     * Priority 0 goals retaliate against attackers and rally AshesPathfinderMob and AshesMonster
     * kin, and priority 1 picks the nearest attacker. Subclass hooks then add goals in the order
     * main, animated attack, extra.
     */
    protected void m_8099_() {
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this, AshesMonster.class).m_26044_());
        this.f_21346_.m_25352_(0, new AshesMobsWhenHurtByTargetGoal(this, AshesPathfinderMob.class));
        this.f_21346_.m_25352_(0, new AshesMobsWhenHurtByTargetGoal(this, AshesMonster.class));
        this.f_21346_.m_25352_(1, new HurtByNearestTargetGoal(this, AshesMonster.class));
        this.entityMainGoals();
        this.animAttackGoals();
        this.extraGoals();
    }

    protected void entityMainGoals() {

    }

    protected void animAttackGoals() {

    }

    protected void extraGoals() {

    }

    protected boolean m_8028_() {
        return true;
    }

    protected @NotNull SoundEvent m_5501_() {
        return SoundEvents.f_12042_;
    }

    protected @NotNull SoundEvent m_5509_() {
        return SoundEvents.f_12041_;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_12039_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12038_;
    }

    public LivingEntity.@NotNull Fallsounds m_196493_() {
        return new LivingEntity.Fallsounds(SoundEvents.f_12040_, SoundEvents.f_12037_);
    }

    public float m_5610_(BlockPos pPos, LevelReader pLevel) {
        // Negates the level's value at the position, so positions where that value is lower score
        // higher.
        return -pLevel.m_220419_(pPos);
    }

    /**
     * Three gates apply. Sky light must not exceed a random draw from 0..31, so sky light 10 fails
     * on 10 of 32 draws. Block light must stay within the dimension's limit when that limit is
     * below 15. The final light level (m_46849_ with 10 when m_46470_ holds, else m_46803_) must
     * not exceed a sample from the dimension's m_223569_ distribution.
     */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor pLevel, BlockPos pPos, RandomSource pRandom) {
        if (pLevel.m_45517_(LightLayer.SKY, pPos) > pRandom.m_188503_(32)) {
            return false;
        } else {
            DimensionType dimensionType = pLevel.m_6042_();
            int blockLightLimit = dimensionType.m_223570_();
            if (blockLightLimit < 15 && pLevel.m_45517_(LightLayer.BLOCK, pPos) > blockLightLimit) {
                return false;
            } else {
                int lightLevel = pLevel.m_6018_().m_46470_() ? pLevel.m_46849_(pPos, 10) : pLevel.m_46803_(pPos);
                return lightLevel <= dimensionType.m_223569_().m_214085_(pRandom);
            }
        }
    }

    public static boolean checkSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockState below = level.m_8055_(pos.m_7495_());
        // Requires m_280296_ on the block below but not on the block at pos, m_45524_ at pos of 7
        // or less, a difficulty other than peaceful, and Mob.m_217057_.
        return below.m_280296_()
                && !level.m_8055_(pos).m_280296_()
                && level.m_45524_(pos, 0) <= 7
                && level.m_46791_() != Difficulty.PEACEFUL
                && Mob.m_217057_(type, level, reason, pos, random);
    }

    public static boolean checkMonsterSpawnRules(EntityType<? extends AshesMonster> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Difficulty is checked first, so no random light draw happens on peaceful difficulty.
        return pLevel.m_46791_() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(pLevel, pPos, pRandom) && m_217057_(pType, pLevel, pSpawnType, pPos, pRandom);
    }

    /**
     * Same as checkMonsterSpawnRules, minus any light check.
     */
    public static boolean checkAnyLightMonsterSpawnRules(EntityType<? extends AshesMonster> pType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        return pLevel.m_46791_() != Difficulty.PEACEFUL && m_217057_(pType, pLevel, pSpawnType, pPos, pRandom);
    }


    public static AttributeSupplier.Builder createMonsterAttributes() {
        // Adds f_22281_, which getBaseDamageAttr reads for mobs that are not health attackers.
        return Mob.m_21552_().m_22266_(Attributes.f_22281_);
    }

    @Override
    public void killTarget(DamageSource source, LivingEntity target) {
        // Protected targets take damage equal to their current health minus one in place of the
        // superclass kill, so a target with 15 health takes 14.
        if (isPlayerProtectMode(target)) {
            target.m_6469_(source, target.m_21223_() - 1);
        } else {
            super.killTarget(source, target);
        }
    }

    public boolean m_6149_() {
        return true;
    }

    protected boolean m_6125_() {
        return true;
    }

    public boolean isPreventingPlayerRest(Player pPlayer) {
        return true;
    }

    /**
     * For a ProjectileWeaponItem, finds a matching stack on this mob through the item's predicate
     * and falls back to a new Items.f_42412_ stack when none is found; ForgeHooks.getProjectile
     * may then replace the result. Any other item passes ItemStack.f_41583_ to that hook.
     */
    public @NotNull ItemStack m_6298_(ItemStack pShootable) {
        if (pShootable.m_41720_() instanceof ProjectileWeaponItem item) {
            Predicate<ItemStack> predicate = item.m_6442_();
            ItemStack itemstack = ProjectileWeaponItem.m_43010_(this, predicate);
            return ForgeHooks.getProjectile(this, pShootable, itemstack.m_41619_() ? new ItemStack(Items.f_42412_) : itemstack);
        } else {
            return ForgeHooks.getProjectile(this, pShootable, ItemStack.f_41583_);
        }
    }
}
