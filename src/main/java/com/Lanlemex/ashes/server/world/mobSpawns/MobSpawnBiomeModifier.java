/*
 * Adds spawn entries to biomes during Forge's biome modification. For each biome that has a
 * registry key, it asks each of seven SpawnBiomeData entries from the config whether the biome's
 * id matches. On a match, it appends a spawner with a fixed weight and a minimum and maximum group
 * size to that biome's spawn settings, under the given mob category. Biomes are handled
 * independently, and nothing is kept between calls.
 */
package com.Lanlemex.ashes.server.world.mobSpawns;

import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.config.ModMosSpawnBiomeConfig;
import com.Lanlemex.ashes.server.config.biome.SpawnBiomeData;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Adds the mod's mob spawns to every biome that ModMosSpawnBiomeConfig names for each mob. It has
 * no fields, so its data file only needs the type "ashes:ashes_mob_spawns".
 * The magma cube, skeleton and wolf use the weights and group sizes of the mod's own biome.
 */
public class MobSpawnBiomeModifier implements BiomeModifier {
    /**
     * Codec.unit builds the modifier from the constructor reference when decoding and writes
     * nothing when encoding. One shared codec serves both makeCodec and codec().
     */
    private static final Codec<MobSpawnBiomeModifier> CODEC = Codec.unit(MobSpawnBiomeModifier::new);

    /**
     * Returns the same instance that codec() returns, so the codec registered for the type and the
     * codec each instance reports are one object.
     */
    public static Codec<MobSpawnBiomeModifier> makeCodec() {
        return CODEC;
    }

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // modify is called once for each phase. Acting only in ADD means each spawn entry is
        // appended once per biome, not once per phase.
        if (phase != Phase.ADD) return;
        // A holder without a resource key has nothing for the config to match by id, so the method
        // returns and that biome gains no spawns.
        Optional<ResourceKey<Biome>> key = biome.m_203543_();
        if (key.isEmpty()) return;
        // The last three numbers are weight, minimum group and maximum group. Here the magma cube
        // gets weight 8 in groups of 1 to 4.
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesMagmaCube, MobCategory.MONSTER, ModEntities.ASHES_MAGMA_CUBE.get(), 8, 1, 4);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesSkeleton, MobCategory.MONSTER, ModEntities.ASHES_SKELETON.get(), 10, 2, 4);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesWolf, MobCategory.CREATURE, ModEntities.ASHES_WOLF.get(), 60, 2, 3);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesCreeper, MobCategory.MONSTER, ModEntities.ASHES_CREEPER.get(), 10, 1, 2);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesAllay, MobCategory.MONSTER, ModEntities.ASHES_ALLAY.get(), 5, 1, 2);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesRoamer, MobCategory.CREATURE, ModEntities.ASHES_ROAMER.get(), 5, 1, 1);
        addSpawn(builder, key.get(), ModMosSpawnBiomeConfig.ashesReaper, MobCategory.MONSTER, ModEntities.ASHES_REAPER.get(), 3, 1, 1);
    }

    private static void addSpawn(ModifiableBiomeInfo.BiomeInfo.Builder builder, ResourceKey<Biome> biome, SpawnBiomeData data, MobCategory category, EntityType<?> type, int weight, int min, int max) {
        // The match is made on the biome key's location, that is its namespace:path id, not on the
        // key object.
        if (data.matches(biome.m_135782_())) {
            // addSpawn appends to the builder's existing list for the category, so entries already
            // in the biome are kept.
            builder.getMobSpawnSettings().addSpawn(category, new MobSpawnSettings.SpawnerData(type, weight, min, max));
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
