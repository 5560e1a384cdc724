/*
 * Implements a thrown maul projectile whose damage scales with its current speed and with how far
 * it has fallen since its highest recorded point. While flying it can deal contact damage each
 * m_8119_ call, fly back to its shooter when either loyalty source is set, or be dropped and
 * discarded. An entity hit damages, stuns and can add lightning or an explosion. A block hit runs
 * shakeGround, then explodeOn, then applyLightningEffects. Those steps arm the surge* and
 * groundSmash* timers, which m_8119_ then advances to fire lightning rings and widening
 * ground-smash rings over later calls. IS_EXPLODE is shared, so at most one explosion is made
 * whether the maul first hits an entity or a block.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.api.entity.IDamagedHealthBonus;
import com.Lanlemex.ashes.server.api.entity.IStrongEntity;
import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.item.maul.AbstractMaulItem;
import com.Lanlemex.ashes.server.util.GroundShatterHelper;
import com.Lanlemex.ashes.server.util.LightningHelper;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

public class ThrownMaul extends AbstractArrow implements IDamagedHealthBonus {

    /**
     * Highest position seen on the server, starting at the spawn point. getFallBonus turns the
     * drop below it into damage: a highest Y of 80 and a current Y of 70 gives a bonus of 5.0.
     */
    private Vec3 highestPos;

    /**
     * IDs of entities struck, recorded in m_5790_ only while m_36796_() is positive. Once the set
     * holds m_36796_()+1 entries the maul is nearly stopped. m_36723_ clears it on a block hit.
     */
    @Nullable
    private IntOpenHashSet piercingIgnoreEntityIds;
    /**
     * Entities seen with m_21224_() true during contact damage, kept so that each one adds to
     * killCount only once.
     */
    @Nullable
    private List<Entity> piercedAndKilledEntities;
    /**
     * Synced copy of the thrown stack, defaulting to an iron maul. Texture, effects, crit bonus
     * and every enchantment level are read from it.
     */
    private static final EntityDataAccessor<ItemStack> MAUL_ITEM = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135033_);
    /**
     * Forced return flag copied from AbstractMaulItem.isLoyalty(). It is saved as "ForceLoyalty"
     * and triggers a return even when there is no MAUL_LOYALTY enchantment.
     */
    private static final EntityDataAccessor<Boolean> LOYALTY = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135035_);
    /**
     * MAUL_LOYALTY level of the stack. It is not saved; m_7378_ recomputes it from the loaded
     * stack.
     */
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135035_);
    /**
     * Turns on the crit multiplier in modifyDamageOnHitEntity. It is cleared at the start of a
     * block hit. It is set again by shakeGround, and by getFinalDamage when damage exceeds 80.
     */
    private static final EntityDataAccessor<Boolean> IS_CRIT = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135035_);
    /**
     * Guards against a second explosion: explodeOn and applyExtraEffects both check it before
     * exploding and set it afterwards.
     */
    private static final EntityDataAccessor<Boolean> IS_EXPLODE = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135035_);
    /**
     * Stored as the bonus alone; getExtraDamageBonus adds 1, so a stored 0.25 multiplies base
     * damage by 1.25.
     */
    private static final EntityDataAccessor<Float> EXTRA_DAMAGE_BONUS = SynchedEntityData.m_135353_(ThrownMaul.class, EntityDataSerializers.f_135029_);
    /**
     * Once true, m_6351_ stops returning entity hits and m_8119_ switches to area contact damage.
     * It is set when f_36704_ exceeds 4, on any entity hit, or on the first entity hurt by
     * shakeGround.
     */
    private boolean dealtDamage;
    /**
     * Impact tier, raised to 1 or 2 by getFallDamageSource. It raises the stun sound volume and
     * picks the heavy ground sound.
     */
    private byte hitLv = 0;
    private int killCount = 0;
    /**
     * Counts return-phase calls so the return sound plays only on the first one.
     */
    public int clientSideReturnMaceTickCount;
    // 闪电线性蔓延计时器与参数（仅服务端使用）
    private int surgeTimer = -1;
    private Vec3 surgeCenter = Vec3.f_82478_; // 落点（掉落物品所在位置）
    private float surgeDamage = 0.0F;
    private int surgeLayers = 0;
    private int surgeCurrentLayer = 0;
    /**
     * With SURGE_BASE_RADIUS and SURGE_RADIUS_STEP, layer n sits at radius 1.5 + 1.25n, e.g. 4.0
     * for layer 2.
     */
    private static final int SURGE_DELAY_TICKS = 4; // 每4tick进入下一圈
    private static final int SURGE_COUNT = 6; // 每圈最多6个闪电
    private static final double SURGE_BASE_RADIUS = 1.5;
    private static final double SURGE_RADIUS_STEP = 1.25;

    // 地面重击逐格传播计时器与参数（仅服务端使用）
    private int groundSmashTimer = -1;
    private int groundSmashCurrentStep = 0;
    private int groundSmashTotalSteps = 0;
    private float groundSmashDamage = 0.0F;
    private Vec3 groundSmashCenter = Vec3.f_82478_;
    private float groundSmashRange = 0.0F;
    private int groundSmashStunTicks = 0;

    public ThrownMaul(EntityType<? extends ThrownMaul> pEntityType, Level pLevel) {
        super((EntityType) pEntityType, pLevel);
        // Seeds the fall-height reference with the spawn position so getFallBonus never sees a
        // null reference on this path.
        this.highestPos = this.m_20182_(); // 初始高度为生成位置的高度
        this.initPiercingSets();
    }

    /**
     * Explosions made by this class all pass NONE as their interaction type.
     */
    private static Level.ExplosionInteraction explodeType() {
        return Level.ExplosionInteraction.NONE;
    }

    /**
     * Copies the stack so that later changes to the shooter's stack do not alter the projectile.
     * Loyalty and thrown damage bonus are taken only from AbstractMaulItem stacks; other stacks
     * keep the defaults from m_8097_.
     */
    public ThrownMaul(Level pLevel, LivingEntity pShooter, ItemStack pStack) {
        super((EntityType) ModEntities.THROWN_MAUL.get(), pShooter, pLevel);
        this.initPiercingSets();
        this.f_19804_.m_135381_(MAUL_ITEM, pStack.m_41777_());
        if (pStack.m_41720_() instanceof AbstractMaulItem maul) {
            this.setLoyalty(maul.isLoyalty());
            this.setExtraDamageBonus(maul.getThrownDamageBonus(pStack));
        }
        // Passes 3 to m_36767_; m_8060_ sets it back to 0 on a block hit.
        this.m_36767_((byte) 3);
        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44843_(ModEnchantments.MAUL_LOYALTY.get(), pStack));
        this.f_19804_.m_135381_(ID_FOIL, pStack.m_41790_());
    }

    public float getExtraDamageBonus() {
        return 1.0F + this.f_19804_.m_135370_(EXTRA_DAMAGE_BONUS);
    }

    public void setExtraDamageBonus(float bonus) {
        this.f_19804_.m_135381_(EXTRA_DAMAGE_BONUS, bonus);
    }

    /**
     * 初始化穿透用的两个列表和集合
     */
    private void initPiercingSets() {
        // Both collections start with room for 5 entries; m_36723_ empties them but never replaces
        // them.
        this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
        this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
    }

    public boolean getLoyalty() {
        return this.f_19804_.m_135370_(LOYALTY);
    }

    public void setLoyalty(boolean value) {
        this.f_19804_.m_135381_(LOYALTY, value);
    }

    private ItemStack getMaulItem() {
        return this.f_19804_.m_135370_(MAUL_ITEM);
    }

    /**
     * Returns null for stacks that are not AbstractMaulItem; applyEffects skips the effect in that
     * case.
     */
    private MobEffect getMaulEffect() {
        ItemStack stack = getMaulItem();
        if (stack.m_41720_() instanceof AbstractMaulItem maul) {
            return maul.getThrownMaulEffects();
        }
        return null;
    }

    public ResourceLocation getTextureLocation() {
        ItemStack stack = getMaulItem();
        if (stack.m_41720_() instanceof AbstractMaulItem maul) {
            return maul.getItemTexture();
        }
        // Fallback texture used when the synced stack is not a maul item.
        return AshesModLoader.res("textures/item/mauls/iron_maul.png");
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MAUL_ITEM, new ItemStack((ItemLike) ModMaulItems.IRON_MAUL.get()));
        this.f_19804_.m_135372_(ID_LOYALTY, (byte) 0);
        this.f_19804_.m_135372_(EXTRA_DAMAGE_BONUS, 0.0F);
        this.f_19804_.m_135372_(ID_FOIL, false);
        this.f_19804_.m_135372_(LOYALTY, false);
        this.f_19804_.m_135372_(IS_CRIT, false);
        this.f_19804_.m_135372_(IS_EXPLODE, false);
    }

    @Override
    public void m_8119_() {
        // From the point f_36704_ passes 4, the maul stops taking entity ray hits and deals area
        // contact damage instead.
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        // 记录最高位置（用于计算掉落高度带来的额外伤害）
        if (!this.m_9236_().f_46443_) {
            if (this.highestPos == null || this.m_20186_() > this.highestPos.f_82480_) {
                this.highestPos = this.m_20182_();
            }
        }

        // Contact damage at full strength, applied while f_36703_ is false once dealtDamage is
        // set.
        if (this.dealtDamage && !this.f_36703_) {
            maulTickDamage(1.0F);
        }

        Entity entity = this.m_19749_();
        int loyaltyLevel = this.f_19804_.m_135370_(ID_LOYALTY).byteValue();
        boolean loyalty = this.f_19804_.m_135370_(LOYALTY);
        // The trail branch runs when there is no loyalty of either kind, when damage has not been
        // dealt and m_36797_() is false, or when there is no shooter. Otherwise the maul is either
        // dropped and discarded for an unfit owner, or steered back.
        if (loyaltyLevel <= 0 && !loyalty || !this.dealtDamage && !this.m_36797_() || entity == null) {
            // 飞行尾迹粒子
            if (this.m_9236_().m_5776_() && !this.f_36703_) {
                Vec3 vec3 = this.m_20184_();
                // Skips near-still projectiles (speed below 0.01) so that normalizing the velocity
                // never divides by almost zero.
                if (vec3.m_82556_() > 1.0E-4) {
                    double x = this.m_20185_();
                    double y = this.m_20227_(0.5);
                    double z = this.m_20189_();
                    Vec3 direction = vec3.m_82541_();
                    // Yaw is atan2(x, z) and pitch is -asin(y) of the unit direction. Flying along
                    // +Z gives yaw 0 and pitch 0; falling straight down gives pitch π/2.
                    float yaw = (float) Math.atan2(direction.f_82479_, direction.f_82481_);
                    float pitch = (float) (-Math.asin(direction.f_82480_));
                    this.m_9236_().m_7106_(
                            new RingParticle.DrawData(
                                    0.8F, 0.8F, 0.9F, 0.5F,
                                    yaw, pitch, 50.0F, 4,
                                    false, RingParticle.DrawType.GLOW
                            ), x, y, z, 0, 0, 0
                    );
                }
            }
        } else if (!this.isAcceptibleReturnOwner()) {

            // Only the server drops the copy from m_7941_, and only when pickup is ALLOWED, so a
            // returning maul is not duplicated on the client.
            if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                this.m_5552_(this.m_7941_(), 0.1F);
            }

            this.m_146870_();
        } else {
            this.m_36790_(true);
            // Contact damage while returning is scaled to 0.9 of full.
            this.maulTickDamage(0.9F);
            Vec3 vec3 = entity.m_146892_().m_82546_(this.m_20182_());
            double returnSpeed = (double) 1.5F;
            // Sets velocity toward m_146892_() of the owner at a fixed 1.5 per call, whatever the
            // distance.
            this.m_20256_(vec3.m_82541_().m_82490_(returnSpeed));
            if (this.clientSideReturnMaceTickCount == 0) {
                this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
            }

            ++this.clientSideReturnMaceTickCount;
        }

        // targetLayer is surgeTimer/4, and a layer fires only when it is above surgeCurrentLayer,
        // so the first one fires at surgeTimer 4. At thunder level 2 (surgeLayers 3), layer 1
        // fires at 4, layer 2 at 8, and the state resets at 13.
        if (surgeTimer >= 0 && !this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            surgeTimer++;
            int targetLayer = surgeTimer / SURGE_DELAY_TICKS; // 当前应当发射到的圈数（从0开始）
            if (targetLayer < surgeLayers && targetLayer > surgeCurrentLayer) {
                int explode = enchantLevel(ModEnchantments.MAUL_EXPLODE.get());
                int lightning = enchantLevel(ModEnchantments.THUNDER_ECHO.get());
                // With both enchantments, lightning uses the next layer's radius. An 8-point
                // explosive ring also fires at radius explode*0.75 + layer*explode*1.2 with blast
                // size explode+1. At explode 2, layer 1 gives radius 3.9 and size 3.
                if (explode > 0 && lightning > 0) {
                    spawnLightningLayer(serverLevel, targetLayer + 1);
                    spawnLightningLayerWithExplode(serverLevel, targetLayer, explode * 0.75f, explode * 1.2f, explode + 1.0f);
                }else
                {
                    spawnLightningLayer(serverLevel, targetLayer);
                }
                surgeCurrentLayer = targetLayer;
            }
            // 完成所有圈后清理状态
            if (surgeCurrentLayer >= surgeLayers - 1 && surgeTimer > surgeLayers * SURGE_DELAY_TICKS) {
                surgeTimer = -1;
                surgeCurrentLayer = 0;
            }
        }

        // 地面重击逐格传播：每2tick扩大1格范围，逐步伤害/碎石
        if (groundSmashTimer >= 0 && !this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel) {
            groundSmashTimer++;
            if (groundSmashTimer % 2 == 0) {
                int targetStep = groundSmashTimer / 2;
                if (targetStep <= groundSmashTotalSteps) {
                    float maxDist = groundSmashRange * 1.5f;
                    int radius = Math.round(groundSmashRange) + targetStep;
                    groundSmash(radius,
                            groundSmashStunTicks,
                            groundSmashDamage,
                            0f,
                            groundSmashCenter,
                            maxDist);
                }
            }
            if (groundSmashTimer / 2 > groundSmashTotalSteps) {
                groundSmashTimer = -1;
                groundSmashCurrentStep = 0;
            }
        }

        // The parent update runs last, after this call's damage and ring steps.
        super.m_8119_();
    }

    /**
     * Places SURGE_COUNT strikes evenly on a circle around surgeCenter. A layer-based angle offset
     * turns each ring. Ground is searched within 2 blocks above and below the center's Y, and
     * points with no ground found are skipped. Layer 1 gives radius 2.75 and offset 0.8 rad.
     */
    private void spawnLightningLayer(ServerLevel level, int layer) {
        double radius = SURGE_BASE_RADIUS + layer * SURGE_RADIUS_STEP;
        float angleOffset = layer * 0.8F; // 让相邻圈错开角度，使闪电更均匀
        double extraRotation = (layer % 2 == 1) ? (2 * Math.PI / SURGE_COUNT) : 0.0;

        for (int i = 0; i < SURGE_COUNT; i++) {
            double angle = ((2 * Math.PI) * i / (double) SURGE_COUNT) + angleOffset + extraRotation;
            double x = this.surgeCenter.f_82479_ + Math.cos(angle) * radius;
            double z = this.surgeCenter.f_82481_ + Math.sin(angle) * radius;
            Vec3 groundPos = LightningHelper.findGroundPos(level, x, z, this.surgeCenter.f_82480_ - 2.0, this.surgeCenter.f_82480_ + 2.0);
            if (groundPos != null) {
                LightningHelper.spawnLightning(level, groundPos, this.surgeDamage);
            }
        }
    }

    // 按圈发射“闪电+爆炸”，并附带圈序/半径与角度参数
    private void spawnLightningLayerWithExplode(ServerLevel level, int layer, float baseRadius, float stepRadius, float explodeRadius) {
        double radius = baseRadius + layer * stepRadius;
        float angleOffset = layer * 0.8F; // 与漫游闪电保持相同的角度错位
        double extraRotation = (layer % 2 == 1) ? (Math.PI / 3.0) : 0.0; // 奇数圈额外偏移
        for (int i = 0; i < 8; i++) {
            double angle = -(((2 * Math.PI) * i / (double) 8) + angleOffset) + extraRotation;
            double x = this.surgeCenter.f_82479_ + Math.cos(angle) * radius;
            double z = this.surgeCenter.f_82481_ + Math.sin(angle) * radius;
            Vec3 groundPos = LightningHelper.findGroundPos(level, x, z, this.surgeCenter.f_82480_ - 2.0, this.surgeCenter.f_82480_ + 2.0);
            if (groundPos != null) {
                LightningHelper.spawnLightningExplode(getSafeOwner(), level, groundPos, this.surgeDamage, explodeRadius);
            }
        }
    }

    @Override
    public boolean m_6128_() {
        int explode = enchantLevel(ModEnchantments.MAUL_EXPLODE.get());
        if (explode > 0)
        {
            return true;
        }else
        {
            return false;
        }
    }

    /**
     * Hurts every living entity within 0.75 of the bounding box on this call. Stun length is
     * ceil(speed*40 + fallBonus): speed 0.5 and fall bonus 2 give 22. Airborne targets take 1.5×.
     * With a living shooter, damage is getFinalDamage*0.8*multiplier*up; finalDamage 10 while
     * returning gives 10*0.8*0.9*1.5 = 10.8.
     */
    private void maulTickDamage(float multiplier) {
        Entity shooter = this.m_19749_();
        AABB hitBox = this.m_20191_().m_82400_((double) 0.75F);

        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, hitBox)) {

            // stun持续时间
            float speed = (float) this.m_20184_().m_82553_();
            int baseTick = stunTick();
            int currentTick = (int) Math.ceil(speed * baseTick + getFallBonus());
            float up;
            if (!entity.m_20096_()) {
                up = 1.5f;
            } else {
                up = 1.0f;
            }

            if (shooter instanceof LivingEntity) {
                // 投掷者为生物：对除投掷者以外的生物造成伤害
                if (entity != (LivingEntity)shooter) {
                    DamageSource dmg = ((IDamageSourceInject)this.m_269291_()).ashes$MaulSmash(this, shooter);

                    float amount = this.getFinalDamage(shooter,entity) * 0.8F * multiplier * up;
                    boolean hurt = entity.m_6469_(getFallDamageSource(dmg), amount);
                    if (hurt) {
                        EnchantmentHelper.m_44823_(entity, shooter);
                        EnchantmentHelper.m_44896_((LivingEntity)shooter, entity);
                        this.stunTarget(entity,currentTick);
                    }
                }
            } else {
                // 无生物投掷者：按基础伤害计算
                DamageSource dmg = ((IDamageSourceInject)this.m_269291_()).ashes$MaulSmash();
                // Without a living shooter, damage comes from baseDamage(), which is 2 times the
                // extra bonus.
                float amount = this.baseDamage() * 0.8F * multiplier * up;
                boolean hurt = entity.m_6469_(getFallDamageSource(dmg), amount);
                if (hurt) {
                    this.stunTarget(entity,currentTick);
                }
            }

            // Kills are counted once per entity, and each new kill sends the running count to the
            // multi-kill trigger for a ServerPlayer shooter.
            if (entity.m_21224_() && !this.piercedAndKilledEntities.contains(entity)) {
                this.piercedAndKilledEntities.add(entity);
                ++this.killCount;

                if (!this.m_9236_().f_46443_ && this.killCount > 0 && shooter instanceof ServerPlayer) {
                    ServerPlayer player = (ServerPlayer) shooter;
                    ModCriteriaTriggers.MAUL_MULTI_KILL_TRIGGER.trigger(player, this.killCount);
                }
            }
        }

    }

    /**
     * Falls back to the projectile itself so that explosion and lightning calls always receive a
     * non-null source entity.
     */
    private Entity getSafeOwner() {
        return this.m_19749_() == null ? this : this.m_19749_();
    }

    /**
     * A return needs an owner with m_6084_() true; a ServerPlayer owner must also have m_5833_()
     * false.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    /**
     * Adds the maul's own effect, if it has one, at amplifier 2 for the given duration.
     * m_150173_() is passed as the source.
     */
    private void applyEffects(@NotNull LivingEntity entity,int currentTick) {
        MobEffect effect = getMaulEffect();
        if (effect != null) {
            MobEffectInstance instance = new MobEffectInstance(effect, currentTick, 2, false, true, true);
            entity.m_147215_(instance, this.m_150173_());
        }
    }

    /**
     * Stun uses amplifier 2. The hit sound volume is 1 + hitLv, so tier-2 impacts play at 3.0.
     */
    private void stunTarget(@NotNull LivingEntity entity, int currentTick) {
        MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_STUN.get(), currentTick, 2, false, true, true);
        entity.m_147215_(instance, this.m_150173_());
        SoundEvent hitSound = ModSounds.MACE_HIT.get();
        float volumeBoost = (float) this.hitLv;
        this.m_5496_(hitSound, 1.0F + volumeBoost, 1.0F);
    }

    /**
     * Checks the first band that matches, testing speed or fall bonus. [4,10) flags a mob attack,
     * [10,14) sets hitLv 1 and bypass-all, and ≥14 sets hitLv 2 and true damage. Speed 5 with fall
     * bonus 15 stops at the first band. The passed source is changed in place and returned.
     */
    protected DamageSource getFallDamageSource(DamageSource damageSource) {
        if (this.testSpeedAndFall(4.0F, 10.0F)) {
            ((IDamageSource) damageSource).ashes$setAshesMobAttack(true);
        } else if (this.testSpeedAndFall(10.0F, 14.0F)) {
            this.hitLv = 1;
            ((IDamageSource) damageSource).ashes$setBypassesAll(true);
        } else if (this.testSpeedAndFall(14.0F)) {
            this.hitLv = 2;
            ((IDamageSource) damageSource).ashes$setTrueDamage(true);
        }

        return damageSource;
    }

    /**
     * True when either speed or fall bonus reaches the threshold.
     */
    private boolean testSpeedAndFall(float number) {
        float speed = (float)this.m_20184_().m_82553_();
        return speed >= number || this.getFallBonus() >= number;
    }

    /**
     * True when either speed or fall bonus falls in the half-open range [number, number2).
     */
    private boolean testSpeedAndFall(float number, float number2) {
        float speed = (float)this.m_20184_().m_82553_();
        return speed >= number && speed < number2 || this.getFallBonus() >= number && this.getFallBonus() < number2;
    }

    /**
     * Returns a copy so that picking up or dropping the maul cannot change the synced stack.
     */
    protected ItemStack m_7941_() {
        return getMaulItem().m_41777_();
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    @Override
    @Nullable
    protected EntityHitResult m_6351_(Vec3 pStartVec, Vec3 pEndVec) {
        // Disables entity ray hits after damage so the maul does not hit the same targets again
        // while returning or lying on the ground.
        return this.dealtDamage ? null : super.m_6351_(pStartVec, pEndVec);
    }

    /**
     * 计算基于最高位置的额外伤害加成。
     * 仅在服务端生效。
     */
    private float getFallBonus() {
        float fallBonus = 0.0F;
        if (this.highestPos != null && !m_9236_().f_46443_) {
        double fallDistance = this.highestPos.f_82480_ - this.m_20186_();
        if (fallDistance > 0) {
            fallBonus = (float) fallDistance * 0.5f;
        }
        }
        return fallBonus;
    }

    public boolean isCrit() {
        return this.f_19804_.m_135370_(IS_CRIT);
    }

    public void setCrit(boolean crit) {
        this.f_19804_.m_135381_(IS_CRIT, crit);
    }

    /**
     * Multiplier used when crit is on. The 0.5 default for non-maul stacks gives 1.5.
     */
    private float getCritModify() {
        return 1.0F + getCritDamageBonus();
    }

    public float getCritDamageBonus() {
        ItemStack stack = getMaulItem();
        if (stack.m_41720_() instanceof AbstractMaulItem maulItem) {
            return maulItem.getCritDamage();
        }else
        {
            return 0.5F;
        }
    }

    /**
     * Leaves damage unchanged unless IS_CRIT is set.
     */
    private float modifyDamageOnHitEntity(float originalDamage) {
        if (this.isCrit()) {
            originalDamage *= this.getCritModify();
        }
        return originalDamage;
    }

    /**
     * 基础伤害公式，通常可用于子类复用。
     */
    protected float baseDamage(@Nullable Entity owner) {
        float baseDamage;
        if (owner instanceof LivingEntity living) {
            if (living.m_21204_().m_22171_(Attributes.f_22281_)) {
                baseDamage = (float) living.m_21133_(Attributes.f_22281_) * 0.8f;
            } else {
                baseDamage = 2.0f;
            }
        } else {
            baseDamage = 2.0f;
        }
        return baseDamage * getExtraDamageBonus();
    }

    protected float baseDamage() {
        return baseDamage(null);
    }

    /**
     * Stun ticks per unit of speed; subclasses may override it.
     */
    protected int stunTick() {
        return 40;
    }
    /**
     * 计算最终伤害，包含速度、掉落高度、附魔、暴击等修正。
     */
    private float getFinalDamage(Entity owner, Entity target) {
        float speed = (float)this.m_20184_().m_82553_();
        float baseDmg = baseDamage(this.m_19749_());
        float totalDamage = ((speed * baseDmg + getFallBonus()) * (1.0f + enchantLevel(ModEnchantments.MAUL_STUN_SMASH.get()) * 0.5f));
        float damage = Mth.m_14165_(Mth.m_14008_(totalDamage, baseDmg, Float.MAX_VALUE));
        
        // Above 80, crit is set before modifyDamageOnHitEntity runs, so the crit multiplier
        // applies to this same hit.
        if (damage > 80.0F) {
            this.setCrit(true);
        }
        
        if(owner instanceof LivingEntity livingOwner) {
            // Enchantment damage uses the target's m_6336_(), or the owner's when the target is
            // not living.
            damage += EnchantmentHelper.m_44833_(getMaulItem(), (target instanceof LivingEntity livingTarget ? livingTarget : livingOwner).m_6336_());
        }
        
        // 应用针对目标的伤害加成
        return damageBonus(target, modifyDamageOnHitEntity(damage), 8.0F);
    }

    /**
     * Damage is applied only with a living shooter; otherwise only piercing bookkeeping and extra
     * effects run. A hit always sets dealtDamage, which disables further ray hits.
     */
    protected void m_5790_(EntityHitResult pResult) {
        Entity entity = pResult.m_82443_();
        Entity shooter = this.m_19749_();
        DamageSource dmg = ((IDamageSourceInject)this.m_269291_()).ashes$MaulSmash(this, shooter == null ? this : shooter);
        float speed = (float)this.m_20184_().m_82553_();
        int baseTick = stunTick();
        int currentTick = (int) Math.ceil(speed * baseTick + getFallBonus());
        this.dealtDamage = true;
        SoundEvent soundevent = ModSounds.MACE_HIT.get();

        if (shooter instanceof LivingEntity) {
            boolean hurt = entity.m_6469_(this.getFallDamageSource(dmg), getFinalDamage(shooter,pResult.m_82443_()));
            if (entity instanceof LivingEntity livingTarget) {
                EnchantmentHelper.m_44823_(livingTarget, shooter);
                EnchantmentHelper.m_44896_((LivingEntity)shooter, livingTarget);
                if (hurt) {
                    this.stunTarget(livingTarget,currentTick);
                    this.m_36735_(3);
                }

                // Horizontal knockback: the flat velocity direction is scaled by m_150123_()*0.6,
                // so level 2 pushes by 1.2, with a fixed 0.1 upward.
                if (this.m_150123_() > 0) {
                    double scale = 1.0;
                    Vec3 vec3 = this.m_20184_().m_82542_((double)1.0F, (double)0.0F, (double)1.0F).m_82541_().m_82490_((double)this.m_150123_() * 0.6 * scale);
                    if (vec3.m_82556_() > (double)0.0F) {
                        livingTarget.m_5997_(vec3.f_82479_, 0.1, vec3.f_82481_);
                    }
                }

                this.m_7761_(livingTarget);
            }
        }

        // IDs are recorded only when m_36796_() is positive, so with it at 0 the set stays empty
        // and the slowdown below never fires.
        if (this.m_36796_() > 0 && this.piercingIgnoreEntityIds != null) {
            this.piercingIgnoreEntityIds.add(pResult.m_82443_().m_19879_());
        }

        // After m_36796_()+1 distinct targets, velocity is multiplied by (-0.01,-0.1,-0.01), which
        // nearly stops the maul and reverses it. The hit sound then plays.
        if (this.piercingIgnoreEntityIds.size() >= this.m_36796_() + 1) {
            this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
            this.m_5496_(soundevent, 1.0F, 1.0F);
        }
        // Lightning and explosion at the hit location run on every entity hit, even when no damage
        // was applied.
        this.applyExtraEffects(pResult.m_82450_());
    }

    /**
     * Empties both piercing collections so that a block hit starts the kill and pierce bookkeeping
     * afresh.
     */
    private void m_36723_() {
        if (this.piercedAndKilledEntities != null) {
            this.piercedAndKilledEntities.clear();
        }

        if (this.piercingIgnoreEntityIds != null) {
            this.piercingIgnoreEntityIds.clear();
        }

    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);

        this.setCrit(false);
        this.m_36767_((byte) 0);
        this.m_36723_();
        Vec3 center = pResult.m_82450_();
        float range = (float) (4.0 + this.f_19796_.m_188583_() * 0.5);
        this.shakeGround(center, range, pResult);
        this.explodeOn(center);
        this.applyLightningEffects(center); // 落点雷击效果
    }

    /**
     * Surge damage is (2 + 2·level) × 1.5 when m_46470_() is true, else × 1: level 2 gives 6 or 9.
     * There are level+1 layers, centered on the impact point.
     */
    private void applyLightningEffects(Vec3 center) {
        int thunderLevel = enchantLevel(ModEnchantments.THUNDER_ECHO.get());
        if (thunderLevel > 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            float dimensionScale = serverLevel.m_46470_() ? 1.5f : 1.0f;

            // 设定漫游闪电参数并启动计时器（以“掉落物品所在位置”为中心）
            this.surgeCenter = center;
            this.surgeDamage = (2.0F + (float) thunderLevel * 2.0F) * dimensionScale;
            this.surgeLayers = thunderLevel + 1; // 圈数随等级线性增加
            this.surgeCurrentLayer = 0;
            this.surgeTimer = 0;
        }
    }

    /**
     * A single strike of level·2 damage at the hit point. The explosion has strength equal to the
     * MAUL_EXPLODE level, 0.15 above the point, unless one already happened.
     */
    private void applyExtraEffects(Vec3 center) {
        int thunderLevel = enchantLevel(ModEnchantments.THUNDER_ECHO.get());
        int explode = enchantLevel(ModEnchantments.MAUL_EXPLODE.get());
        if (thunderLevel > 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            float dimensionScale = serverLevel.m_46470_() ? 1.5F : 1.0F;
            LightningHelper.spawnLightning(serverLevel, center, (float) thunderLevel * 2.0F * dimensionScale);
        }
        if (explode > 0 && !this.isExplode()) {
            this.m_9236_().m_254849_(this.getSafeOwner(), center.f_82479_, center.f_82480_ + 0.15000000596046448, center.f_82481_, (float) explode, explodeType());
            this.setExplode(true);
        }
    }

    /**
     * Every enchantment check reads the synced stack, so the client sees the same levels as the
     * server.
     */
    private int enchantLevel(Enchantment enchantment) {
        ItemStack maulItem = this.getMaulItem();
        return maulItem.getEnchantmentLevel(enchantment);
    }

    private boolean isExplode() {
        return this.f_19804_.m_135370_(IS_EXPLODE);
    }

    private void setExplode(boolean exploded) {
        this.f_19804_.m_135381_(IS_EXPLODE, exploded);
    }

    /**
     * A landing blast is one stronger than an entity-hit blast (level+1, 0.1 above the point). It
     * is skipped when an entity hit already exploded.
     */
    private void explodeOn(Vec3 center) {
        int explode = enchantLevel(ModEnchantments.MAUL_EXPLODE.get());
        if (explode > 0 && !this.isExplode()) {
            this.m_9236_().m_254849_(this.getSafeOwner(), center.f_82479_, center.f_82480_ + 0.10000000149011612, center.f_82481_, (float) explode + 1, explodeType());
            this.setExplode(true);
        }
    }

    /**
     * Samples ceil(distance·2π) points around a circle, e.g. 32 for distance 5, with angles from
     * -π to π inclusive. For each point it searches up to 128 blocks down from startY for a block
     * with the MODEL shape. It spawns a falling-block visual, may break tagged blocks, and hurts
     * entities in a one-block column there.
     */
    private void groundSmash(int distance, int shieldBreakTicks, float groundSlamDamage, float centerRange, Vec3 center, float maxDistance) {
        int startY = Mth.m_14107_(center.f_82480_ - 0.5);
        int arcCount = Mth.m_14165_(distance * Math.PI * 2.0);
        double minY = center.f_82480_ - 1.0;
        double maxY = center.f_82480_ + 0.24449999630451202;
        final float MIN_FACTOR = 0.15F;

        for (int i = 0; i < arcCount; i++) {
            double angle = (i / (arcCount - 1.0) - 0.5) * Math.PI * 2.0;
            double vx = Math.cos(angle);
            double vz = Math.sin(angle);

            double px = center.f_82479_ + vx * distance;
            double pz = center.f_82481_ + vz * distance;

            int hitX = Mth.m_14107_(px);
            int hitZ = Mth.m_14107_(pz);
            BlockPos pos = new BlockPos(hitX, startY, hitZ);

            BlockState block = this.m_9236_().m_8055_(pos);
            int maxDepth = 128;
            int depthCount = 0;

            // Searching downward finds the surface even when the ring crosses a drop. After 128
            // steps without a match, the default state of Blocks.f_50016_ is used instead.
            while (depthCount < maxDepth && block.m_60799_() != RenderShape.MODEL) {
                pos = pos.m_7495_();
                block = this.m_9236_().m_8055_(pos);
                depthCount++;
            }

            if (block.m_60799_() != RenderShape.MODEL) {
                block = Blocks.f_50016_.m_49966_();
            }

            // Everything past this point needs the server and a living shooter, because the
            // falling blocks and the damage source both take that entity as attacker.
            if (!this.m_9236_().f_46443_ && this.m_19749_() instanceof LivingEntity attacker) {
                MiscFallingBlockEntity fallingBlockEntityEffects =
                        new MiscFallingBlockEntity(
                                this.m_9236_(), hitX + 0.5, startY + 1, hitZ + 0.5,
                                block, 10, groundSlamDamage * 0.15F, attacker
                        );
                fallingBlockEntityEffects.m_5997_(0.0, 0.32 + this.f_19796_.m_188583_() * 0.15, 0.0);
                this.m_9236_().m_7967_(fallingBlockEntityEffects);

                // A block is broken only if it carries the MAUL_SLAM_ATTACK_CAN_BREAK tag and the
                // mob-griefing event allows it.
                if (!this.m_9236_().f_46443_ &&
                        block.m_204336_(ModTags.BlockTags.MAUL_SLAM_ATTACK_CAN_BREAK) &&
                        ForgeEventFactory.getMobGriefingEvent(m_9236_(), this)) {
                    m_9236_().m_46953_(pos, false, this);
                }

                AABB rangeBox = new AABB(
                        px - 0.5, minY, pz - 0.5,
                        px + 0.5, maxY, pz + 0.5
                );
                List<LivingEntity> damaged = m_9236_().m_45976_(LivingEntity.class, rangeBox);
                for (LivingEntity entity : damaged) {
                    // The attacker and anything m_7307_ reports as allied with it are left
                    // unharmed.
                    if (!attacker.m_7307_(entity) && entity != attacker) {
                        double dx = entity.m_20185_() - center.f_82479_;
                        double dz = entity.m_20189_() - center.f_82481_;
                        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
                        // Damage falls off linearly: factor = 1 - d/maxDistance, kept within
                        // [0.15, 1]. With maxDistance 6, d=3 gives 0.5 and d=5.5 gives 0.15.
                        if ((horizontalDist > centerRange)) {
                            float factor = 1.0F - (float) (horizontalDist / (double) maxDistance);
                            factor = Mth.m_14036_(factor, MIN_FACTOR, 1.0F);
                            float finalDamage = groundSlamDamage * factor;
                            DamageSource source = ((IDamageSourceInject)attacker.m_269291_()).ashes$MaulSmash(attacker);
                            boolean hurt = entity.m_6469_(source, finalDamage);
                            // When m_21275_ reports the source as blocked, the shield is disabled
                            // for shieldBreakTicks, with the player and non-player routes handled
                            // separately.
                            if (entity.m_21275_(source) && shieldBreakTicks > 0) {
                                if (entity instanceof Player p) {
                                    IStrongEntity.disablePlayerShield(p, shieldBreakTicks);
                                } else {
                                    IStrongEntity.disableShield(entity, shieldBreakTicks);
                                }
                            }
                            if (hurt) {
                                // Hurt targets are lifted by 0.1·distance plus a random amount up
                                // to 0.12, so outer rings throw harder. They also get the maul
                                // effect for 60 + f_19796_.m_188503_(40) ticks.
                                entity.m_20256_(
                                        entity.m_20184_().m_82520_(
                                                0.0,
                                                0.1F * (float) distance + (this.m_9236_().f_46441_.m_188500_() * 0.12f),
                                                0.0
                                        )
                                );
                                applyEffects(entity, 60 + this.f_19796_.m_188503_(40));
                            }
                        }

                    }
                }


            }
        }
    }

    /**
     * On the server: hurts nearby living entities, pushes them out and up, and on a top-face hit
     * starts the ground smash. On the client: only draws a ring particle aligned with the hit
     * face.
     */
    private void shakeGround(Vec3 center, float range, BlockHitResult normal) {
        BlockPos pos = normal.m_82425_();
        Direction face = normal.m_82434_();
        // Range 4 gives 0.8 extra vertical speed and 0.4 horizontal push.
        float airborne = range * 0.2F;
        float vecHit = range * 0.1F;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float speed = (float)this.m_20184_().m_82553_();
            float baseDmg = (float) (baseDamage(this.m_19749_()) * (1.0+this.f_19796_.m_188583_() * 0.3f));
            int baseTick = stunTick();
            // 范围伤害：(速度×基础伤害+掉落加成)×(暴击倍率+重击附魔等级)
            float totalDamage = ((speed * baseDmg + getFallBonus())
                    * (getCritModify() + enchantLevel(ModEnchantments.MAUL_STUN_SMASH.get())));

            int currentTick = (int) Math.ceil(speed * baseTick + getFallBonus());
            float damage = Mth.m_14165_(Mth.m_14008_(totalDamage, baseDmg, Float.MAX_VALUE));
            // Crit is set only after this damage is computed, so the getCritModify term above uses
            // the enchantment bonus, while later hits get the crit multiplier.
            setCrit(true);
            DamageSource dmg = ((IDamageSourceInject)this.m_269291_()).ashes$MaulSmash(this, this.m_19749_() == null ? this : this.m_19749_());
            List<LivingEntity> nearbyEntities = getEntityLivingBaseNearby(range, range * 0.75F, range, range);
            for (LivingEntity areaEntities : nearbyEntities) {
                float up;
                if (!areaEntities.m_20096_()) {
                    up = 2.0f;
                } else {
                    up = 1.0f;
                }
                boolean hurt = areaEntities.m_6469_(this.getFallDamageSource(dmg), damageBonus(areaEntities, damage * up, 8.0F));
                // Stun and effects go only to the first entity hurt while dealtDamage was false;
                // that hit flips the flag.
                if (hurt && !this.dealtDamage) {
                    this.stunTarget(areaEntities,currentTick);
                    this.applyEffects(areaEntities,currentTick);
                    this.dealtDamage = true;
                }

                if (airborne > 0.0F || vecHit > 0.0F) {
                    Vec3 direction = areaEntities.m_20182_().m_82546_(this.m_20182_());
                    double horizontalDist = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
                    // When an entity is directly above or below, the horizontal distance is near
                    // zero. The push then uses f_19859_, converted from degrees, instead of
                    // dividing by almost zero.
                    if (horizontalDist > 1.401298464324817E-45){
                        double dx = direction.f_82479_ / horizontalDist;
                        double dz = direction.f_82481_ / horizontalDist;
                        // Horizontal velocity is replaced rather than added to, while vertical
                        // velocity is kept and increased by airborne.
                        areaEntities.m_20334_(dx * vecHit, areaEntities.m_20184_().f_82480_ + airborne, dz * vecHit);
                    }else{
                        float yaw = this.f_19859_ * ((float)Math.PI / 180F);
                        areaEntities.m_20334_(-Mth.m_14031_(yaw) * vecHit, areaEntities.m_20184_().f_82480_ + airborne, Mth.m_14089_(yaw) * vecHit);
                    }
                }
            }

            // Only top-face hits start the ground smash and ring shatter; side and bottom hits get
            // just the area damage and screen shake.
            if (face == Direction.UP) {
                ItemStack stack = getMaulItem();
                if (stack.m_41720_() instanceof AbstractMaulItem maulItem) {
                    int smashHit = enchantLevel(ModEnchantments.MAUL_STUN_SMASH.get());
                    boolean ashesWeapon = maulItem.ashesWeapon();
                    if (smashHit > 0 || ashesWeapon) {
                        float damageFactor = ashesWeapon ? 0.8F : 0.6F;
                        float maxDist = range * 1.5F;
                        // 第一格发射，随后每2tick扩大1格
                        groundSmash(Math.round(range), currentTick, damage * damageFactor, range * 0.8F, center, maxDist);

                        this.groundSmashDamage = damage * damageFactor;
                        this.groundSmashCenter = center;
                        this.groundSmashRange = range;
                        this.groundSmashStunTicks = currentTick;
                        this.groundSmashTotalSteps = 4;
                        this.groundSmashCurrentStep = 1;
                        this.groundSmashTimer = 0;
                    }
                }

                Vec3 center1 = new Vec3((double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 0.5, (double)pos.m_123343_() + 0.5);
                GroundShatterHelper.spawnRingShatter(serverLevel, center1, range, 0.032F, 20, 1.0F, null);
            }

            ScreenShaker.setScreenShake(this.m_9236_(), this.m_20182_(), range * 1.2F, 0.15F, 5, 10);
        } else {
            double[] pos1 = new double[]{center.m_7096_(), center.m_7098_() + 0.15000000596046448, center.m_7094_()};
            Vec3 normalVec = new Vec3((double)face.m_122429_(), (double)face.m_122430_(), (double)face.m_122431_());
            float yaw = (float) Math.atan2(normalVec.f_82479_, normalVec.f_82481_);
            float pitch = (float) Math.asin(normalVec.f_82480_);
            boolean isVertical = face.m_122434_() == Direction.Axis.Y;
            // Both Y-axis faces use a flat ring (yaw 0, pitch π/2) rather than a direction worked
            // out from the normal.
            if (isVertical) {
                yaw = 0.0F;
                pitch = (float) (Math.PI / 2);
            }

            this.m_9236_()
                    .m_7106_(
                            new RingParticle.DrawData(0.8F, 0.8F, 0.9F, 0.5F, yaw, pitch, range * 20.0F, 4, false, RingParticle.DrawType.GLOW),
                            pos1[0], pos1[1], pos1[2], (double)0.0F, (double)0.0F, (double)0.0F
                    );
        }
    }

    public List<LivingEntity> getEntityLivingBaseNearby(double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }
    @Override
    public final boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
    /**
     * The box is grown by dX, dY and dZ, then filtered. Entries must not be this entity or
     * m_19749_(), must have m_6084_() true, must lie within r plus half their width, and must be
     * no higher than this Y + dY.
     */
    public <T extends Entity> List<T> getEntitiesNearby(Class<T> entityClass, double dX, double dY, double dZ, double r) {
        return this.m_9236_().m_6443_(entityClass, this.m_20191_().m_82377_(dX, dY, dZ), (e) -> e != this && e != this.m_19749_() && e.m_6084_() && this.m_20270_((Entity)e) <= r + (double)(e.m_20205_() / 2.0F) && e.m_20186_() <= this.m_20186_() + dY);
    }

    @Override
    protected boolean m_142470_(Player pPlayer) {
        return super.m_142470_(pPlayer) || this.m_36797_() && this.m_150171_(pPlayer) && pPlayer.m_150109_().m_36054_(this.m_7941_());
    }

    protected SoundEvent m_7239_() {
        if (this.hitLv > 0) {
            return ModSounds.MACE_HIT_GROUND_HEAVY.get();
        } else {
            return ModSounds.MACE_HIT_GROUND.get();
        }
    }

    @Override
    public void m_6123_(Player pEntity) {
        if (this.m_150171_(pEntity) || this.m_19749_() == null) {
            super.m_6123_(pEntity);
        }

    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Type 10 restricts the read to a compound tag; when it is missing, the stack keeps its
        // current value.
        if (pCompound.m_128425_("Mace", 10)) {
            this.f_19804_.m_135381_(MAUL_ITEM, ItemStack.m_41712_(pCompound.m_128469_("Mace")));
        }

        this.dealtDamage = pCompound.m_128471_("DealtDamage");
        this.hitLv = pCompound.m_128445_("HitLv");
        // Loyalty level is worked out from the loaded stack rather than stored, so it always
        // matches that stack's enchantments.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44843_(ModEnchantments.MAUL_LOYALTY.get(), this.getMaulItem()));
        this.setExplode(pCompound.m_128471_("isExplode"));
        this.setLoyalty(pCompound.m_128471_("ForceLoyalty"));
        this.setExtraDamageBonus(pCompound.m_128457_("ExtraDamageBonus"));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128365_("Mace", this.getMaulItem().m_41739_(new CompoundTag()));
        pCompound.m_128344_("HitLv", this.hitLv);
        pCompound.m_128379_("DealtDamage", this.dealtDamage);
        pCompound.m_128350_("ExtraDamageBonus", this.f_19804_.m_135370_(EXTRA_DAMAGE_BONUS));
        pCompound.m_128379_("ForceLoyalty", this.f_19804_.m_135370_(LOYALTY));
        pCompound.m_128379_("isExplode", this.isExplode());
    }

    @Override
    public void m_6901_() {
        int loyaltyLevel = this.f_19804_.m_135370_(ID_LOYALTY).byteValue();
        boolean loyalty = this.f_19804_.m_135370_(LOYALTY);
        // The parent is skipped only when pickup is ALLOWED, the stack has MAUL_LOYALTY and forced
        // loyalty is off.
        if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED || loyaltyLevel <= 0 || loyalty) {
            super.m_6901_();
        }

    }

    protected float m_6882_() {
        return 0.99F;
    }

    /**
     * Returns true for any coordinates.
     */
    public boolean m_6000_(double pX, double pY, double pZ) {
        return true;
    }
}
