// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * The first trim key uses the field name as its path, unlike Minecraft's real tag path, so no
 * data-pack tag matches it.
 */
public final class ItemTags {
    public static final TagKey<Item> f_13161_ = create("arrows");
    public static final TagKey<Item> f_262757_ = create("f_262757_");
    public static final TagKey<Item> f_265843_ = create("trim_materials");
    public static final TagKey<Item> f_265940_ = create("trim_templates");
    public static final TagKey<Item> f_271138_ = create("shovels");
    public static final TagKey<Item> f_271207_ = create("axes");
    public static final TagKey<Item> f_271298_ = create("hoes");
    public static final TagKey<Item> f_271360_ = create("pickaxes");
    public static final TagKey<Item> f_271388_ = create("swords");

    private static TagKey<Item> create(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name));
    }
}
