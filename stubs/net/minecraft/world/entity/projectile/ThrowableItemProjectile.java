// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> p_37442_, Level p_37443_) {
        super(p_37442_, p_37443_);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> p_37438_, LivingEntity p_37439_, Level p_37440_) {
        this(p_37438_, p_37440_);
        this.m_6034_(p_37439_.m_20185_(), p_37439_.m_20188_() - 0.1D, p_37439_.m_20189_());
        this.m_5602_(p_37439_);
    }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack p_37447_) {
        this.item = p_37447_;
    }

    protected ItemStack m_37454_() {
        return this.item.m_41619_() ? new ItemStack(this.m_7881_()) : this.item;
    }
}
