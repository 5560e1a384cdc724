/*
 * Sets up world-generation placements: a set of placed-feature keys, plus a bootstrap routine that
 * pairs each key with a configured feature from AshesFeatures and an ordered list of placement
 * modifiers. bootstrap first resolves every configured-feature holder through the context's
 * lookup. It then builds modifier lists inline or through the ore helpers, and passes each one to
 * register. register wraps the holder and list in a PlacedFeature and hands it to the context.
 * Modifiers run in list order, each turning the positions from the step before into new ones, so
 * reordering them changes counts and heights.
 */
package com.Lanlemex.ashes.server.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ClampedNormalInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountOnEveryLayerPlacement;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class AshesPlacements {
	
   /**
    * Each key gets its id from PlacedFeatureRegistry.createKey; bootstrap registers every key
    * declared below exactly once.
    */
   public static final ResourceKey<PlacedFeature> ASH_TREE_PLACE = PlacedFeatureRegistry.createKey("ash_tree_place");
   public static final ResourceKey<PlacedFeature> PATCH_ADAPTIVE_SCARLET_BUD_PLACED = PlacedFeatureRegistry.createKey("patch_adaptive_scarlet_bud");
   public static final ResourceKey<PlacedFeature> PATCH_SCARLET_BUD_PLACED = PlacedFeatureRegistry.createKey("patch_scarlet_bud");
   public static final ResourceKey<PlacedFeature> ASHES_SHRIEKER_PLACED = PlacedFeatureRegistry.createKey("ashes_shrieker_placed");
   public static final ResourceKey<PlacedFeature> SCARLET_SURFACE_PLACED = PlacedFeatureRegistry.createKey("scarlet_surface_placed");
   public static final ResourceKey<PlacedFeature> POINTED_SCARLET_STONE_NETHER = PlacedFeatureRegistry.createKey("pointed_redstone_nether");
   public static final ResourceKey<PlacedFeature> LARGE_POINTED_SCARLET_STONE_NETHER = PlacedFeatureRegistry.createKey("large_pointed_redstone_nether");
   public static final ResourceKey<PlacedFeature> POINTED_SCARLET_STONE_CLUSTER_NETHER = PlacedFeatureRegistry.createKey("pointed_redstone_cluster_nether");
   public static final ResourceKey<PlacedFeature> PATCH_ASHES_FIRE = PlacedFeatureRegistry.createKey("patch_ashes_fire");
   public static final ResourceKey<PlacedFeature> PATCH_WITHER_ROSE = PlacedFeatureRegistry.createKey("patch_wither_rose");
   public static final ResourceKey<PlacedFeature> SCARLET_GEODE = PlacedFeatureRegistry.createKey("scarlet_geode");


   public static final ResourceKey<PlacedFeature> ASHES_ORE_IRON = PlacedFeatureRegistry.createKey("ashes_ore_iron");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_IRON_SMALL = PlacedFeatureRegistry.createKey("ashes_ore_iron_small");

   public static final ResourceKey<PlacedFeature> ASHES_ORE_GOLD = PlacedFeatureRegistry.createKey("ashes_ore_gold");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_GOLD_SMALL = PlacedFeatureRegistry.createKey("ashes_ore_gold_small");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_GOLD_LARGE = PlacedFeatureRegistry.createKey("ashes_ore_gold_large");

   public static final ResourceKey<PlacedFeature> ASHES_ORE_DIAMOND = PlacedFeatureRegistry.createKey("ashes_ore_diamond");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_DIAMOND_SMALL = PlacedFeatureRegistry.createKey("ashes_ore_diamond_small");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_DIAMOND_LARGE = PlacedFeatureRegistry.createKey("ashes_ore_diamond_large");

   public static final ResourceKey<PlacedFeature> ASHES_ORE_RAW= PlacedFeatureRegistry.createKey("ashes_ore_raw");
   public static final ResourceKey<PlacedFeature> ASHES_ORE_RAW_RARE = PlacedFeatureRegistry.createKey("ashes_ore_raw_rare");


   /**
    * Shared height bound used by the wither-rose list. Both anchors are given 20, but they come
    * from two VerticalAnchor factories other than the one used for the plain numeric heights
    * elsewhere in this class.
    */
   public static final PlacementModifier RANGE_20_20 = HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(20), VerticalAnchor.m_158935_(20));

   
   public static void bootstrap(BootstapContext<PlacedFeature> context) {
      // Lookup into the configured-feature registry; each holder below is resolved from a key
      // declared in AshesFeatures. Several of these locals reuse the names of this class's key
      // fields and shadow them, so later register calls must write AshesPlacements.X to reach the
      // keys.
      HolderGetter<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = context.m_255420_(Registries.f_256911_);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_IRON = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_IRON);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_IRON_SMALL = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_IRON_SMALL);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_GOLD);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD_SMALL = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_GOLD_SMALL);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD_LARGE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_GOLD_LARGE);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_DIAMOND);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND_SMALL = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_DIAMOND_SMALL);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND_LARGE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_DIAMOND_LARGE);
      Holder<ConfiguredFeature<?, ?>> ASHES_ORE_RAW = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_ORE_RAW);


      Holder<ConfiguredFeature<?, ?>> BASALT_TREE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.BASALT_TREE);
      Holder<ConfiguredFeature<?, ?>> PATCH_ADAPTIVE_BUD = CONFIGURED_FEATURES.m_255043_(AshesFeatures.PATCH_ADAPTIVE_SCARLET_BUD);
      Holder<ConfiguredFeature<?, ?>> PATCH_SCARLET_BUD = CONFIGURED_FEATURES.m_255043_(AshesFeatures.PATCH_SCARLET_BUD);
      Holder<ConfiguredFeature<?, ?>> ASHES_SHRIEKER_CONFIG = CONFIGURED_FEATURES.m_255043_(AshesFeatures.ASHES_SHRIEKER_CONFIG);
      Holder<ConfiguredFeature<?, ?>> PATCH_ASHES_FIRE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.PATCH_ASHES_FIRE);
      Holder<ConfiguredFeature<?, ?>> PATCH_WITHER_ROSE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.PATCH_WITHER_ROSE);
      Holder<ConfiguredFeature<?, ?>> SCARLET_GEODE = CONFIGURED_FEATURES.m_255043_(AshesFeatures.SCARLET_GEODE);
      Holder<ConfiguredFeature<?, ?>> POINTED_REDSTONE_NETHER = CONFIGURED_FEATURES.m_255043_(AshesFeatures.POINTED_SCARLET_STONE_NETHER);
      Holder<ConfiguredFeature<?, ?>> LARGE_POINTED_REDSTONE_NETHER = CONFIGURED_FEATURES.m_255043_(AshesFeatures.LARGE_POINTED_SCARLET_STONE_NETHER);
      Holder<ConfiguredFeature<?, ?>> POINTED_REDSTONE_CLUSTER_NETHER = CONFIGURED_FEATURES.m_255043_(AshesFeatures.POINTED_SCARLET_STONE_CLUSTER_NETHER);
      Holder<ConfiguredFeature<?, ?>> SCARLET_SURFACE_PATCH = CONFIGURED_FEATURES.m_255043_(AshesFeatures.SCARLET_SURFACE_PATCH);
      // Fire patches get 0 to 5 tries per chunk, and UniformInt includes both ends, so some chunks
      // get none. The tries are spread across the chunk and placed by the PlacementUtils modifier
      // before the biome check.
      List<PlacementModifier> list = List.of(CountPlacement.m_191630_(UniformInt.m_146622_(0, 5)), InSquarePlacement.m_191715_(), PlacementUtils.f_195359_, BiomeFilter.m_191561_());
      // Wither roses use the same shape as list, but with 0 to 4 tries and the height bounded by
      // RANGE_20_20.
      List<PlacementModifier> list1 = List.of(CountPlacement.m_191630_(UniformInt.m_146622_(0, 4)), InSquarePlacement.m_191715_(), RANGE_20_20, BiomeFilter.m_191561_());
      register(context, AshesPlacements.PATCH_ASHES_FIRE, PATCH_ASHES_FIRE, list);
      register(context, AshesPlacements.PATCH_WITHER_ROSE, PATCH_WITHER_ROSE, list1);
      // Count runs twice here: 160 to 256 columns per chunk, then 1 to 5 copies of each, giving
      // between 160 and 1280 candidates. Each copy is then shifted by two clamped normal draws
      // centred on 0. The first has deviation 3 and is limited to ±10, the second has deviation
      // 0.6 and is limited to ±2. The biome check comes last, so it judges the shifted positions.
      register(context, POINTED_SCARLET_STONE_NETHER, POINTED_REDSTONE_NETHER, CountPlacement.m_191630_(UniformInt.m_146622_(160, 256)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, CountPlacement.m_191630_(UniformInt.m_146622_(1, 5)), RandomOffsetPlacement.m_191879_(ClampedNormalInt.m_185879_(0.0F, 3.0F, -10, 10), ClampedNormalInt.m_185879_(0.0F, 0.6F, -2, 2)), BiomeFilter.m_191561_());
      register(context, LARGE_POINTED_SCARLET_STONE_NETHER, LARGE_POINTED_REDSTONE_NETHER, CountPlacement.m_191630_(UniformInt.m_146622_(30, 60)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, BiomeFilter.m_191561_());
      register(context, POINTED_SCARLET_STONE_CLUSTER_NETHER, POINTED_REDSTONE_CLUSTER_NETHER, CountPlacement.m_191630_(UniformInt.m_146622_(78, 126)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, BiomeFilter.m_191561_());
      register(context, PATCH_SCARLET_BUD_PLACED, PATCH_SCARLET_BUD, CountPlacement.m_191630_(UniformInt.m_146622_(0, 3)), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_());
      // No square spread or height range here; CountOnEveryLayerPlacement with 4 produces the
      // positions itself before the biome check.
      register(context, ASH_TREE_PLACE, BASALT_TREE, CountOnEveryLayerPlacement.m_191604_(4), BiomeFilter.m_191561_());
      register(context, PATCH_ADAPTIVE_SCARLET_BUD_PLACED, PATCH_ADAPTIVE_BUD, CountPlacement.m_191630_(UniformInt.m_146622_(0, 2)), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(100)), BiomeFilter.m_191561_());
      register(context, SCARLET_SURFACE_PLACED, SCARLET_SURFACE_PATCH, CountPlacement.m_191630_(UniformInt.m_146622_(2, 4)), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(96)), BiomeFilter.m_191561_());
      // RarityFilter 30 keeps a chunk on a 1-in-30 chance before any other step. A surviving chunk
      // gets a single position between the two anchors.
      register(context, AshesPlacements.SCARLET_GEODE, SCARLET_GEODE, RarityFilter.m_191900_(30), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(20), VerticalAnchor.m_158922_(60)), BiomeFilter.m_191561_());
      // Rarity 1 in 80 comes first. UniformInt(1, 1) always yields 1, so the later count keeps
      // exactly one position instead of multiplying it.
      register(context, ASHES_SHRIEKER_PLACED, ASHES_SHRIEKER_CONFIG, RarityFilter.m_191900_(80), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(10), VerticalAnchor.m_158922_(50)), CountPlacement.m_191630_(UniformInt.m_146622_(1, 1)), BiomeFilter.m_191561_());

      // For common ores the number is a fixed count of attempts per chunk. For example, 12 iron
      // attempts are each spread within the chunk and given a height from the 16 to 64 range.
      register(context, AshesPlacements.ASHES_ORE_IRON, ASHES_ORE_IRON, commonOrePlacement(12, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(16), VerticalAnchor.m_158922_(64))));
      register(context, AshesPlacements.ASHES_ORE_IRON_SMALL, ASHES_ORE_IRON_SMALL, commonOrePlacement(9, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(16), VerticalAnchor.m_158922_(64))));

      register(context, AshesPlacements.ASHES_ORE_GOLD, ASHES_ORE_GOLD, commonOrePlacement(10, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(96))));
      register(context, AshesPlacements.ASHES_ORE_GOLD_SMALL, ASHES_ORE_GOLD_SMALL, commonOrePlacement(8, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(96))));
      register(context, AshesPlacements.ASHES_ORE_GOLD_LARGE, ASHES_ORE_GOLD_LARGE, commonOrePlacement(14, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(96))));

      register(context, AshesPlacements.ASHES_ORE_DIAMOND, ASHES_ORE_DIAMOND, commonOrePlacement(7, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32))));
      // Unlike the other diamond entries, this one goes through rareOrePlacement. So 9 means a
      // 1-in-9 chance of a single attempt per chunk, not nine attempts.
      register(context, AshesPlacements.ASHES_ORE_DIAMOND_SMALL, ASHES_ORE_DIAMOND_SMALL, rareOrePlacement(9, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32))));
      register(context, AshesPlacements.ASHES_ORE_DIAMOND_LARGE, ASHES_ORE_DIAMOND_LARGE, commonOrePlacement(4, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32))));

      // There is no count or rarity step, so each chunk gets one attempt between heights 12 and
      // 24, which is dropped if the biome check fails.
      register(context, AshesPlacements.ASHES_ORE_RAW, ASHES_ORE_RAW, InSquarePlacement.m_191715_(), HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(12), VerticalAnchor.m_158922_(24)), BiomeFilter.m_191561_());
      // Reuses the ASHES_ORE_RAW configured feature under a second key. This adds a 1-in-8 chance
      // per chunk at heights 10 to 20 on top of the entry above.
      register(context, ASHES_ORE_RAW_RARE, ASHES_ORE_RAW, rareOrePlacement(8, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(10), VerticalAnchor.m_158922_(20))));
   }
   /**
    * Both ore helpers share this order: count or rarity first, so frequency is decided once, then
    * horizontal spread, then height, then the biome check. List.of returns an immutable list and
    * throws NullPointerException on a null modifier.
    */
   private static List<PlacementModifier> orePlacement(PlacementModifier pCountPlacement, PlacementModifier pHeightRange) {
      return List.of(pCountPlacement, InSquarePlacement.m_191715_(), pHeightRange, BiomeFilter.m_191561_());
   }
   /**
    * Wraps pCount in a CountPlacement with a constant number of attempts per chunk.
    */
   private static List<PlacementModifier> commonOrePlacement(int pCount, PlacementModifier pHeightRange) {
      return orePlacement(CountPlacement.m_191628_(pCount), pHeightRange);
   }
   /**
    * Wraps pChance in a RarityFilter that lets a chunk's single attempt through with probability
    * 1/pChance; for example, 8 gives 12.5%.
    */
   private static List<PlacementModifier> rareOrePlacement(int pChance, PlacementModifier pHeightRange) {
      return orePlacement(RarityFilter.m_191900_(pChance), pHeightRange);
   }
	/**
	 * Varargs form for inline modifier chains. It copies the array into List.of, which fails on a
	 * null element, then defers to the list overload.
	 */
	protected static void register(
			BootstapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
			Holder<ConfiguredFeature<?, ?>> configuration, PlacementModifier... modifiers) {
		register(context, key, configuration, List.of(modifiers));
	}

	/**
	 * Both overloads end here: this builds the PlacedFeature from the holder and modifiers and
	 * registers it under key in the bootstrap context.
	 */
	protected static void register(
			BootstapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
			Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
		context.m_255272_(key, new PlacedFeature(configuration, modifiers));
	}
}
