// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Enchantments {
    public static final Enchantment f_220304_ = create();
    public static final Enchantment f_44952_ = create();
    public static final Enchantment f_44955_ = create();
    public static final Enchantment f_44958_ = create();
    public static final Enchantment f_44960_ = create();
    public static final Enchantment f_44962_ = create("mending");
    public static final Enchantment f_44963_ = create();
    public static final Enchantment f_44965_ = create();
    public static final Enchantment f_44966_ = create();
    public static final Enchantment f_44967_ = create();
    public static final Enchantment f_44968_ = create();
    public static final Enchantment f_44969_ = create();
    public static final Enchantment f_44970_ = create();
    public static final Enchantment f_44971_ = create();
    public static final Enchantment f_44972_ = create();
    public static final Enchantment f_44973_ = create();
    public static final Enchantment f_44974_ = create();
    public static final Enchantment f_44975_ = create();
    public static final Enchantment f_44977_ = create("sharpness");
    public static final Enchantment f_44980_ = create("knockback");
    public static final Enchantment f_44981_ = create("fire_aspect");
    public static final Enchantment f_44986_ = create();
    public static final Enchantment f_44987_ = create("fortune");
    public static final Enchantment f_44988_ = create("power");
    public static final Enchantment f_44989_ = create();
    public static final Enchantment f_44990_ = create();

    // Mapped-name form, called so by one mod file.
    public static final Enchantment MENDING = f_44962_;

    private static Enchantment create() {
        return new Enchantment(Enchantment.Rarity.COMMON, null, new EquipmentSlot[0]) {
        };
    }

    private static Enchantment create(String name) {
        Enchantment enchantment = create();
        ForgeRegistry.<Enchantment>of(ForgeRegistries.Keys.ENCHANTMENTS).register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
