// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13069_ = create("f_13069_");
    public static final TagKey<Block> f_13070_ = create("f_13070_");
    public static final TagKey<Block> f_13071_ = create("f_13071_");
    public static final TagKey<Block> f_13076_ = create("f_13076_");
    public static final TagKey<Block> f_13079_ = create("f_13079_");
    public static final TagKey<Block> f_144273_ = create("f_144273_");
    public static final TagKey<Block> f_144274_ = create("f_144274_");
    public static final TagKey<Block> f_144282_ = create("f_144282_");
    public static final TagKey<Block> f_144284_ = create("f_144284_");
    public static final TagKey<Block> f_144285_ = create("f_144285_");
    public static final TagKey<Block> f_144286_ = create("f_144286_");
    public static final TagKey<Block> f_144287_ = create("f_144287_");
    public static final TagKey<Block> f_144289_ = create("f_144289_");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
