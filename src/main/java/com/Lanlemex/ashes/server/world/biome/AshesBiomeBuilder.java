/*
 * Builds four Biome objects from three parts: a colour, sound and particle setup, a weighted spawn
 * table, and an ordered list of placed features and carvers, all handed to a Biome.BiomeBuilder.
 * The methods share no state and can be called in any order, since each call makes fresh builders
 * and returns a new Biome. Features and carvers are named by ResourceKey and looked up through the
 * two HolderGetter arguments, so every key used here has to resolve through those getters. All
 * four biomes place the same set of ASHES_ORE gold, iron, diamond and raw-rare placements and
 * differ in colours, spawns and surface decoration.
 */
package com.Lanlemex.ashes.server.world.biome;

import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.datagen.biomes.AshesCarverBootstrap;
import com.Lanlemex.ashes.server.world.AshesPlacements;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.data.worldgen.placement.NetherPlacements;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds only static factories and no fields, so nothing is cached between calls and each call
 * repeats the full build.
 */
public class AshesBiomeBuilder {

    /**
     * Forest variant and the only one of the four that places AshesPlacements.ASH_TREE_PLACE; it
     * also passes 2.7F to the first float setter of the biome builder, where the other three pass
     * 2.0F.
     */
    public static Biome ashForest(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        // The second and fourth colour setters get the same value, 13290186; by the labels in
        // scarletAbyss these are the sky and water-fog slots, so changing one of them alone splits
        // that shared colour.
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48019_(4340537)
                .m_48040_(13290186)
                .m_48034_(5787462)
                .m_48037_(13290186)
                .m_48045_(14209217)
                .m_48043_(9143165)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48029_(new AmbientParticleSettings(ParticleTypes.f_123783_, 0.03F))
                .m_48018_();
        // Each SpawnerData is (type, weight, min group, max group), and a weight only counts
        // against other entries of its own category. Monster weights add up to 8+10+90+70+75 =
        // 253, so the EntityType.f_20497_ entry wins about 90/253, or 36%, of monster picks, and
        // EntityType.f_20531_ comes in groups of 4 to 6. The lone CREATURE entry, the wolf at 60,
        // is picked for every creature spawn here.
        MobSpawnSettings mobSpawns = new MobSpawnSettings.Builder()
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_MAGMA_CUBE.get(), 8, 1, 4))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_SKELETON.get(), 10, 2, 4))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20497_, 90, 1, 1))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20566_, 70, 1, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20531_, 75, 4, 6))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_WOLF.get(), 60, 2, 3))
                .m_48381_();
        // Keeps one feature list per decoration step; each m_255155_ call below appends a
        // placed-feature key to the list of the step it names.
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(placedFeatures, worldCarvers);
        // Steps run in GenerationStep.Decoration order whatever the call order, so this tree,
        // though added first, is placed after every UNDERGROUND_DECORATION entry; only the order
        // inside each step matters.
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.ASH_TREE_PLACE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195296_);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.PATCH_ASHES_FIRE);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.PATCH_WITHER_ROSE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195285_);
        // The ores keep one relative order in all four biomes: gold, gold small, gold large, iron,
        // iron small, then diamonds and raw rare. Minecraft sorts features shared across biomes
        // into one order per step and rejects biome sets whose orders conflict, so keep this
        // sequence when editing any one biome.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW_RARE);
        // Closes the underground step in the three ash biomes, so it is placed after every ore.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_SHRIEKER_PLACED);
        // The boolean, TemperatureModifier.NONE and the 0.0F float match ashPlains and ashRift;
        // only the first float, 2.7F, differs.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(2.7F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47611_(0.0F)
                .m_47603_(effects)
                .m_47605_(mobSpawns)
                .m_47601_(generationBuilder.m_255380_())
                .m_47592_();
    }

    /**
     * Plains variant with the same features as ashForest minus the tree; its spawn table adds
     * ASHES_CREEPER and drops the EntityType.f_20566_ and f_20531_ entries.
     */
    public static Biome ashPlains(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        // The particle probability is 0.025F against 0.03F in ashForest, so ambient particles show
        // up a little less often.
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48019_(2824983)
                .m_48040_(4865073)
                .m_48034_(6636321)
                .m_48037_(4865073)
                .m_48045_(9127187)
                .m_48043_(6045747)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48029_(new AmbientParticleSettings(ParticleTypes.f_123783_, 0.025F))
                .m_48018_();
        // Monster weights add up to 20+11+10+80 = 121, so EntityType.f_20497_ wins about two
        // thirds of monster picks. ASHES_MAGMA_CUBE always spawns in pairs, because its min and
        // max group are both 2.
        MobSpawnSettings mobSpawns = new MobSpawnSettings.Builder()
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_SKELETON.get(), 20, 2, 4))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_MAGMA_CUBE.get(), 11, 2, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_CREEPER.get(), 10, 1, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20497_, 80, 1, 1))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_WOLF.get(), 60, 2, 3))
                .m_48381_();
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(placedFeatures, worldCarvers);
        // With no tree entry, the vegetal step holds only the fire and wither-rose patches.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195296_);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.PATCH_ASHES_FIRE);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.PATCH_WITHER_ROSE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195285_);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW_RARE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_SHRIEKER_PLACED);
        // Assembled the same way as ashForest except that the first float is 2.0F.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(2.0F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47611_(0.0F)
                .m_47603_(effects)
                .m_47605_(mobSpawns)
                .m_47601_(generationBuilder.m_255380_())
                .m_47592_();
    }

    /**
     * Rift variant, the only biome here with its own carver and the only one of the three ash
     * biomes without PATCH_WITHER_ROSE; it adds ASHES_ORE_RAW and the widest monster table,
     * including ASHES_REAPER and ASHES_ALLAY.
     */
    public static Biome ashRift(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        // No particle setting is given, unlike in the other three, so these effects carry no
        // ambient particle.
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48019_(3092014)
                .m_48040_(6052956)
                .m_48034_(11908533)
                .m_48037_(6842472)
                .m_48045_(8947075)
                .m_48043_(3355442)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48018_();
        // Entries of both categories are mixed in the list; order does not change selection, since
        // each entry is weighed only against its own category. Monster weights add up to
        // 5+6+8+5+85+12+60 = 181; ASHES_SKELETON comes in groups of 3 or 4, and
        // EntityType.f_20531_ always comes in groups of 4.
        MobSpawnSettings mobSpawns = new MobSpawnSettings.Builder()
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_CREEPER.get(), 5, 1, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_REAPER.get(), 6, 1, 1))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_ALLAY.get(), 8, 1, 3))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_SKELETON.get(), 5, 3, 4))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20497_, 85, 1, 1))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_MAGMA_CUBE.get(), 12, 1, 2))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_WOLF.get(), 55, 2, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20531_, 60, 4, 4))
                .m_48381_();
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(placedFeatures, worldCarvers);
        // Adds the rift carver to the AIR carving step. Its key from AshesCarverBootstrap is
        // looked up in the worldCarvers getter when this method runs, so it has to be resolvable
        // there by then.
        generationBuilder.m_254863_(GenerationStep.Carving.AIR, worldCarvers.m_255043_(AshesCarverBootstrap.ASH_RIFT_CARVER));
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195296_);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.PATCH_ASHES_FIRE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195285_);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON_SMALL);
        // ASHES_ORE_RAW sits between the iron and diamond ores, the same place it takes in
        // scarletAbyss, which keeps the shared order consistent.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW_RARE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_SHRIEKER_PLACED);
        // Assembled like ashPlains: same boolean, 2.0F, NONE modifier and 0.0F.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(2.0F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47611_(0.0F)
                .m_47603_(effects)
                .m_47605_(mobSpawns)
                .m_47601_(generationBuilder.m_255380_())
                .m_47592_();
    }

    /**
     * Abyss variant with a full sound setup (ambient loop, mood, additions and music), scarlet
     * stone and bud decoration, and SCARLET_GEODE; it keeps the effects builder open and builds it
     * only when the biome is assembled.
     */
    public static Biome scarletAbyss(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        // Only two colour values are used: one for sky and fog, one shared by the four water,
        // foliage and grass slots.
        BiomeSpecialEffects.Builder effectBuilder = new BiomeSpecialEffects.Builder()
                .m_48040_(5439488) // Sky
                .m_48019_(5439488) // Fog
                .m_48034_(10623252) // Water
                .m_48037_(10623252) // Water fog
                .m_48043_(10623252) // Foliage
                .m_48045_(10623252) // Grass
                .m_48029_(new AmbientParticleSettings(ParticleTypes.f_123784_, 0.025F))
                .m_48023_(SoundEvents.f_12113_) // Ambient
                .m_48027_(new AmbientMoodSettings(SoundEvents.f_12166_, 6000, 8, 2.0D))
                .m_48025_(new AmbientAdditionsSettings(SoundEvents.f_12060_, 0.0111D))
                .m_48021_(Musics.m_263184_(SoundEvents.f_12155_));
        // Generation is set up before the spawn table here; the two builders are independent, so
        // this order has no effect on the result.
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(placedFeatures, worldCarvers);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195296_);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195285_);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.PATCH_SCARLET_BUD_PLACED);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.PATCH_ADAPTIVE_SCARLET_BUD_PLACED);
        // These vanilla OrePlacements and NetherPlacements entries appear only in this biome,
        // while f_195296_ and f_195285_ keep the same relative order as in the other three.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, OrePlacements.f_195315_);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, NetherPlacements.f_195294_);
        // The three pointed scarlet stone placements belong to the vegetal step, so they are
        // placed after every underground entry, including the ores listed below them.
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.POINTED_SCARLET_STONE_NETHER);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.LARGE_POINTED_SCARLET_STONE_NETHER);
        generationBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, AshesPlacements.POINTED_SCARLET_STONE_CLUSTER_NETHER);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_GOLD_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_IRON_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_SMALL);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_DIAMOND_LARGE);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.ASHES_ORE_RAW_RARE);
        // SCARLET_SURFACE_PLACED and SCARLET_GEODE close the underground step, after all the ores.
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.SCARLET_SURFACE_PLACED);
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, AshesPlacements.SCARLET_GEODE);
        // Monster weights add up to 20+80+9+100 = 209, so EntityType.f_20531_ wins about 48% of
        // monster picks, always in groups of 4; the three CREATURE entries share 30+60+45 = 135.
        MobSpawnSettings mobSpawns = new MobSpawnSettings.Builder()
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_ALLAY.get(), 20, 1, 3))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20497_, 80, 1, 1))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_MAGMA_CUBE.get(), 9, 1, 3))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_WOLF.get(), 30, 3, 3))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(EntityType.f_20482_, 60, 1, 2))
                .m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(ModEntities.ASHES_ROAMER.get(), 45, 1, 2))
                .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20531_, 100, 4, 4))
                .m_48381_();
        // effectBuilder is built only here, so any effect setter must be added to it before this
        // call.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(2.0F)
                .m_47611_(0.0F)
                .m_47603_(effectBuilder.m_48018_())
                .m_47605_(mobSpawns)
                .m_47601_(generationBuilder.m_255380_())
                .m_47592_();
    }

}
