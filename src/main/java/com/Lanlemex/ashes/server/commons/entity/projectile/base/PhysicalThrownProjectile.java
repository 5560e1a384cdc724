/*
 * Shared base for thrown items whose hit strength comes from speed and how far they have fallen.
 * Each server tick records the highest point reached, and the drop below it becomes a fall bonus
 * used for damage, stun length, glass breaking and the damage-source flags. Entity hits may raise
 * a synced pierce level and crit flag; ids of struck entities are kept until a block hit resets
 * them, and the projectile drops its item and discards itself once the stored ids reach the pierce
 * level. Subclasses supply the item, damage, stun length and break threshold.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile.base;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.util.ITeleporter;

public abstract class PhysicalThrownProjectile
        extends ThrowableItemProjectile {
  @Nullable
  private IntOpenHashSet piercingIgnoreEntityIds;
  @Nullable
  private List<Entity> piercedAndKilledEntities;
  /**
   * Field initializers run after the superclass constructor, so this captures the position the
   * superclass set; the level-only constructor then clears it.
   */
  private Vec3 highestPos = this.m_20182_();
  /**
   * Both values live in synced entity data, so isCrit and getPierceLevel read the same values on
   * either side.
   */
  private static final EntityDataAccessor<Boolean> IS_CRIT =
          SynchedEntityData.m_135353_(PhysicalThrownProjectile.class,
                  EntityDataSerializers.f_135035_);
  private static final EntityDataAccessor<Byte> PIERCE_LEVEL =
          SynchedEntityData.m_135353_(PhysicalThrownProjectile.class,
                  EntityDataSerializers.f_135027_);

  /**
   * With highestPos null the first server tick records the current position as the peak.
   */
  public PhysicalThrownProjectile(
          EntityType<? extends PhysicalThrownProjectile> pEntityType, Level pLevel) {
    super(pEntityType, pLevel);
    this.highestPos = null;
    this.initPiercingSets();
  }

  public PhysicalThrownProjectile(
          EntityType<? extends ThrowableItemProjectile> entity, Level pLevel,
          LivingEntity pShooter) {
    super(entity, pShooter, pLevel);
    this.initPiercingSets();
  }

  private void initPiercingSets() {
    this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
    this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
  }

  /**
   * super must run first; crit starts false and pierce level 0.
   */
  @Override
  protected void m_8097_() {
    super.m_8097_();
    this.f_19804_.m_135372_(IS_CRIT, false);
    this.f_19804_.m_135372_(PIERCE_LEVEL, (byte) 0);
  }

  /**
   * Base damage 0 leaves only the fall bonus in the hit formula.
   */
  protected float baseDamage(Entity owner) {
    return 0;
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    // The peak is tracked only where f_46443_ is false, so getFallBonus works only on that side as
    // well.
    if (!m_9236_().f_46443_ &&
            (highestPos == null ||
                    this.m_20186_() > highestPos.f_82480_)) {
      highestPos = this.m_20182_();
    }
    if (this.m_213877_()) {
      return;
    }
    Vec3 vec3 = this.m_20184_();
    double motionX = vec3.f_82479_;
    double motionY = vec3.f_82480_;
    double motionZ = vec3.f_82481_;

    // .:{ Effects }:.
    if (this.isCrit()) {
      // Four steps place particles along the motion vector at quarter and third fractions, moving
      // opposite to it with 0.2 added upward.
      for (int i = 0; i < 4; ++i) {
        this.m_9236_()
                .m_7106_(ParticleTypes.f_123797_,
                        this.m_20185_() + motionX *
                                i / 4.0D,
                        this.m_20186_() + motionY *
                                i / 4.0D,
                        this.m_20189_() + motionZ *
                                i / 4.0D, -motionX,
                        -motionY + 0.2D, -motionZ);
        this.m_9236_()
                .m_7106_(ParticleTypes.f_123808_,
                        this.m_20185_() + motionX *
                                i / 3.0D,
                        this.m_20186_() + motionY *
                                i / 3.0D,
                        this.m_20189_() + motionZ *
                                i / 3.0D, -motionX,
                        -motionY + 0.2D, -motionZ);
      }
    }
  }

  @Override
  protected void m_8060_(BlockHitResult pResult) {
    super.m_8060_(pResult);
    BlockPos pos = pResult.m_82425_();
    BlockState hitBlock = m_9236_().m_8055_(pos);
    // Any block hit ends the crit state and the pierce run, so a later entity hit starts from an
    // empty id set.
    this.setCrit(false);
    this.setPierceLevel((byte) 0);
    this.resetPiercedEntities();
    // Tagged glass breaks when speed or fall bonus reaches the subclass threshold.
    if ((hitBlock.m_204336_(Tags.Blocks.GLASS) ||
            hitBlock.m_204336_(Tags.Blocks.GLASS_PANES))
            &&
        testSpeedAndFall(getBreakSpeed())) {
      m_9236_().m_46961_(pos, true);
    }
  }

  protected float getBreakSpeed() {
    return 4;
  }

  /**
   * Half the vertical drop from the recorded peak: 10 blocks below it gives 5; rising or no peak
   * gives 0.
   */
  private float getFallBonus() {
    float fallBonus = 0;
    if (highestPos != null && !m_9236_().f_46443_) {
      double fallDistance = highestPos.f_82480_ - this.m_20186_();
      if (fallDistance > 0) {
        fallBonus = (float) fallDistance * 0.5f;
      }
    }
    return fallBonus;
  }

  /**
   * Keys here must match those read back in m_7378_.
   */
  @Override
  public void m_7380_(CompoundTag pCompound) {
    super.m_7380_(pCompound);
    pCompound.m_128379_("crit", this.isCrit());
    pCompound.m_128344_("PierceLevel", this.getPierceLevel());
  }

  @Override
  public void m_7378_(CompoundTag pCompound) {
    super.m_7378_(pCompound);
    this.setCrit(pCompound.m_128471_("crit"));
    this.setPierceLevel(pCompound.m_128445_("PierceLevel"));
  }

  /**
   * The first matching band wins: speed 7 with fall bonus 20 only sets the mob-attack flag,
   * because [6,12) is checked before the true-damage band at 16 or more.
   */
  protected DamageSource getFallDamageSource(DamageSource damageSource) {
    if (testSpeedAndFall(6.0f, 12.0f)) {
      ((IDamageSource) damageSource).ashes$setAshesMobAttack(true);
    } else if (testSpeedAndFall(12.0f, 16.0f)) {
      ((IDamageSource) damageSource).ashes$setBypassesAll(true);
    } else if (testSpeedAndFall(16.0f)) {
      ((IDamageSource) damageSource).ashes$setTrueDamage(true);
    }
    return damageSource;
  }

  /**
   * Passes if either speed or fall bonus alone reaches the value.
   */
  private boolean testSpeedAndFall(float number) {
    float speed = (float) m_20184_().m_82553_();
    return speed >= number || getFallBonus() >= number;
  }

  /**
   * Passes if either speed or fall bonus alone lies in the half-open range from number up to
   * number2.
   */
  private boolean testSpeedAndFall(float number, float number2) {
    float speed = (float) m_20184_().m_82553_();
    return speed >= number && speed < number2 ||
            getFallBonus() >= number && getFallBonus() < number2;
  }

  /**
   * Crit triples damage; subclasses overriding this must call super to keep that.
   */
  protected float modifyDamageOnHitEntity(
          Entity target,
          float originalDamage) {
    if (this.isCrit()) {
      originalDamage *= 3.0f;
    }
    return originalDamage;
  }

  protected int stunTick() {
    return 20;
  }

  public boolean isCrit() {
    return this.f_19804_.m_135370_(IS_CRIT);
  }

  public void setCrit(boolean crit) {
    this.f_19804_.m_135381_(IS_CRIT, crit);
  }

  public void setPierceLevel(byte pPierceLevel) {
    this.f_19804_.m_135381_(PIERCE_LEVEL, pPierceLevel);
  }

  @Override
  protected void m_5790_(EntityHitResult pResult) {
    super.m_5790_(pResult);
    Entity shooter = this.m_19749_();
    DamageSource sourceOfDamage =
            this.m_269291_().m_269390_(this, this.m_19749_());
    float speed = (float) this.m_20184_().m_82553_();
    float baseDmg = this.baseDamage(m_19749_());
    int baseTick = this.stunTick();
    // Speed 2, base 6 and fall bonus 5 give 2 × 6 + 5 = 17 damage, and with stun base 40 a
    // duration of ceil(2 × 40 + 5) = 85 ticks.
    float totalDamage = speed * baseDmg + getFallBonus();
    int currentTick = (int) Math.ceil(speed * baseTick + getFallBonus());
    float clampedDamage =
            Mth.m_14165_(
                    Mth.m_14008_(
                            totalDamage, baseDmg,
                            (double) Float.MAX_VALUE));
    boolean maxPierce = false;
    // Damage of 45 sets pierce level ceil(4.5) = 5; anything over 200 caps at 20. The level is
    // only raised here, never lowered by entity hits.
    if (clampedDamage > 30) {
      this.setPierceLevel(
              (byte) (int) Math.min(20,
                      Math.ceil(clampedDamage / 10f)));
    }
    if (clampedDamage > 60) {
      this.setCrit(true);
    }
    // With pierce level 3, once four ids are stored the damage is scaled by 3 and nearby living
    // entities are struck too.
    if (this.piercingIgnoreEntityIds.size() >=
            this.getPierceLevel() + 1) {
      maxPierce = true;
      clampedDamage *= this.getPierceLevel();
    }

    float finalDamage =
            modifyDamageOnHitEntity(pResult.m_82443_(),
                    clampedDamage);
    // Damage is dealt only when the owner is living, so an ownerless projectile applies no damage
    // or stun.
    if (m_19749_() instanceof LivingEntity) {
      boolean hitSucceeded =
              pResult.m_82443_().m_6469_(getFallDamageSource(sourceOfDamage),
                      finalDamage);
      boolean pierceHit = false;
      if (maxPierce) {
        // Candidates come from the box grown by 2 in each axis, within radius 3 plus half their
        // width.
        List<LivingEntity> nearbyEntities = this
                .getEntityLivingBaseNearby(2.0D, 2.0D, 2.0D, 3.0D);
        for (Entity entity : nearbyEntities) {
          pierceHit = entity.m_6469_(getFallDamageSource(sourceOfDamage),
                  finalDamage);
        }
      }
      // Enchantment callbacks and stun run only where f_46443_ is false.
      if (!m_9236_().f_46443_) {
        if (shooter instanceof LivingEntity livingEntity) {
          if (pResult.m_82443_() instanceof LivingEntity target) {
            EnchantmentHelper.m_44823_(target, shooter);
          }
          EnchantmentHelper.m_44896_(livingEntity, pResult.m_82443_());
        }
        // only living targets can receive the stun effect
        if ((hitSucceeded ||
                (pierceHit && this.shouldStunTarget()))
                && pResult.m_82443_() instanceof LivingEntity hitEntity) {
          // The stun is applied whenever the direct hit succeeds, even where shouldStunTarget is
          // false; the nearby-hit path needs that flag as well.
          MobEffectInstance instance =
                  new MobEffectInstance(ModEffects.EFFECT_STUN.get(),
                          currentTick, 2, false, true, true);
          hitEntity.m_147215_(instance,
                  this.m_150173_());
        }
      }
    }
    // Ids are recorded only while piercing, feeding the count that m_6532_ compares with the
    // pierce level.
    if (this.getPierceLevel() > 0 &&
            this.piercingIgnoreEntityIds != null) {
      this.piercingIgnoreEntityIds.add(pResult.m_82443_()
              .m_19879_());
    }
  }

  public byte getPierceLevel() {
    return this.f_19804_.m_135370_(PIERCE_LEVEL);
  }

  protected boolean shouldStunTarget() {
    return false;
  }

  /**
   * Null checks guard calls made before initPiercingSets has run.
   */
  private void resetPiercedEntities() {
    if (this.piercedAndKilledEntities != null) {
      this.piercedAndKilledEntities.clear();
    }
    if (this.piercingIgnoreEntityIds != null) {
      this.piercingIgnoreEntityIds.clear();
    }
  }

  public List<LivingEntity> getEntityLivingBaseNearby(
          double distanceX, double distanceY, double distanceZ,
          double radius) {
    return this.getEntitiesNearby(LivingEntity.class, distanceX,
            distanceY, distanceZ, radius);
  }

  /**
   * The filter keeps entities other than this one whose m_20270_ value is at most r plus half of
   * m_20205_, so radius 3 with width 0.6 allows 3.3, and whose height is no more than dY above
   * this one's.
   */
  public <T extends Entity> List<T> getEntitiesNearby(Class<T> entityClass,
                                                      double dX, double dY,
                                                      double dZ, double r) {
    return m_9236_().m_6443_(entityClass,
            m_20191_().m_82377_(dX, dY, dZ),
            e -> e != this
                    && m_20270_(e) <= r + e.m_20205_() / 2.0F
                    && e.m_20186_() <= this.m_20186_() + dY);
  }

  @Override
  protected void m_6532_(HitResult pResult) {
    super.m_6532_(pResult);
    // At pierce level 0 the size test passes at once, so the first hit ends the flight; at level 3
    // it lasts until three ids are stored.
    if (!this.m_9236_().f_46443_
            && this.piercingIgnoreEntityIds.size() >= this.getPierceLevel()) {
      this.m_9236_().m_7605_(this, (byte) 3);
      this.m_19998_(this.m_7881_());
      this.m_146870_();
    }
  }

  @Override
  @Nullable
  public Entity changeDimension(ServerLevel pServer,
                                ITeleporter teleporter) {
    Entity entity = this.m_19749_();
    // An owner in a different level from the destination is dropped before the move.
    if (entity != null &&
            entity.m_9236_().m_46472_() != pServer.m_46472_()) {
      this.m_5602_(null);
    }

    return super.changeDimension(pServer, teleporter);
  }
}
