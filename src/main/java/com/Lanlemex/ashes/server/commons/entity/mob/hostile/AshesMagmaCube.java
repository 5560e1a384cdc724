/*
 * Runs a hostile cube mob whose size sets its stats, hitbox and splitting, with a cooled or
 * burning state driven by a synced tick countdown and a small stock of mirror charges that flip
 * its health when low. m_6469_ decides cooling, stored damage, reflected damage and follow-up
 * effects, then finalDamageApply may spend a mirror charge instead of taking a lethal hit. m_8119_
 * calls updateCooldown before super.m_8119_ and tracks the peak height of each jump. A landing
 * after a fall of more than 3 blocks runs landOnGround, which does an area attack, shatter, screen
 * shake and an upward push. Movement goes through MoveMethodGoal, installed in the constructor,
 * and the goal classes steer it only through setDirection and setWantedMovement.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile;

import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.util.GroundShatterHelper;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.annotations.VisibleForTesting;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public class AshesMagmaCube extends AshesMonster {

    /**
     * Size is kept in synced data so both sides read the same value; setSize clamps it to 1..127.
     */
    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData.m_135353_(AshesMagmaCube.class, EntityDataSerializers.f_135028_);
    /**
     * Cooled flag toggled by intoCooled, burnAgain and reversalHealth; most damage, contact and
     * movement rules branch on it.
     */
    private static final EntityDataAccessor<Boolean> IS_COOLED = SynchedEntityData.m_135353_(AshesMagmaCube.class, EntityDataSerializers.f_135035_);
    /**
     * Countdown of the cooled state; updateCooldown calls burnAgain once it reaches 0 or less, and
     * cooldownTest spends it in steps of 6.
     */
    private static final EntityDataAccessor<Integer> COOLDOWN_TICKS = SynchedEntityData.m_135353_(AshesMagmaCube.class, EntityDataSerializers.f_135028_);
    /**
     * Set to -0.5 on each landing, then multiplied by 0.9 through decreaseSquish at the end of
     * every m_8119_ call.
     */
    public float targetSquish;
    /**
     * Moves half the remaining distance toward targetSquish per m_8119_ call, for example 0 to
     * -0.25 to -0.375 while the target stays at -0.5.
     */
    public float squish;
    public float oSquish;
    /**
     * Ground state from the end of the previous m_8119_ call, compared with the current one to
     * find take-off and landing.
     */
    private boolean wasOnGround;
    /**
     * While above 0, a cooled hit matching the f_268745_ tag is ignored outright; it is set to 10
     * after cooldownTest blocks such a hit, and updateCooldown feeds it through numberToZero.
     */
    private int coolDelay = 0;
    /**
     * Highest Y seen since leaving the ground; the landing code uses its gap to the current Y as
     * the fall distance.
     */
    private double highestYDuringJump = 0.0;
    private static final int MAX_MIRROR = 3;
    /**
     * Mirror charges left; reversalHealth spends one, and updateCooldown adds one back after each
     * MIRROR_COOL wait, up to MAX_MIRROR.
     */
    private int mirrorH = MAX_MIRROR;
    /**
     * Wait before the next mirror charge comes back; it is reset to MIRROR_COOL both when a charge
     * is spent and when one is regained.
     */
    private int mirrorCool = 0;
    private static final int MIRROR_COOL = 600;

    public AshesMagmaCube(EntityType<? extends AshesMagmaCube> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_252801_();
        // The goals only act when m_21566_() returns a MoveMethodGoal, so this replacement has to
        // stay in the constructor.
        this.f_21342_ = new AshesMagmaCube.MoveMethodGoal(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Goals are added with priorities 0 (attack), 1 (float), 3 (random direction) and 5 (keep
        // jumping); a lower number is tried first.
        this.f_21345_.m_25352_(1, new AshesMagmaCube.CubeFloatGoal(this));
        this.f_21345_.m_25352_(0, new AshesMagmaCube.CubeAttackGoal(this));
        this.f_21345_.m_25352_(3, new AshesMagmaCube.CubeRandomDirectionGoal(this));
        this.f_21345_.m_25352_(5, new AshesMagmaCube.KeepOnJumpingGoal(this));
        // Players only become targets while their Y is within 4.0 of the cube's, so a player 5
        // blocks above or below is skipped.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (player) -> {
            return Math.abs(player.m_20186_() - this.m_20186_()) <= 4.0D;
        }));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are size 1, burning, and a cooldown of 0.
        this.f_19804_.m_135372_(ID_SIZE, 1);
        this.f_19804_.m_135372_(IS_COOLED, false);
        this.f_19804_.m_135372_(COOLDOWN_TICKS, 0);
    }

    public final boolean isCooled() {
        return f_19804_.m_135370_(IS_COOLED);
    }

    private void setCooled(boolean cool) {
        f_19804_.m_135381_(IS_COOLED, cool);
    }

    public final int getCooldownTicks() {
        return f_19804_.m_135370_(COOLDOWN_TICKS);
    }

    private void setCooldownTicks(int cooldown) {
        f_19804_.m_135381_(COOLDOWN_TICKS, cooldown);
    }

    /**
     * Spends cost from the cooldown and returns true if any cooldown was left, otherwise returns
     * false; a cost of 0 or less never spends anything. The count can go below 0: with cost 6, a
     * cooldown of 10 gives 4 (true), then -2 (true), then false.
     */
    private boolean cooldownTest(int cost) {
        if (cost <= 0) return false;
        if (getCooldownTicks() > 0) {
            setCooldownTicks(getCooldownTicks() - cost);
            return true;
        } else if (getCooldownTicks() <= 0) return false;
        return false;
    }

    @VisibleForTesting
    public void setSize(int pSize, boolean pResetHealth) {
        // Worked example for size 4: the four attributes become 16, 0.6, 1.8 and 8, and f_21364_
        // becomes 12; the fourth attribute takes pSize directly rather than the clamped i.
        int i = Mth.m_14045_(pSize, 1, 127);
        this.f_19804_.m_135381_(ID_SIZE, i);
        this.m_20090_();
        // The overridden m_6210_ keeps x, y and z unchanged while the dimensions are refreshed for
        // the new size.
        this.m_6210_();
        this.m_21051_(Attributes.f_22276_).m_22100_((double)(i * i));
        this.m_21051_(Attributes.f_22279_).m_22100_((double)(0.2F + 0.1F * (float)i));
        this.m_21051_(Attributes.f_22281_).m_22100_((double)i * 0.45f);
        this.m_21051_(Attributes.f_22284_).m_22100_(pSize * 2);
        // Passed as false when loading so health read from the tag is not replaced by the new
        // maximum.
        if (pResetHealth) {
            this.m_21153_(this.m_21233_());
        }

        this.f_21364_ = i * 3;
    }

    protected boolean isHealthAttacker() {
        return true;
    }

    @Override
    protected float healthAttackMultiplier() {
        return 0.05f;
    }

    public int getSize() {
        return this.f_19804_.m_135370_(ID_SIZE);
    }

    public boolean isTiny() {
        return this.getSize() <= 1;
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Stored as size minus one, and m_7378_ adds the one back, so a stored 0 means size 1.
        pCompound.m_128405_("Size", this.getSize() - 1);
        pCompound.m_128405_("Mirror",mirrorH);
        pCompound.m_128379_("wasOnGround", this.wasOnGround);
        pCompound.m_128347_("HighestYDuringJump", this.highestYDuringJump);
        pCompound.m_128379_("isCooled",isCooled());
        pCompound.m_128405_("cooldownTicks",getCooldownTicks());
    }


    public void m_7378_(CompoundTag pCompound) {
        // setSize runs before super.m_7378_ and with false, so it never sets health itself while
        // the tag is being read.
        this.setSize(pCompound.m_128451_("Size") + 1, false);
        super.m_7378_(pCompound);
        this.wasOnGround = pCompound.m_128471_("wasOnGround");
        this.highestYDuringJump = pCompound.m_128459_("HighestYDuringJump");
        this.mirrorH = pCompound.m_128451_("Mirror");
        this.setCooled(pCompound.m_128471_("isCooled"));
        this.setCooldownTicks(pCompound.m_128451_("cooldownTicks"));
    }

    protected ParticleOptions getParticleType() {
        return ModParticles.ASHES_FLAME.get();
    }

    protected boolean m_8028_() {
        // Always true, since setSize never allows a size below 1.
        return this.getSize() > 0;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return this.isTiny() ? ModSounds.ASHES_MAGMA_CUBE_HURT_SMALL.get() : ModSounds.ASHES_MAGMA_CUBE_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return this.isTiny() ? ModSounds.ASHES_MAGMA_CUBE_DEATH_SMALL.get() : ModSounds.ASHES_MAGMA_CUBE_DEATH.get();
    }

    protected SoundEvent getSquishSound() {
        return this.isTiny() ? ModSounds.ASHES_MAGMA_CUBE_SQUISH_SMALL.get() : ModSounds.ASHES_MAGMA_CUBE_SQUISH.get();
    }

    protected SoundEvent getJumpSound() {
        return ModSounds.ASHES_MAGMA_CUBE_JUMP.get();
    }

    /**
     * Clears the cooled flag on both sides, but particles are only sent through a ServerLevel. i*8
     * points are placed at random angles around the cube at radius i*0.5 scaled by a factor in
     * [0.5, 1), so size 4 gives 32 points 1 to 2 blocks out.
     */
    private void burnAgain() {
        setCooled(false);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            int i = this.getSize();
            for(int j = 0; j < i * 8; ++j) {
                float f = this.f_19796_.m_188501_() * ((float)Math.PI * 2F);
                float f1 = this.f_19796_.m_188501_() * 0.5F + 0.5F;
                float f2 = Mth.m_14031_(f) * (float)i * 0.5F * f1;
                float f3 = Mth.m_14089_(f) * (float)i * 0.5F * f1;
                serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_() + (double)f2, this.m_20186_(), this.m_20189_() + (double)f3, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_() + (double)f2, this.m_20186_(), this.m_20189_() + (double)f3, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Outside player-protect mode, once health is at or below 25% of the maximum while a mirror
     * charge remains and the cube is not tiny, a hit larger than current health becomes
     * reversalHealth instead, and any smaller hit is cut by 25%. With maximum 16 and health 4, a
     * hit of 5 triggers the reversal and a hit of 3 deals 2.25.
     */
    protected void finalDamageApply(DamageSource source,float damage) {
        if (isPlayerProtectMode(source.m_7639_()))
            super.finalDamageApply(source,damage);
        else {
            if (m_21223_() <= m_21233_() * 0.25f && mirrorH > 0 && !isTiny()) {
                if (damage > m_21223_()) {
                    reversalHealth();
                    return;
                } else
                    damage *= 0.75f;
            }
            super.finalDamageApply(source,damage);
        }
    }

    public void m_8119_() {
        // When f_19803_ is set, the jump trackers are seeded from the current state so the first
        // landing check has a valid baseline.
        if (this.f_19803_) {
            this.highestYDuringJump = this.m_20186_();
            this.wasOnGround = this.m_20096_();
        }

        this.squish += (this.targetSquish - this.squish) * 0.5F;
        // Copied after the easing step, so it holds the same value as squish at the end of this
        // call.
        this.oSquish = this.squish;

        // The isCooled check keeps an already running countdown from being reset to 200 on every
        // call while m_20070_() holds.
        if (m_20070_() && !isCooled()) {
            intoCooled(200);
        }
        // Runs before super.m_8119_, so the cooldown and mirror recharge see the state from before
        // this call's movement.
        updateCooldown();

        super.m_8119_();

        // On the first airborne call after leaving the ground, the peak restarts from the current
        // Y instead of keeping an older value.
        if(!m_20096_() && this.wasOnGround) {
            this.highestYDuringJump = this.m_20186_();
        }
        if(!m_20096_() && this.m_20186_() > this.highestYDuringJump) {
            this.highestYDuringJump = this.m_20186_();
        }
        // Only the call where the cube goes from airborne to grounded counts as a landing, so
        // squish, sound and the landing attack happen once per landing.
        if (this.m_20096_() && !this.wasOnGround) {
            this.targetSquish = -0.5F;
            this.m_5496_(this.getSquishSound(), this.m_6121_(), ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F) / 0.8F);
            float f = (float)(this.highestYDuringJump - this.m_20186_());
            // Falls of 3 blocks or less only squish and play sound; longer falls also run the
            // landing attack.
            if (f > 3f) {
                int i = this.getSize();

                if (!spawnCustomParticles()) {
                    for (int j = 0; j < i * 8; ++j) {
                        float f1 = this.f_19796_.m_188501_() * ((float) Math.PI * 2F);
                        float f2 = this.f_19796_.m_188501_() * 0.5F + 0.5F;
                        float f3 = Mth.m_14031_(f1) * (float) i * 0.5F * f2;
                        float f4 = Mth.m_14089_(f1) * (float) i * 0.5F * f2;
                        m_9236_().m_7106_(this.getParticleType(), this.m_20185_() + (double) f3, this.m_20186_(), this.m_20189_() + (double) f4, 0.0D, 0.0D, 0.0D);
                    }
                }
                //條件達成後開始計算范圍傷害的一些參數（需要根據具體要求修改！）
                //然後需要根據生物的大小獲取一些初始值（需要根據具體要求修改！）
                float range = 0.5f + i * 0.6f;
                float baseDamage = i * 0.1f;
                float baseHpPercent = 0.01f * i;
                //用Y軸速度的絕對值代表跳躍高度
                float velocityY = (float) Math.abs(m_20184_().m_7098_());
                //基於Y軸下落距離和速度計算傷害系數（需要根據具體要求修改！）
                float bonus = 1f + f * 0.1f + velocityY * 0.3f;
                //調整傷害
                float adjustedDamage = baseDamage * bonus;
                float adjustedHpPercent = baseHpPercent * bonus;
                // Remaining arguments are 40 to 49 for the shield break value, 4 to 7 seconds of
                // effect, heal 0, airborne strength 0.5 to 0.94 and hit push 0.4 to 0.6.
                landOnGround(this.m_20182_(),range,adjustedDamage,adjustedHpPercent,40 + f_19796_.m_188503_(10),4+f_19796_.m_188503_(4),0,0.5f + f_19796_.m_188501_() * 0.44f,0.4f + f_19796_.m_188501_() * 0.2f);
            }
        }

        // Updated last so the next call compares its ground state against the one from the end of
        // this call.
        this.wasOnGround = this.m_20096_();
        this.decreaseSquish();
    }

    private void updateCooldown() {
        //之後是服務端判斷
        if (!m_9236_().f_46443_) {
            coolDelay = numberToZero(coolDelay);
            mirrorCool = numberToZero(mirrorCool);
            //下方代碼為處理冷卻狀態的Ticks增減數量(僅伺服器端)
            if (isCooled() && !m_20070_()) {
                setCooldownTicks(numberToZero(getCooldownTicks()));
                if (getCooldownTicks() <= 0 && isCooled())
                    burnAgain();
                if (m_20077_())
                    setCooldownTicks(numberToZero(getCooldownTicks(), 2));
            }
            // From 0 charges, it takes three full MIRROR_COOL waits to reach MAX_MIRROR again, one
            // charge per wait.
            if (mirrorCool <= 0 && mirrorH != MAX_MIRROR) {
                mirrorH = Math.min(MAX_MIRROR, mirrorH + 1);
                mirrorCool = MIRROR_COOL;
            }
        }
    }

    public boolean m_5825_() {
        // Returns true only while the cube is burning.
        return !isCooled();
    }

    public void m_8107_() {
        // The attack tick advances only while an attack id other than 0 is set, and it does so
        // before super.m_8107_ runs.
        if (this.getAttackId() != 0) {
            this.setAttackTick(this.getAttackTick() + 1);
        }

        super.m_8107_();
    }

    private void reversalHealth() {
        m_9236_().m_7605_(this, (byte) 35);
        m_5496_(SoundEvents.f_12513_, 1.0F, 1.0F);

        // Health is replaced by MathUtil.mirror of the current and maximum health, and the cooled
        // state is toggled rather than set. A cube that turns cooled here keeps its old countdown,
        // so when that countdown is already 0 or less it burns again on the next server update
        // while m_20070_() is false.
        m_21153_(MathUtil.mirror(m_21223_(),m_21233_()));
        setCooled(!isCooled());
        mirrorH--;
        // Spending a charge also restarts the recharge wait, so repeated reversals push back the
        // next regained charge.
        mirrorCool = MIRROR_COOL;
    }

    private void landOnGround(Vec3 pos,float range,float damage,float targetHpHurt,int shieldBreakSecond,int effectSecond,int heal,float airborne,float vecHit) {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            // The attack reaches range+1.2 with height range*0.5 over a full 360 degree arc, with
            // no fire time; the effect seconds are turned into ticks before being passed on.
            this.AreaAttack(range+1.2f, range*0.5f, 360f,damage,targetHpHurt,shieldBreakSecond,0,MathUtil.secondToMinecraftGameTicks(effectSecond),heal,false,airborne,vecHit);
            //將座標更改以便使劈裂效果精準對準地面座標
            Vec3 vec3 = new Vec3(pos.m_7096_() + 0.5,pos.m_7098_() + 0.5,pos.m_7094_() + 0.5);
            //觸發指定范圍的劈裂效果（僅伺服器端）
            GroundShatterHelper.spawnRingShatter(serverLevel,vec3,range,0.032f,20,1.0f,null);
            //施加螢幕顫抖效果
            ScreenShaker.setScreenShake(m_9236_(),this.m_20182_(),range * 6f,0.15f,5,10);
            //上拋力度
            float lift = 0.3f + 0.1f * f_19796_.m_188501_();
            //遍歷伺服器端附近的所有實現此方法返回為true的實體
            for (Entity entity : this.m_9236_().m_6443_(Entity.class,this.m_20191_().m_82377_((double)range * 3.2f, 0.0D, (double)range * 3.2f), Entity::m_20096_)) {
                if (entity != this) {
                    float factor = MathUtil.getTickFactor(m_20270_(entity),10f);
                    entity.m_5997_(0.0D, (double)(lift - lift/2f * factor), 0.0D);
                    // A ServerPlayer is sent its new motion in a ClientboundSetEntityMotionPacket
                    // so its client shows the push.
                    if (entity instanceof ServerPlayer playerEntity)
                        playerEntity.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
                }
            }
            // AreaAttack adds the stored damage as a bonus only while burning, so clearing it here
            // after a burning landing spends it once; while cooled it keeps building.
            if (!isCooled() && getStoreDamage() > 0) {
                resetStoreDamage();
            }
        } else {
            // On the other side only a glow ring is drawn, 0.15 above the position, tilted a
            // quarter turn on its second axis and sized range*20.
            double[] pos2 = {pos.m_7096_(),pos.m_7098_() + 0.15f,pos.m_7094_()};
            float axis1 = 0f, axis2 = (float) Math.PI * 0.5f;
            m_9236_().m_7106_(
                    new RingParticle.DrawData(
                            0.8f,0.8f,0.9f,0.5f,axis1,axis2,
                            range * 20f,4,false,
                            RingParticle.DrawType.GLOW
                    ),pos2[0],pos2[1],pos2[2],0,0,0
            );
        }
    }

    public void m_6210_() {
        // Position is saved and restored around super.m_6210_ so a size change does not move the
        // cube.
        double d0 = this.m_20185_();
        double d1 = this.m_20186_();
        double d2 = this.m_20189_();
        super.m_6210_();
        this.m_6034_(d0, d1, d2);
    }

    public void m_7350_(EntityDataAccessor<?> pKey) {
        // On a size change the dimensions are refreshed and the body yaw is matched to f_20885_;
        // with m_20069_() true there is also a 1 in 20 chance of calling m_5841_.
        if (ID_SIZE.equals(pKey)) {
            this.m_6210_();
            this.m_146922_(this.f_20885_);
            this.f_20883_ = this.f_20885_;
            if (this.m_20069_() && this.f_19796_.m_188503_(20) == 0) {
                this.m_5841_();
            }
        }
        super.m_7350_(pKey);
    }

    @SuppressWarnings("unchecked")
    public EntityType<? extends AshesMagmaCube> m_6095_() {
        // Narrowed cast so m_142687_ can create AshesMagmaCube children straight from the type.
        return (EntityType<? extends AshesMagmaCube>) super.m_6095_();
    }


    /**
     * Reads the f_22281_ attribute value, or 0 when the cube has no such attribute; AreaAttack
     * doubles it as a stored-damage bonus.
     */
    private float getAtk() {
        float atk = 0f;
        AttributeInstance A2 = this.m_21051_(Attributes.f_22281_);
        if (A2 != null) {
            atk = ((float)A2.m_22135_());
        }
        return atk;
    }

    public void m_142687_(RemovalReason pReason) {
        int i = this.getSize();
        // Splitting happens only while m_9236_().f_46443_ is false, the size is above 1 and
        // m_21224_() is true; a size 1 cube leaves nothing behind.
        if (!this.m_9236_().f_46443_ && i > 1 && this.m_21224_()) {
            Component component = this.m_7770_();
            boolean flag = this.m_21525_();
            // 2 to 4 children of size i/2 with integer division, so size 3 gives size 1 children.
            // Offsets come from l%2 and l/2 scaled by i/4; for size 4 the four spots are at plus
            // or minus 0.5 on x and z.
            float f = (float)i / 4.0F;
            int j = i / 2;
            int k = 2 + this.f_19796_.m_188503_(3);
            for(int l = 0; l < k; ++l) {
                float f1 = ((float)(l % 2) - 0.5F) * f;
                float f2 = ((float)(l / 2) - 0.5F) * f;
                AshesMagmaCube Enemy =  this.m_6095_().m_20615_(this.m_9236_());
                if (Enemy != null) {
                    if (this.m_21532_()) {
                        Enemy.m_21530_();
                    }
                    // Children carry over the cooled flag and the remaining countdown, so a cooled
                    // parent splits into cooled children.
                    Enemy.setCooled(this.isCooled());
                    Enemy.setCooldownTicks(this.getCooldownTicks());
                    Enemy.m_6593_(component);
                    Enemy.m_21557_(flag);
                    Enemy.m_20331_(this.m_20147_());
                    // Children start at full health for their smaller size and spawn 0.5 above the
                    // parent with a random yaw.
                    Enemy.setSize(j, true);
                    Enemy.m_7678_(this.m_20185_() + (double)f1, this.m_20186_() + 0.5D, this.m_20189_() + (double)f2, this.f_19796_.m_188501_() * 360.0F, 0.0F);
                    this.m_9236_().m_7967_(Enemy);
                }
            }
        }
        super.m_142687_(pReason);
    }

    public void m_7334_(Entity pEntity) {
        // Non-player living entities get dealDamage instead of super.m_7334_ while isDealsDamage
        // holds; players are handled in m_6123_.
        if (pEntity instanceof LivingEntity livingEntity && !(pEntity instanceof Player) && this.isDealsDamage()) {
            this.dealDamage(livingEntity);
        }else
            super.m_7334_(pEntity);
    }

    public void m_147240_(double pStrength, double pX, double pZ) {
        // While cooled, the strength passed on to super.m_147240_ is scaled to 30%.
        if (isCooled())
            pStrength *= 0.3f;
        super.m_147240_(pStrength, pX, pZ);
    }

    public void m_6123_(Player pEntity) {
        // Player contact only ever goes through dealDamage, which applies its own 10-tick spacing
        // and reach check.
        if (this.isDealsDamage()) {
            this.dealDamage(pEntity);
        }
    }

    /**
     * Claims only Flag.LOOK, so it can run alongside the goals that claim JUMP and MOVE. It keeps
     * the cube facing its target and passes that yaw to MoveMethodGoal.
     */
    static class CubeAttackGoal extends Goal {
        private final AshesMagmaCube cube;
        private int growTiredTimer;

        public CubeAttackGoal(AshesMagmaCube pSlime) {
            this.cube = pSlime;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        public boolean m_8036_() {
            LivingEntity livingentity = this.cube.m_5448_();
            if (livingentity == null) {
                return false;
            } else {
                // Needs a target, m_6779_ to accept it, and a MoveMethodGoal as the move control.
                return !this.cube.m_6779_(livingentity) ? false : this.cube.m_21566_() instanceof AshesMagmaCube.MoveMethodGoal;
            }
        }

        public void m_8056_() {
            // The goal gives up once growTiredTimer, taken from m_186073_(300), counts down to 0
            // in m_8045_.
            this.growTiredTimer = m_186073_(300);
            super.m_8056_();
        }

        public boolean m_8045_() {
            LivingEntity livingentity = this.cube.m_5448_();
            if (livingentity == null) {
                return false;
            } else if (!this.cube.m_6779_(livingentity)) {
                return false;
            } else {
                return --this.growTiredTimer > 0;
            }
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            LivingEntity livingentity = this.cube.m_5448_();
            if (livingentity != null) {
                this.cube.m_21391_(livingentity, 10.0F, 10.0F);
            }

            MoveControl movecontrol = this.cube.m_21566_();
            if (movecontrol instanceof AshesMagmaCube.MoveMethodGoal slimemovecontrol) {
                // The aggressive flag comes from isDealsDamage; when it is true MoveMethodGoal
                // divides each new jump delay by 3.
                slimemovecontrol.setDirection(this.cube.m_146908_(), this.cube.isDealsDamage());
            }

        }
    }

    @Override
    protected void AreaAttack(float range,float height,float arc,float damage,float targetHealthPer,int shieldBreakTicks,int fireTime,int effectTicks,int heal,boolean combo,float airborne,float vecHit) {
        DamageSource currentDamageSource;
        // The source is marked as a mob attack only while burning.
        currentDamageSource = m_269291_().m_269333_(this);
        ((IDamageSource) currentDamageSource).ashes$setAshesMobAttack(!isCooled());
        float s = 0f,s_atk = 0f;
        // While burning with stored damage, the stored amount plus twice getAtk is added as a flat
        // bonus. Example: getDamage 2, stored 5 and attribute 1.8 give 2 + 5 + 3.6 = 10.6.
        if (!isCooled()) {
            if (getStoreDamage() > 0) {
                s = getStoreDamage();
                s_atk = getAtk() * 2f;
            }
        }
        this.AbstractAreaAttack(this,currentDamageSource,range,height,arc,((float)this.getDamage()) + s + s_atk,damage,damageBonusWithTargetsDamagedHealth(),targetHealthPer,shieldBreakTicks,fireTime,effectTicks,heal,0.5f,combo,airborne,vecHit, MobEffects.f_19613_,10,false);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        // 免疫此類傷害
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return false;
        }
        // A cooled cube hit by an f_268745_ source pays 6 countdown ticks per blocked hit, at most
        // once per 10-unit coolDelay. Only when the countdown is already spent does it take 5% of
        // max health from a m_287172_ source; a countdown of 200 blocks 34 such hits.
        if (source.m_269533_(DamageTypeTags.f_268745_) && isCooled()) {
            if (coolDelay <= 0) {
                if (cooldownTest(6)) {
                    coolDelay = 10;
                    return false;
                } else
                    // 改為受到最大生命值5%的傷害
                    return super.m_6469_(m_269291_().m_287172_(), this.m_21233_() * 0.05f);
            } else
                return false;
        }
        // Hits from any AshesMagmaCube are ignored, so split children and nearby cubes cannot hurt
        // one another.
        if (attacker instanceof AshesMagmaCube) return false;

        // A single hit of 20% of max health or more cools the cube, for example 3.2 or more at max
        // 16. intoCooled overwrites the countdown, so a later matching rule in this method sets
        // the final count; a big snowball hit ends at 200, not 240.
        if (amount >= this.m_21233_() * 0.2f) {
            intoCooled(240);
        }
        if (attacker instanceof LivingEntity) {
            if (source.m_276093_(DamageTypes.f_268425_) && (Object) source.m_7640_() instanceof Snowball) {
                intoCooled(200);
            }
            if (source.m_276093_(DamageTypes.f_268444_) || source.m_269533_(DamageTypeTags.f_268419_)) {
                intoCooled(180);
            }
        }

        // 反傷倍率
        float preP = 0.7f,afterP;
        // 如果怪物被冷卻
        if (isCooled()) {
            addStoreDamage(amount);
            amount *= 0.5f;
            preP = 0.7f;
        }
        // 如果怪物未被冷卻
        else {
            // 增加50%的傷害
            amount *= 1.5f;
            // 設定倍率為0.4
            preP = 0.4f;
        }
        afterP = preP;
        float lastDamage = amount;
        // The prime and even checks use the amount after the state scaling, so the same raw hit
        // can land in different branches depending on state.
        if (MathUtil.isPrime(lastDamage) && isCooled()) {
            amount *= 1.6f;
        }else if (!MathUtil.isPrime(lastDamage) && !isCooled()) {
            amount *= 1.3f;
        }

        // Runs after a cooled hit has added to the stored damage, so that hit counts toward the 4x
        // max health threshold.
        applyStrongHit(attacker);

        // 如果存在源實體（造成傷害的實體）
        if (attacker != null && !isPlayerProtectMode(attacker)) {
            DamageSource reflectSource = m_269291_().m_269374_(this);
            // 如果源實體不是玩家
            if (!(attacker instanceof Player)) {
                ((IDamageSource) reflectSource).ashes$setBypassesAdaptationAndArmor(true);
            } else {
                afterP *= 0.45f;
            }
            float reflectedDamage = amount * afterP;
            // 對源實體造成傷害
            boolean b = attacker.m_6469_(reflectSource, reflectedDamage);
            // 如果傷害成功，為怪物添加抗性提升效果並儲存部分傷害
            if (b) {
                addEffects(MobEffects.f_19606_,30,1);
                addStoreDamage(reflectedDamage * 0.2f);
            }
        }

        if (isPlayerProtectMode(attacker)) {
            amount *= 1.1f;
        }

        boolean bool = super.m_6469_(source, amount);

        // The result of super.m_6469_ is returned unchanged; afterHurt only adds side effects.
        return afterHurt(attacker, amount,bool);
    }

    /**
     * Keeps the given amplifier but adds the remaining duration of any existing instance, so 40
     * ticks left plus 30 gives 70.
     */
    private void addEffects(MobEffect effect,int startTick,int lv) {
        int idk = startTick;
        MobEffectInstance mEI = m_21124_(effect);
        if (mEI != null) {
            idk += mEI.m_19557_();
        }
        this.m_7292_(new MobEffectInstance(effect,idk,lv,false,false,false));
    }

    /**
     * Adds both duration and amplifier to any existing instance, so each repeat strengthens it:
     * amplifier 1 on top of 1 becomes 2.
     */
    private void addEffectsV2(MobEffect effect,int startTick,int startLv) {
        int idk = startTick,lv = startLv;
        MobEffectInstance mEI = m_21124_(effect);
        if (mEI != null) {
            idk += mEI.m_19557_();
            lv += mEI.m_19564_();
        }
        this.m_7292_(new MobEffectInstance(effect,idk,lv,false,false,false));
    }

    private boolean afterHurt(Entity attacker,float amount,boolean hurtBool) {
        // Nothing happens unless super.m_6469_ reported success and the attacker is outside
        // player-protect mode. While cooled, the check uses the stored damage; while burning, it
        // uses the final amount. Each branch picks one of two outcomes with a 50% roll.
        if (hurtBool && !isPlayerProtectMode(attacker)) {
            if (MathUtil.isEvenNum(getStoreDamage()) && isCooled()) {
                if (f_19796_.m_188501_() <= 0.5f) {
                    addEffectsV2(MobEffects.f_19613_,20,1);
                }else {
                    addStoreDamage(amount * 1.75f);
                    addEffects(MobEffects.f_19606_,60,1);
                }
            }
            else if (!MathUtil.isEvenNum(amount) && !isCooled()) {
                if (f_19796_.m_188501_() <= 0.5f) {
                    addEffectsV2(MobEffects.f_19600_,30,0);
                }else {
                    addEffects(MobEffects.f_19606_,20,1);
                    addEffects(MobEffects.f_19613_,20,0);
                }
            }
        }
        return hurtBool;
    }

    private void applyStrongHit(Entity target) {
        // Fires once stored damage reaches four times max health, for example 64 at max 16. The
        // stored damage is not cleared here, so it keeps firing on later hits until a burning
        // landing clears it.
        if (getStoreDamage() >= m_21233_() * 4f) {
            burnAgain();
            LivingEntity livingentity = this.m_5448_();
            // With no target the jump aim is 4 blocks straight above the cube; with a target, it
            // is the target's position.
            Vec3 des = new Vec3(this.m_20185_(),this.m_20186_() + 4.0D,this.m_20189_());
            if (livingentity != null) {
                this.m_21391_(livingentity, 360f, 360f);
                des = livingentity.m_20182_();
            }
            if (isPlayerProtectMode(livingentity)) {
                m_7292_(new MobEffectInstance(MobEffects.f_19613_,60,2,false,false,false));
            } else {
                m_7292_(new MobEffectInstance(MobEffects.f_19603_,60,2,false,false,false));
                m_7292_(new MobEffectInstance(MobEffects.f_19600_,60,1,false,false,false));
            }

            MoveControl movecontrol = this.m_21566_();
            if (movecontrol instanceof AshesMagmaCube.MoveMethodGoal slimemovecontrol) {
                slimemovecontrol.setDirection(this.m_146908_(), this.isDealsDamage());
                // The dash only happens when grounded or when the hit did not come from a player.
                // Grounded cubes use the normal jump, while airborne ones get a jump2 toward the
                // aim point.
                if (m_20096_() || !(target instanceof Player)) {
                    this.m_7910_((float)(2.0D * this.m_21133_(Attributes.f_22279_)));
                    if (m_20096_())
                        this.m_21569_().m_24901_();
                    else
                        this.jump2(des);
                    if (this.doPlayJumpSound()) {
                        this.m_5496_(this.getJumpSound(), this.m_6121_(), this.getSoundPitch());
                    }
                }
            }
        }
    }

    private void intoCooled(int tick) {
        this.setCooled(true);
        // Sound and particles only come out when m_5776_() is true, but the flag and countdown are
        // set on whichever side calls this.
        if (m_9236_().m_5776_()) {
            BlockPos pPos = BlockPos.m_274446_(m_20182_());
            int i = this.getSize();
            this.m_9236_().m_245747_(pPos, SoundEvents.f_12031_, SoundSource.HOSTILE, 0.5F, 2.6f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.8f, false);
            for(int j = 0; j < i * 8; ++j) {
                float f = this.f_19796_.m_188501_() * ((float)Math.PI * 2F);
                float f1 = this.f_19796_.m_188501_() * 0.5F + 0.5F;
                float f2 = Mth.m_14031_(f) * (float)i * 0.5F * f1;
                float f3 = Mth.m_14089_(f) * (float)i * 0.5F * f1;
                m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_() + (double)f2, this.m_20186_(), this.m_20189_() + (double)f3, 0.0D, 0.0D, 0.0D);
            }
        }
        // Set after the flag, and it replaces any remaining count rather than adding to it.
        this.setCooldownTicks(tick);
    }

    protected boolean isDealsDamage() {
        return this.m_21515_();
    }

    protected void dealDamage(LivingEntity pLivingEntity) {
        if (this.m_6084_()) {
            // Contact damage is only tried when f_19797_ is a multiple of 10, so lasting contact
            // hits at most once per 10 of those ticks.
            if (f_19797_ % 10 != 0) return;
            int i = this.getSize();
            // Reach grows with size: the squared distance must be below (0.6*i)^2, which is 5.76
            // for size 4, or 2.4 blocks.
            if (this.m_20280_(pLivingEntity) < 0.6D * (double)i * 0.6D * (double)i && this.m_142582_(pLivingEntity)) {
                boolean b;
                // Cooled cubes hit for 1.5 times getDamage, cut to 70% in player-protect mode;
                // burning cubes attack through m_7327_.
                if (isCooled()) {
                    float dmg = (float)(getDamage() * 1.5);
                    if (isPlayerProtectMode(pLivingEntity)) {
                        dmg *= 0.7f;
                    }
                    b = pLivingEntity.m_6469_(this.m_269291_().m_269333_(this), dmg);
                } else
                    b = this.m_7327_(pLivingEntity);
                if (b) {
                    this.m_5496_(SoundEvents.f_12384_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                    this.m_19970_(this, pLivingEntity);
                    //移除目標的抗火效果
                    if (!isPlayerProtectMode(pLivingEntity) && pLivingEntity.m_21124_(MobEffects.f_19607_) != null) {
                        pLivingEntity.m_21195_(MobEffects.f_19607_);
                    }
                }
            }
        }
    }

    @Override
    protected void m_203347_(TagKey<Fluid> pFluidTag) {
        // Only the f_13132_ tag gets the size-based upward push; other fluids fall back to
        // super.m_203347_.
        this.jumpInLiquidInternal(() -> {
            return pFluidTag == FluidTags.f_13132_;
        }, () -> {
            super.m_203347_(pFluidTag);
        });
    }

    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        // Eye height is 0.625 times pSize.f_20378_, so it scales with the size-scaled dimensions.
        return 0.625F * pSize.f_20378_;
    }

    public static boolean checkAshesMagmaCubeSpawnRules(EntityType<AshesMagmaCube> pMagmaCube, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Any difficulty other than PEACEFUL allows the spawn; position, light and random are not
        // consulted.
        return pLevel.m_46791_() != Difficulty.PEACEFUL;
    }

    protected float m_6121_() {
        // Volume grows with size, for example 1.6 at size 4.
        return 0.4F * (float)this.getSize();
    }

    public int m_8132_() {
        return 0;
    }

    protected boolean doPlayJumpSound() {
        return this.getSize() > 0;
    }

    public float m_213856_() {
        return 1.0f;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        RandomSource randomsource = pLevel.m_213780_();
        // i starts in 0..3, and values below 2 may go up by one with chance 0.5 times m_19057_().
        // Size is 1 << i, so only 1, 2, 4 or 8 come out, for example i=1 bumped to 2 gives size 4.
        int i = randomsource.m_188503_(4);
        if (i < 2 && randomsource.m_188501_() < 0.5F * pDifficulty.m_19057_()) {
            ++i;
        }

        int j = 1 << i;
        this.setSize(j, true);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    float getSoundPitch() {
        // The base is 1.4 for tiny cubes and 0.8 otherwise, jittered by up to ±20%, so larger
        // cubes play between 0.64 and 0.96.
        float f = this.isTiny() ? 1.4F : 0.8F;
        return ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F) * f;
    }

    public EntityDimensions m_6972_(Pose pPose) {
        // Dimensions scale by 0.255 per size step, so size 4 is 1.02 times the base.
        return super.m_6972_(pPose).m_20388_(0.255F * (float)this.getSize());
    }

    public boolean m_6060_() {
        return false;
    }

    protected int getJumpDelay() {
        // Gives 40 to 116 in steps of 4; MoveMethodGoal cuts that to 13 to 38 when aggressive.
        return (this.f_19796_.m_188503_(20) + 10) * 4;
    }

    protected void decreaseSquish() {
        // Eases the landing squish back toward 0, for example -0.5, -0.45, -0.405.
        this.targetSquish *= 0.9F;
    }

    protected void m_6135_() {
        Vec3 vec3 = this.m_20184_();
        float f = (float)getSize() * 0.1f;
        // Horizontal speed is kept and the vertical speed is m_6118_() plus 0.1 per size, for
        // example plus 0.4 at size 4.
        this.m_20334_(vec3.f_82479_, (double)(this.m_6118_() + f), vec3.f_82481_);
        this.f_19812_ = true;
        ForgeHooks.onLivingJump(this);
    }

    private void jump2(Vec3 v) {
        // The aim point is lowered by 0.4, then the vector from the cube to it is normalized. A
        // target 3 blocks east at the same height gives about (0.99, -0.13, 0), so only x and z
        // come from the direction and the vertical speed is m_6118_() plus 0.075 per size.
        Vec3 v2 = v.m_82492_(0.0D,0.4d,0D).m_82549_(m_20182_().m_82542_(-1, -1, -1)).m_82541_();
        float f = getSize() * 0.075f;
        this.m_20334_(v2.m_7096_(), (double)(this.m_6118_() + f), v2.m_7094_());
        this.f_19812_ = true;
    }

    private void jumpInLiquidInternal(BooleanSupplier isLava, Runnable onSuper) {
        if (isLava.getAsBoolean()) {
            Vec3 vec3 = this.m_20184_();
            // In the lava case the vertical speed is replaced by 0.22 plus 0.05 per size, so size
            // 4 rises at 0.42.
            this.m_20334_(vec3.f_82479_, (double)(0.22F + (float)this.getSize() * 0.05F), vec3.f_82481_);
            this.f_19812_ = true;
        } else {
            onSuper.run();
        }
    }

    public void jumpInFluid(FluidType type) {
        // The Forge FluidType path shares the same helper, comparing against ForgeMod.LAVA_TYPE.
        this.jumpInLiquidInternal(() -> type == ForgeMod.LAVA_TYPE.get(), () -> super.jumpInFluid(type));
    }

    protected boolean spawnCustomParticles() {
        // Returning false makes the landing code spawn its default ring of particles.
        return false;
    }

    /**
     * Claims JUMP and MOVE while m_20069_() or m_20077_() holds; it jumps on 80% of calls and asks
     * MoveMethodGoal for speed 1.2.
     */
    static class CubeFloatGoal extends Goal {
        private final AshesMagmaCube cube;

        public CubeFloatGoal(AshesMagmaCube pSlime) {
            this.cube = pSlime;
            this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
            // Called in the constructor, so adding this goal changes the cube's m_21573_()
            // setting.
            pSlime.m_21573_().m_7008_(true);
        }

        public boolean m_8036_() {
            return (this.cube.m_20069_() || this.cube.m_20077_()) && this.cube.m_21566_() instanceof AshesMagmaCube.MoveMethodGoal;
        }

        public void m_8037_() {
            if (this.cube.m_217043_().m_188501_() < 0.8F) {
                this.cube.m_21569_().m_24901_();
            }

            MoveControl movecontrol = this.cube.m_21566_();
            if (movecontrol instanceof AshesMagmaCube.MoveMethodGoal slimemovecontrol) {
                slimemovecontrol.setWantedMovement(1.2D);
            }

        }
    }

    static class KeepOnJumpingGoal extends Goal {
        private final AshesMagmaCube cube;

        public KeepOnJumpingGoal(AshesMagmaCube pSelect) {
            this.cube = pSelect;
            this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
        }

        /**
         * Runs whenever m_20159_() is false, and its speed request of 1.0 is what drives the
         * jumping in MoveMethodGoal.
         */
        public boolean m_8036_() {
            return !this.cube.m_20159_();
        }

        public void m_8037_() {
            MoveControl movecontrol = this.cube.m_21566_();
            if (movecontrol instanceof AshesMagmaCube.MoveMethodGoal slimemovecontrol) {
                slimemovecontrol.setWantedMovement(1.0D);
            }

        }
    }

    /**
     * Turns the cube at most 90 degrees per call toward yRot and keeps head and body aligned with
     * it. On the ground, horizontal speed is given only on the call that jumps; in the air it is
     * kept.
     */
    static class MoveMethodGoal extends MoveControl {
        private float yRot;
        private int jumpDelay;
        private final AshesMagmaCube cube;
        private boolean isAggressive;

        public MoveMethodGoal(AshesMagmaCube mob) {
            super(mob);
            this.cube = mob;
            // The starting heading is 180*yaw/3.1415927, with the constant written out.
            this.yRot = 180.0F * mob.m_146908_() / 3.1415927F;
        }

        public void setDirection(float pYRot, boolean pAggressive) {
            this.yRot = pYRot;
            this.isAggressive = pAggressive;
        }

        public void setWantedMovement(double pSpeed) {
            this.f_24978_ = pSpeed;
            this.f_24981_ = Operation.MOVE_TO;
        }

        public void stopMove() {
            this.f_24981_ = Operation.WAIT;
            this.f_24978_ = 0.0D;
        }

        public void m_8126_() {
            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), this.yRot, 90.0F));
            this.f_24974_.f_20885_ = this.f_24974_.m_146908_();
            this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
            // Any call without a fresh MOVE_TO request zeroes both movement values, so a goal must
            // call setWantedMovement again before each m_8126_.
            if (this.f_24981_ != Operation.MOVE_TO) {
                this.f_24974_.m_21564_(0.0F);
                this.f_24974_.m_7910_(0.0F);
            } else {
                // The request is reset to WAIT right away, which is why the goals call
                // setWantedMovement again on each of their updates.
                this.f_24981_ = Operation.WAIT;
                if (this.f_24974_.m_20096_()) {
                    this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
                    // While the delay runs down, the cube stands still on the ground; the jump
                    // happens only when it reaches 0 or less.
                    if (this.jumpDelay-- <= 0) {
                        this.jumpDelay = this.cube.getJumpDelay();
                        if (this.isAggressive) {
                            this.jumpDelay /= 3;
                        }
                        this.cube.m_21569_().m_24901_();
                        if (this.cube.doPlayJumpSound()) {
                            this.cube.m_5496_(this.cube.getJumpSound(), this.cube.m_6121_(), this.cube.getSoundPitch());
                        }
                    } else {
                        this.cube.f_20900_ = 0.0F;
                        this.cube.f_20902_ = 0.0F;
                        this.f_24974_.m_7910_(0.0F);
                    }
                } else {
                    this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
                }
            }
        }
    }

    static class CubeRandomDirectionGoal extends Goal {
        private final AshesMagmaCube cube;
        private float chosenDegrees;
        private int nextRandomizeTime;

        public CubeRandomDirectionGoal(AshesMagmaCube pSlime) {
            this.cube = pSlime;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        /**
         * Wanders only with no target, and only when grounded, in water or lava, or under
         * f_19620_.
         */
        public boolean m_8036_() {
            return this.cube.m_5448_() == null && (this.cube.m_20096_() || this.cube.m_20069_() || this.cube.m_20077_() || this.cube.m_21023_(MobEffects.f_19620_)) && this.cube.m_21566_() instanceof AshesMagmaCube.MoveMethodGoal;
        }

        public void m_8037_() {
            // A new heading of 0 to 359 degrees is picked after a wait from m_183277_ of 40 to 99,
            // and it is always sent as non-aggressive.
            if (--this.nextRandomizeTime <= 0) {
                this.nextRandomizeTime = m_183277_(40 + this.cube.m_217043_().m_188503_(60));
                this.chosenDegrees = (float)this.cube.m_217043_().m_188503_(360);
            }

            MoveControl movecontrol = this.cube.m_21566_();
            if (movecontrol instanceof AshesMagmaCube.MoveMethodGoal slimemovecontrol) {
                slimemovecontrol.setDirection(this.chosenDegrees, false);
            }

        }
    }
}
