// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/**
 * Both keys use the field name as the tag path, unlike Minecraft's real paths.
 */
public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("fluid"));
    public static final TagKey<Fluid> f_13131_ = create("f_13131_");
    public static final TagKey<Fluid> f_13132_ = create("f_13132_");

    private static TagKey<Fluid> create(String name) {
        return TagKey.m_203882_(REGISTRY, new ResourceLocation(name));
    }
}
