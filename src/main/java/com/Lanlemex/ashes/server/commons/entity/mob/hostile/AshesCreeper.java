/*
 * Implements a hostile creeper-like mob whose fuse, explosion and damage taken all scale with
 * world difficulty. Three synced values (swell direction, powered, ignited) drive the tick loop:
 * while alive, each tick moves the swell counter by direction times a difficulty step and
 * detonates once it reaches maxSwell. The swell goal, the damage override, falls and a tagged
 * igniter item all feed that loop. Event hooks at HIGHEST and LOWEST priority mark this mob's
 * damage sources as bypassing everything and rescale the damage it deals. Powered and ignited
 * state, fuse length and radius are written to and read from the save tag.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile;

import com.Lanlemex.ashes.server.api.damageAmount.entitySkillsDamage;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.entity.IDifficultyScaled;
import com.Lanlemex.ashes.server.api.entity.IEventEntity;
import com.Lanlemex.ashes.server.commons.entity.ai.AshesCreeperSwellGoal;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public class AshesCreeper extends AshesMonster implements Enemy, IEventEntity, PowerableMob, IDifficultyScaled {

    /**
     * Defaults to -1 in the data setup below, so the counter shrinks until something sets it to 1.
     */
    private static final EntityDataAccessor<Integer> DATA_SWELL_DIR = SynchedEntityData.m_135353_(AshesCreeper.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(AshesCreeper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_IGNITED = SynchedEntityData.m_135353_(AshesCreeper.class, EntityDataSerializers.f_135035_);
    /**
     * Swell value from the previous tick, kept so getSwelling can interpolate between ticks.
     */
    private int oldSwell;
    private int swell;
    /**
     * Fuse length in swell units; the save tag can override it, and getSwelling divides by it
     * minus 2.
     */
    private int maxSwell = 30;
    private int explosionRadius = 3;
    /**
     * Counts heads this creeper has caused to drop; canDropMobsSkull allows only the first.
     */
    private int droppedSkulls;
    public AshesCreeper(EntityType<? extends AshesCreeper> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setDieAllyRange(0.7F);
        this.f_21364_ = 15;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers win, so floating and swelling (1 and 2) take precedence over melee chasing
        // and wandering.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new AshesCreeperSwellGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Only players are targeted by this selector.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds two attribute values on top of the shared monster set.
        return AshesMonster.createMonsterAttributes()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22276_, 10D);
    }

    @Override
    public void onAttack$LivingAttack(LivingAttackEvent event, EventPriority priority) {
        // Only the HIGHEST pass acts; calls at other priorities leave the source untouched.
        if (priority == EventPriority.HIGHEST) {
            ((IDamageSource)event.getSource()).ashes$setBypassesAll(true);
        }
    }

    @Override
    public void onAttack$LivingHurt(LivingHurtEvent event, EventPriority priority) {
        if (priority == EventPriority.HIGHEST) {
            ((IDamageSource)event.getSource()).ashes$setBypassesAll(true);
        }
    }

    @Override
    public void onAttack$LivingDamage(LivingDamageEvent event, EventPriority priority) {
        // The HIGHEST pass replaces the amount with the skill-damage value at factor 1.2. The
        // LOWEST pass then multiplies whatever amount is current at that point by the difficulty
        // factor.
        if (priority == EventPriority.HIGHEST) {
            ((IDamageSource)event.getSource()).ashes$setBypassesAll(true);
            float damage = (float) entitySkillsDamage.ultimateExplosion$ashes(event, 1.2f);
            event.setAmount(damage);
        }
        else if (priority == EventPriority.LOWEST) {
            // For example, 10 damage on HARD becomes 10 × 1.6 = 16, while peaceful falls to the
            // default branch and keeps 10.
            float damage = event.getAmount() * increaseDamage(this, 1.0F, new float[]{1.2F, 1.4F, 1.6F});
            event.setAmount(damage);
        }
    }

    /**
     * Picks one of the three multipliers by difficulty and scales baseBonus by it. The array must
     * hold at least three entries; any difficulty other than EASY, NORMAL or HARD returns
     * baseBonus unchanged.
     */
    private static float increaseDamage(Entity entity, float baseBonus, float[] multipliers) {
        float result;
        switch (entity.m_9236_().m_46791_()) {
            case EASY -> result = baseBonus * multipliers[0];
            case NORMAL -> result = baseBonus * multipliers[1];
            case HARD -> result = baseBonus * multipliers[2];
            default -> result = baseBonus;
        }
        return result;
    }

    @Override
    public int getHealTicks() {
        // Divides 40 ticks by the heal factor, so a factor of 1.25 gives 32 ticks and a factor of
        // 2.5 gives Math.round(16.0) = 16.
        return Math.round(40 / diffIncreaseHeal());
    }

    @Override
    public float getHealAmount() {
        return 1;
    }

    @Override
    public void m_20093_() {
        // Heals 1 point on every tick count divisible by 30.
        if (f_19797_ % 30 == 0) {
            this.m_5634_(1.0f);
        }
    }

    public int m_6056_() {
        // With no target the value is 3; with a target and 10 health it is 3 + (int)(10 - 1) = 12,
        // so the value grows with remaining health.
        return this.m_5448_() == null ? 3 : 3 + (int)(this.m_21223_() - 1.0F);
    }

    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        boolean flag = super.m_142535_(pFallDistance, pMultiplier, pSource);
        // A fall adds 1.5 swell per block, truncated. A 20-block fall adds 30, but the cap below
        // holds it at 25 with the default fuse, so a fall alone never reaches the explosion
        // threshold.
        this.swell += (int)(pFallDistance * 1.5F);
        if (this.swell > this.maxSwell - 5) {
            this.swell = this.maxSwell - 5;
        }

        return flag;
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SWELL_DIR, -1);
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
        this.f_19804_.m_135372_(DATA_IS_IGNITED, false);
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // The powered key is written only when true; a missing key reads back as false on load.
        if (this.f_19804_.m_135370_(DATA_IS_POWERED)) {
            pCompound.m_128379_("powered", true);
        }

        // The fuse is stored as a short and the radius as a byte, so values outside those ranges
        // do not survive a save.
        pCompound.m_128376_("Fuse", (short)this.maxSwell);
        pCompound.m_128344_("ExplosionRadius", (byte)this.explosionRadius);
        pCompound.m_128379_("ignited", this.isIgnited());
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(DATA_IS_POWERED, pCompound.m_128471_("powered"));
        // Fuse and radius are replaced only when the tag carries them; otherwise the field
        // defaults of 30 and 3 stay.
        if (pCompound.m_128425_("Fuse", 99)) {
            this.maxSwell = pCompound.m_128448_("Fuse");
        }

        if (pCompound.m_128425_("ExplosionRadius", 99)) {
            this.explosionRadius = pCompound.m_128445_("ExplosionRadius");
        }

        // Re-igniting on load makes the tick loop resume swelling toward detonation.
        if (pCompound.m_128471_("ignited")) {
            this.ignite();
        }

    }

    public void m_8119_() {
        // The swell counters advance on both sides; the sound and the explosion stay on the server.
        if (this.m_6084_()) {
            this.oldSwell = this.swell;
            // Once ignited, the direction is forced to 1 every tick, so nothing can un-swell an
            // ignited creeper.
            if (this.isIgnited()) {
                this.setSwellDir(1);
            }
            int swellDir = this.getSwellDir();
            // The sound and game event fire only on the first growing tick from zero, and only
            // server-side.
            if (swellDir > 0 && this.swell == 0 && !this.m_9236_().f_46443_) {
                this.m_5496_(SoundEvents.f_11837_, 2.0F, 0.5F);
                this.m_146850_(GameEvent.f_157776_);
            }
            // The difficulty step (1, 1, 2 or 3) sets the speed: with the default fuse of 30, a
            // step of 3 reaches detonation in 10 ticks instead of 30.
            this.swell += swellDir * diffIncreaseSwell();
            if (this.swell < 0) {
                this.swell = 0;
            }
            // The counter is clamped to maxSwell before detonating, so getSwelling never sees an
            // overshoot.
            if (this.swell >= this.maxSwell) {
                this.swell = this.maxSwell;
                this.explodeCreeper();
            }
        }
        super.m_8119_();
    }

    @Override
    public void m_6710_(@Nullable LivingEntity pTarget) {
        // Goats are ignored rather than cleared, so the previous target stays. A null target is
        // not a Goat and still passes through to clear it.
        if (!(pTarget instanceof Goat)) {
            super.m_6710_(pTarget);
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.ASHES_CREEPER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ASHES_CREEPER_DEATH.get();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        Entity entity = pSource.m_7639_();
        // Only a different AshesCreeper that is powered and has not yet dropped a head counts. Its
        // count is bumped before the drop, so each powered creeper yields at most one head.
        if (entity != this && entity instanceof AshesCreeper ashesCreeper && ashesCreeper.canDropMobsSkull()) {
            ashesCreeper.increaseDroppedSkulls();
            this.m_19998_((ItemLike) ModItems.ASHES_CREEPER_HEAD.get());
        }
    }

    public static boolean checkSpawnRules(EntityType<? extends Mob> type,
                                          ServerLevelAccessor level, MobSpawnType reason,
                                          BlockPos pos, RandomSource random) {
        return AshesMonster.checkSpawnRules(type, level, reason, pos, random);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Client-side calls skip every rule below and go straight to the parent.
        if (this.m_9236_().f_46443_) {
            return super.m_6469_(source, damage);
        }
        else {
            Entity entity = source.m_7639_();
            // Damage whose source entity is any AshesCreeper is refused, so their explosions do
            // not hurt each other.
            if (entity instanceof AshesCreeper) {
                return false;
            }
            else {
                if (source.m_269533_(DamageTypeTags.f_268731_)) {
                    // For example, 100 damage becomes 0.1 on HARD and 5 on other difficulties.
                    damage *= diffReduceDamage();
                }
                if (source.m_276093_(DamageTypes.f_268450_)) {
                    // This damage type is cut to a hundred-thousandth and refused outright on
                    // HARD.
                    damage *= 0.00001f;
                    return !(this.m_9236_().m_46791_() == Difficulty.HARD) && super.m_6469_(source, damage);
                }
                else if ((this.m_21023_(ModEffects.EFFECT_STUN.get())
                        || (this.m_5448_() != null && !this.m_6779_(this.m_5448_())))
                        && source.m_269533_(DamageTypeTags.f_268524_)) {
                    // While stunned, or while the current target fails the m_6779_ check, damage
                    // in the second tag detonates the creeper immediately instead of hurting it.
                    this.explodeCreeper();
                    return false;
                }
                else {
                    // All other damage is amplified by the difficulty factor, e.g. 4 damage × 2.0
                    // = 8 at the highest value.
                    damage *= diffIncreaseHurtDamage();
                    return super.m_6469_(source, damage);
                }
            }
        }
    }

    private float diffIncreaseHurtDamage() {
        // getDifficultyValue is given four values per table here, in the same order for every
        // table.
        return getDifficultyValue(this, new float[]{1.25F, 1.5F, 1.75F, 2.0F});
    }

    private int diffIncreaseSwell() {
        return getDifficultyValue(this, new int[]{1, 1, 2, 3});
    }

    private float diffReduceDamage() {
        float result;
        if (this.m_9236_().m_46791_() == Difficulty.HARD) {
            result = 0.001f;
        }
        else {
            result = 0.05f;
        }
        return result;
    }

    private float diffIncreaseHeal() {
        return getDifficultyValue(this, new float[]{1.0F, 1.0F, 1.25F, 2.5F});
    }

    public boolean m_7327_(Entity pEntity) {
        return true;
    }

    public boolean m_7090_() {
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }

    public float getSwelling(float pPartialTicks) {
        // Interpolates by partial ticks and divides by maxSwell - 2; with the default fuse, a
        // swell of 14 gives 0.5, and the final value of 30 gives about 1.07.
        return Mth.m_14179_(pPartialTicks, (float)this.oldSwell, (float)this.swell) / (float)(this.maxSwell - 2);
    }

    public int getSwellDir() {
        return this.f_19804_.m_135370_(DATA_SWELL_DIR);
    }

    public void setSwellDir(int pState) {
        this.f_19804_.m_135381_(DATA_SWELL_DIR, pState);
    }

    public void m_8038_(ServerLevel pLevel, LightningBolt pLightning) {
        super.m_8038_(pLevel, pLightning);
        // Lightning permanently sets the powered flag, which doubles the explosion scale and
        // enables head drops.
        this.f_19804_.m_135381_(DATA_IS_POWERED, true);
    }

    @Override
    protected InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // Both sides play the sound, but only the server ignites and uses up the item.
        if (itemstack.m_204117_(ItemTags.f_262757_)) {
            SoundEvent soundevent = itemstack.m_150930_(Items.f_42613_) ? SoundEvents.f_11874_ : SoundEvents.f_11942_;
            this.m_9236_().m_6263_(pPlayer, this.m_20185_(), this.m_20186_(), this.m_20189_(), soundevent, this.m_5720_(), 1.0F, this.f_19796_.m_188501_() * 0.4F + 0.8F);
            if (!this.m_9236_().f_46443_) {
                this.ignite();
                // Stackable igniters lose one item; damageable ones take 1 durability, and the
                // callback reports the break for the hand used.
                if (!itemstack.m_41763_()) {
                    itemstack.m_41774_(1);
                }
                else {
                    itemstack.m_41622_(1, pPlayer, (player) -> {
                        player.m_21190_(pHand);
                    });
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(pPlayer, pHand);
    }

    private void explodeCreeper() {
        if (!this.m_9236_().f_46443_) {
            // With the default radius of 3, the explosion power is 6.75, or 13.5 when powered; the
            // powered flag is also passed as the boolean explosion argument.
            float scale = this.m_7090_() ? 4.5f : 2.25f;
            // Marks the mob as dead before the explosion, so its death logic does not run again
            // from the blast.
            this.f_20890_ = true;
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    (float)this.explosionRadius * scale, this.m_7090_(), Level.ExplosionInteraction.MOB);
            this.m_146870_();
            // The cloud is spawned after the mob is discarded; it still reads this mob's position
            // and effects.
            this.spawnLingeringCloud();
        }
    }

    private void spawnLingeringCloud() {
        // A stunned creeper leaves no cloud.
        if (this.m_21124_(ModEffects.EFFECT_STUN.get()) != null) {
            return;
        }
        if (this.m_5448_() == null || this.m_6779_(this.m_5448_())) {
            Collection<MobEffectInstance> collection = this.m_21220_();
            // Without active effects no cloud is created.
            if (!collection.isEmpty()) {
                AreaEffectCloud areaeffectcloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                areaeffectcloud.m_19712_(2.5F);
                areaeffectcloud.m_19732_(-0.5F);
                areaeffectcloud.m_19740_(10);
                // The duration is halved, and the radius change per tick is set to -radius divided
                // by that duration, so the 2.5 radius shrinks to zero as the cloud expires.
                areaeffectcloud.m_19734_(areaeffectcloud.m_19748_() / 2);
                areaeffectcloud.m_19738_(-areaeffectcloud.m_19743_() / (float)areaeffectcloud.m_19748_());

                for(MobEffectInstance mobeffectinstance : collection) {
                    // Each effect is copied into a new instance, so the cloud gets its own copies
                    // rather than this mob's instances.
                    areaeffectcloud.m_19716_(new MobEffectInstance(mobeffectinstance));
                }

                this.m_9236_().m_7967_(areaeffectcloud);
            }
        }
    }

    public boolean isIgnited() {
        return this.f_19804_.m_135370_(DATA_IS_IGNITED);
    }

    public void ignite() {
        // Only ever set to true; nothing here clears the flag, and the tick loop keeps the
        // direction at 1 from then on.
        this.f_19804_.m_135381_(DATA_IS_IGNITED, true);
    }

    public boolean canDropMobsSkull() {
        return this.m_7090_() && this.droppedSkulls < 1;
    }

    public void increaseDroppedSkulls() {
        ++this.droppedSkulls;
    }

}
