/*
 * Declares the ResourceKeys that three biomes are registered and looked up under, each made from a
 * short path by createKey.
 */
package com.Lanlemex.ashes.server.world.biome;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes {

    public static final ResourceKey<Biome> ASH_PLAINS = createKey("ash_plains");
    public static final ResourceKey<Biome> ASH_RIFT = createKey("ash_rift");
    public static final ResourceKey<Biome> SCARLET_ABYSS = createKey("scarlet_abyss");

    /**
     * Pairs Registries.f_256952_ with the location from AshesModLoader.res; the same name always
     * yields an equal key.
     */
    private static ResourceKey<Biome> createKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, AshesModLoader.res(name));
    }
}
