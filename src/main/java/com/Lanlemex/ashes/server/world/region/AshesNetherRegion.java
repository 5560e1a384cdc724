/*
 * Registers three of the mod's biomes in the Nether through a TerraBlender region. TerraBlender
 * calls addBiomes with a mapper. Each line there builds one climate parameter point and passes it,
 * paired with a biome key, through addBiomeFix, so the mapper receives exactly three pairs per
 * call.
 */
package com.Lanlemex.ashes.server.world.region;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.world.biome.ModBiomes;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class AshesNetherRegion extends Region {
    public AshesNetherRegion() {
        // The region's name comes from AshesModLoader.res("nether"), it joins the Nether region
        // type, and 3 is the weight argument of TerraBlender's Region constructor.
        super(AshesModLoader.res("nether"), RegionType.NETHER, 3);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // The registry argument is never read. After the biome key, the seven arguments line up in
        // order with addBiomeFix's temperature, humidity, continentalness, erosion, depth,
        // weirdness and offset parameters. ASH_PLAINS and SCARLET_ABYSS pass a single value to
        // m_186820_ for depth, while ASH_RIFT passes two bounds to m_186822_.
        this.addBiomeFix(mapper, ModBiomes.ASH_PLAINS, Climate.Parameter.m_186822_(0.5F, 1.0F), Climate.Parameter.m_186822_(-1.0F, 0.0F), Climate.Parameter.m_186822_(0.0F, 1.0F), Climate.Parameter.m_186822_(0.0F, 1.0F), Climate.Parameter.m_186820_(0.0F), Climate.Parameter.m_186822_(0.0F, 1.0F), 0L);
        this.addBiomeFix(mapper, ModBiomes.ASH_RIFT, Climate.Parameter.m_186822_(0.6F, 0.8F), Climate.Parameter.m_186822_(-0.7F, 0.6F), Climate.Parameter.m_186822_(0.0F, 1.0F), Climate.Parameter.m_186822_(0.2F, 1.0F), Climate.Parameter.m_186822_(0.2F, 0.8F), Climate.Parameter.m_186822_(0.2F, 1.0F), 0L);
        this.addBiomeFix(mapper, ModBiomes.SCARLET_ABYSS, Climate.Parameter.m_186822_(0.4F, 0.8F), Climate.Parameter.m_186822_(-.25f, 0.5F), Climate.Parameter.m_186822_(0.0F, 1.0F), Climate.Parameter.m_186822_(0.0F, 1.0F), Climate.Parameter.m_186820_(-.35f), Climate.Parameter.m_186822_(0.3F, 1.0F), 0L);
    }

    /**
     * Builds the point with Climate.m_186798_ in the order it receives and sends one pair to the
     * mapper per call. All six climate parameters share the type Climate.Parameter, so swapping
     * two of them at a call site would still compile.
     */
    private void addBiomeFix(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, ResourceKey<Biome> biome, Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion, Climate.Parameter depth, Climate.Parameter weirdness, long offset) {
        mapper.accept(Pair.of(Climate.m_186798_(temperature, humidity, continentalness, erosion, depth, weirdness, offset), biome));
    }
}
