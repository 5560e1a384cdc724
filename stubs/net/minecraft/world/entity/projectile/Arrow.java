// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final Set<MobEffectInstance> effects = new HashSet<>();

    public Arrow(EntityType<? extends Arrow> p_36858_, Level p_36859_) {
        super(p_36858_, p_36859_);
    }

    public Arrow(Level p_36861_, LivingEntity p_36862_) {
        super(null, p_36862_, p_36861_);
    }

    /**
     * Does nothing here; Minecraft copies the item's potion effects onto the arrow.
     */
    public void m_36878_(ItemStack p_36879_) {
    }

    public void m_36870_(MobEffectInstance p_36871_) {
        this.effects.add(p_36871_);
    }

    /** The arrow's effects go to what it hurt. */
    protected void m_7761_(LivingEntity p_36873_) {
        super.m_7761_(p_36873_);
        for (MobEffectInstance effect : this.effects) {
            p_36873_.m_147207_(new MobEffectInstance(effect), this.m_150173_());
        }
    }

    /**
     * Empty here, where Minecraft returns an arrow item.
     */
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }
}
