// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem;

    public ThrownTrident(EntityType<? extends ThrownTrident> p_37561_, Level p_37562_) {
        super(p_37561_, p_37562_);
    }

    public ThrownTrident(Level p_37569_, LivingEntity p_37570_, ItemStack p_37571_) {
        super(null, p_37570_, p_37569_);
        this.tridentItem = p_37571_;
    }

    /**
     * Returns the stored stack itself, where Minecraft returns a copy.
     */
    protected ItemStack m_7941_() {
        return this.tridentItem;
    }
}
