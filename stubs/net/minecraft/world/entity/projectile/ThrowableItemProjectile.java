// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.HitResult;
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

    /** Hits what lies on this tick's move, then flies on and falls. */
    public void m_8119_() {
        super.m_8119_();
        // Blocks never stop it here, unlike Minecraft's throwables, which also hit blocks and slow
        // down in water.
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hit);
        }
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        this.m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, -0.03D, 0.0D));
    }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack p_37447_) {
        this.item = p_37447_;
    }

    protected ItemStack m_37454_() {
        return this.item.m_41619_() ? new ItemStack(this.m_7881_()) : this.item;
    }
}
