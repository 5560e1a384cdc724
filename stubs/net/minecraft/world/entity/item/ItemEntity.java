// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private Entity owner;
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> p_31991_, Level p_31992_) {
        super(p_31991_, p_31992_);
    }

    /**
     * Sets no motion here; Minecraft gives the item a small random push.
     */
    public ItemEntity(Level p_32001_, double p_32002_, double p_32003_, double p_32004_, ItemStack p_32005_) {
        this(EntityType.f_20461_, p_32001_);
        this.m_6034_(p_32002_, p_32003_, p_32004_);
        this.item = p_32005_;
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    public Entity m_19749_() {
        return this.owner;
    }
}
