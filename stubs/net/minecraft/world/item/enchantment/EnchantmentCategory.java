// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR(item -> item instanceof ArmorItem),
    ARMOR_CHEST(item -> item instanceof ArmorItem armor && armor.m_266204_() == ArmorItem.Type.CHESTPLATE),
    WEAPON(item -> item instanceof SwordItem);

    private final Predicate<Item> delegate;

    EnchantmentCategory(Predicate<Item> delegate) {
        this.delegate = delegate;
    }

    public boolean m_7454_(Item item) {
        return this.delegate.test(item);
    }

    // Forge addition; enum constants cannot be added at run time here, so no category is made.
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
        return null;
    }
}
