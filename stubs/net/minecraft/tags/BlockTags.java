// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Several keys use the field's own name as the tag path, unlike Minecraft, whose keys carry the
 * tags' real paths, so a data pack's tag under its real name matches none of them.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13069_ = create("dragon_immune");
    public static final TagKey<Block> f_13070_ = create("wither_immune");
    public static final TagKey<Block> f_13071_ = create("f_13071_");
    public static final TagKey<Block> f_13076_ = create("fire");
    public static final TagKey<Block> f_13079_ = create("beacon_base_blocks");
    public static final TagKey<Block> f_144273_ = create("dripstone_replaceable_blocks");
    public static final TagKey<Block> f_144274_ = create("dirt");
    public static final TagKey<Block> f_144280_ = create("mineable/axe");
    public static final TagKey<Block> f_144281_ = create("mineable/hoe");
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");
    public static final TagKey<Block> f_144284_ = create("needs_diamond_tool");
    public static final TagKey<Block> f_144285_ = create("needs_iron_tool");
    public static final TagKey<Block> f_144286_ = create("needs_stone_tool");
    public static final TagKey<Block> f_144287_ = create("f_144287_");
    public static final TagKey<Block> f_144289_ = create("f_144289_");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
