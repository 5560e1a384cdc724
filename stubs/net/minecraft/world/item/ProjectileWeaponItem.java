// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Tests the item's class, where Minecraft tests the arrows item tag.
     */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> m_6442_();

    public abstract int m_6615_();

    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> isAmmo) {
        if (isAmmo.test(entity.m_21120_(InteractionHand.OFF_HAND))) {
            return entity.m_21120_(InteractionHand.OFF_HAND);
        }
        return isAmmo.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }

    public int m_6473_() {
        return 1;
    }
}
