// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Enchantments {
    public static final Enchantment f_220304_ = create("swift_sneak", 3);
    public static final Enchantment f_44952_ = create("infinity", 1);
    public static final Enchantment f_44955_ = create("loyalty", 3);
    public static final Enchantment f_44958_ = create("channeling", 1);
    public static final Enchantment f_44960_ = create("quick_charge", 3);
    public static final Enchantment f_44962_ = create("mending", 1);
    public static final Enchantment f_44963_ = create("vanishing_curse", 1);
    public static final Enchantment f_44965_ = create("protection", 4);
    public static final Enchantment f_44966_ = create("fire_protection", 4);
    public static final Enchantment f_44967_ = create("feather_falling", 4);
    public static final Enchantment f_44968_ = create("blast_protection", 4);
    public static final Enchantment f_44969_ = create("projectile_protection", 4);
    public static final Enchantment f_44970_ = create("respiration", 3);
    public static final Enchantment f_44971_ = create("aqua_affinity", 1);
    public static final Enchantment f_44972_ = create("thorns", 3);
    public static final Enchantment f_44973_ = create("depth_strider", 3);
    public static final Enchantment f_44974_ = create("frost_walker", 2);
    public static final Enchantment f_44975_ = create("binding_curse", 1);
    public static final Enchantment f_44977_ = create("sharpness", 5);
    public static final Enchantment f_44980_ = create("knockback", 2);
    public static final Enchantment f_44981_ = create("fire_aspect", 2);
    public static final Enchantment f_44985_ = create("silk_touch", 1);
    public static final Enchantment f_44986_ = create("unbreaking", 3);
    public static final Enchantment f_44987_ = create("fortune", 3);
    public static final Enchantment f_44988_ = create("power", 5);
    public static final Enchantment f_44989_ = create("punch", 2);
    public static final Enchantment f_44990_ = create("flame", 1);

    // Mapped-name form, called so by one mod file.
    public static final Enchantment MENDING = f_44962_;

    /** Registered under its vanilla name with its vanilla max level, at bootstrap (the launcher loads this class before the mods). */
    private static Enchantment create(String name, int maxLevel) {
        // Each one here is COMMON, has no category or slots, and keeps the base class's costs and
        // hooks, so m_6081_ is false and m_44684_ is empty for all of them; Minecraft's
        // enchantments each have their own rarity, category, slots and effects.
        Enchantment enchantment = new Enchantment(Enchantment.Rarity.COMMON, null, new EquipmentSlot[0]) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }
        };
        ForgeRegistry.<Enchantment>of(ForgeRegistries.Keys.ENCHANTMENTS).register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
