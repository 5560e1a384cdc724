/*
 * Throwable ashesite ingot that tunes the shared physical-projectile rules: an easier glass-break
 * threshold, owner-scaled damage, a 40-tick stun base, a near-zero hit on the ashes creeper, and
 * an item-particle burst answering event id 3, which the base broadcasts just before dropping the
 * item and discarding itself.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import com.Lanlemex.ashes.server.commons.entity.projectile.base.PhysicalThrownProjectile;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModParticles;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ThrownAshesiteIngot extends PhysicalThrownProjectile {
  public ThrownAshesiteIngot(
      EntityType<? extends ThrownAshesiteIngot> pEntityType,
      Level pLevel) {
    super(pEntityType, pLevel);
  }

  public ThrownAshesiteIngot(Level pLevel, LivingEntity pShooter) {
    super(ModEntities.THROWN_ASHESITE_INGOT.get(), pLevel, pShooter);
  }

  /**
   * Half the base threshold of 4, so glass breaks at speed 2 or after a 4-block drop, whose fall
   * bonus is 4 × 0.5 = 2.
   */
  @Override
  protected float getBreakSpeed() {
    return 2;
  }

  @Override
  protected @NotNull Item m_7881_() {
    return ModItems.ASHESITE_INGOT.get();
  }

  /**
   * An owner with attribute value 4 gives 1 + 4 × 1.25 = 6; a null or non-living owner keeps 1.
   */
  @Override
  protected float baseDamage(Entity owner) {
    float damage = 1;
    if (owner instanceof LivingEntity livingOwner) {
      damage += (float) livingOwner.m_21133_(Attributes.f_22281_)
              * 1.25f;
    }
    return damage;
  }

  @Override
  protected int stunTick() {
    return 40;
  }

  /**
   * 20 damage becomes 0.02, and the base crit tripling is skipped because super is not reached on
   * this path.
   */
  @Override
  protected float modifyDamageOnHitEntity(
          Entity target,
          float originalDamage) {
    if (target.m_6095_() == ModEntities.ASHES_CREEPER.get()) {
      return originalDamage * 0.001f;
    }
    return super.modifyDamageOnHitEntity(target, originalDamage);
  }

  @Override
  protected boolean shouldStunTarget() {
    return true;
  }

  /**
   * Falls back to the mod particle when m_41619_ reports true for the stack.
   */
  private ParticleOptions getParticle() {
    ItemStack itemstack = this.m_37454_();
    return itemstack.m_41619_()
            ? ModParticles.ITEM_ASHESITE_INGOT.get()
            :
            new ItemParticleOption(
                    ParticleTypes.f_123752_,
                    itemstack);
  }

  @Override
  public void m_7822_(byte pId) {
    if (pId == 3) {
      ParticleOptions particleoptions = getParticle();
      for (int i = 0; i < 8; ++i) {
        this.m_9236_()
                .m_7106_(particleoptions, this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(), 0.0D, 0.0D, 0.0D);
      }
    } else {
      super.m_7822_(pId);
    }
  }
}
