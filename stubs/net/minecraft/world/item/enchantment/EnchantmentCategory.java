// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** The game's enum, which Forge extends at run time; here a class, so that create can make a category. */
public final class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory(item -> item instanceof ArmorItem);
    public static final EnchantmentCategory ARMOR_CHEST = new EnchantmentCategory(item -> item instanceof ArmorItem armor && armor.m_266204_() == ArmorItem.Type.CHESTPLATE);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory(item -> item instanceof SwordItem);

    private final Predicate<Item> delegate;

    private EnchantmentCategory(Predicate<Item> delegate) {
        this.delegate = delegate;
    }

    public boolean m_7454_(Item item) {
        return this.delegate.test(item);
    }

    // Forge addition: a new category that takes the items its predicate accepts.
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
        return new EnchantmentCategory(delegate);
    }
}
