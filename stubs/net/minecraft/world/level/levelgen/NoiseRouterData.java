// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class NoiseRouterData {
    private static final ResourceKey<DensityFunction> f_209469_ = key("shift_x");
    private static final ResourceKey<DensityFunction> f_209470_ = key("shift_z");
    private static final ResourceKey<DensityFunction> f_209474_ = key("nether/base_3d_noise");

    private static ResourceKey<DensityFunction> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation(name));
    }
}
