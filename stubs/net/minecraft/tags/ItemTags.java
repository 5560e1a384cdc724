// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13161_ = create("f_13161_");
    public static final TagKey<Item> f_262757_ = create("f_262757_");
    public static final TagKey<Item> f_265843_ = create("f_265843_");
    public static final TagKey<Item> f_265940_ = create("f_265940_");
    public static final TagKey<Item> f_271138_ = create("f_271138_");
    public static final TagKey<Item> f_271207_ = create("f_271207_");
    public static final TagKey<Item> f_271298_ = create("f_271298_");
    public static final TagKey<Item> f_271360_ = create("f_271360_");
    public static final TagKey<Item> f_271388_ = create("f_271388_");

    private static TagKey<Item> create(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name));
    }
}
