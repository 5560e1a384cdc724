/*
 * Gives static access to three density function registry keys held as static fields of
 * NoiseRouterData: the X and Z shift keys and the base 3D nether noise key. Callers use them
 * directly on the interface, with no instance needed.
 */
package com.Lanlemex.ashes.server.mixin.accessors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseRouterData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NoiseRouterData.class)
public interface NoiseRouterDataAccessor {

    @Accessor("SHIFT_X")
    static ResourceKey<DensityFunction> ashes$getSHIFT_X() {return null;};

    @Accessor("SHIFT_Z")
    static ResourceKey<DensityFunction> ashes$getSHIFT_Z() {return null;};

    @Accessor("BASE_3D_NOISE_NETHER")
    static ResourceKey<DensityFunction> ashes$getBASE_3D_NOISE_NETHER() {return null;};
}
