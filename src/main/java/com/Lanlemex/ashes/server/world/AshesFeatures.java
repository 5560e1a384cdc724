/*
 * Builds every configured world-generation feature for the Ashes content and binds each one to a
 * resource key. The static keys are made from plain names through
 * ConfiguredFeatureRegistry.createKey. bootstrap first builds shared inputs: the replaceable-stone
 * rule, weighted bud and surface lists, ore target lists and the tree predicate. It then pairs
 * each key with a Feature and a configuration and passes them to the private register helper,
 * which wraps them and hands them to the BootstapContext. Each of the twenty keys is registered
 * exactly once, and no register call depends on another.
 */
package com.Lanlemex.ashes.server.world;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModFeatures;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.world.feature.configuration.ConfiguredFeatureRegistry;
import com.Lanlemex.ashes.server.world.feature.configuration.CustomTreeConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.LargeScarletStoneBlockConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockClusterConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockConfiguration;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ClampedNormalFloat;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GeodeBlockSettings;
import net.minecraft.world.level.levelgen.GeodeCrackSettings;
import net.minecraft.world.level.levelgen.GeodeLayerSettings;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.GeodeConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class AshesFeatures {
	/**
	 * A key built here has a configured feature from this class only if bootstrap has a matching
	 * register call for it, so a new key needs one below.
	 */
	public static final ResourceKey<ConfiguredFeature<?, ?>> BASALT_TREE = ConfiguredFeatureRegistry.createKey("basalt_tree"); 
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_SCARLET_BUD = ConfiguredFeatureRegistry.createKey("patch_scarlet_bud");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_ADAPTIVE_SCARLET_BUD = ConfiguredFeatureRegistry.createKey("patch_adaptive_scarlet_bud");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SCARLET_SURFACE_PATCH = ConfiguredFeatureRegistry.createKey("scarlet_surface_patch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SCARLET_GEODE = ConfiguredFeatureRegistry.createKey("scarlet_geode");
    public static final ResourceKey<ConfiguredFeature<?, ?>> POINTED_SCARLET_STONE_NETHER = ConfiguredFeatureRegistry.createKey("pointed_scarlet_stone_nether");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LARGE_POINTED_SCARLET_STONE_NETHER = ConfiguredFeatureRegistry.createKey("large_pointed_scarlet_stone_nether");
    public static final ResourceKey<ConfiguredFeature<?, ?>> POINTED_SCARLET_STONE_CLUSTER_NETHER = ConfiguredFeatureRegistry.createKey("pointed_scarlet_stone_cluster_nether");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_ASHES_FIRE = ConfiguredFeatureRegistry.createKey("patch_ashes_fire");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_WITHER_ROSE = ConfiguredFeatureRegistry.createKey("patch_wither_rose");
	
	/**
	 * The size variants of each ore differ only by the vein size and discard chance passed in
	 * bootstrap; the name suffix sets nothing by itself.
	 */
	public static final ResourceKey<ConfiguredFeature<?,?>> ASHES_ORE_IRON = ConfiguredFeatureRegistry.createKey("ashes_ore_iron");
	public static final ResourceKey<ConfiguredFeature<?,?>> ASHES_ORE_IRON_SMALL = ConfiguredFeatureRegistry.createKey("ashes_ore_iron_small");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD = ConfiguredFeatureRegistry.createKey("ashes_ore_gold");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD_SMALL = ConfiguredFeatureRegistry.createKey("ashes_ore_gold_small");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_GOLD_LARGE = ConfiguredFeatureRegistry.createKey("ashes_ore_gold_large");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND = ConfiguredFeatureRegistry.createKey("ashes_ore_diamond");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND_SMALL = ConfiguredFeatureRegistry.createKey("ashes_ore_diamond_small");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_DIAMOND_LARGE = ConfiguredFeatureRegistry.createKey("ashes_ore_diamond_large");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_ORE_RAW = ConfiguredFeatureRegistry.createKey("ashes_ore_raw");
    
    /**
     * Its only setup here is ModFeatures.ASHES_SHRIEKER plus the constant
     * FeatureConfiguration.f_67737_, which PATCH_ADAPTIVE_SCARLET_BUD also uses.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHES_SHRIEKER_CONFIG = ConfiguredFeatureRegistry.createKey("ashes_shrieker");

    /**
     * The shared rule, lists and predicate must exist before the register calls that read them;
     * the register calls themselves can run in any order, since each builds its own
     * ConfiguredFeature.
     */
    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // All nine ore features use this one rule, so ore only replaces blocks in
        // ModTags.BlockTags.ASHES_STONE_REPLACEABLE; changing that tag moves every ore at once.
        RuleTest ruleTest = new TagMatchTest(ModTags.BlockTags.ASHES_STONE_REPLACEABLE);
        // Weights 4, 2, 1, 1 sum to 8, so the small bud comes up 4 in 8 (50%), the medium bud 2 in
        // 8 (25%), and the large bud and cluster 1 in 8 (12.5%) each. Only PATCH_SCARLET_BUD uses
        // this list; the geode lists the same four states without weights.
        SimpleWeightedRandomList.Builder<BlockState> budBuilder = new SimpleWeightedRandomList.Builder<>();
        budBuilder.m_146271_(ModBlocks.SMALL_SCARLET_STONE_BUD.get().m_49966_(), 4);
        budBuilder.m_146271_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get().m_49966_(), 2);
        budBuilder.m_146271_(ModBlocks.LARGE_SCARLET_STONE_BUD.get().m_49966_(), 1);
        budBuilder.m_146271_(ModBlocks.SCARLET_STONE_CLUSTER.get().m_49966_(), 1);
        WeightedStateProvider budProvider = new WeightedStateProvider(budBuilder);
        // Each list holds a single target pairing ruleTest with one ore state, and it is shared by
        // all size variants of that ore.
        List<OreConfiguration.TargetBlockState> ironTargets  = List.of(OreConfiguration.m_161021_(ruleTest, ModBlocks.ASHES_IRON_ORE.get().m_49966_()));
        List<OreConfiguration.TargetBlockState> goldTargets  = List.of(OreConfiguration.m_161021_(ruleTest, ModBlocks.ASHES_GOLD_ORE.get().m_49966_()));
        List<OreConfiguration.TargetBlockState> diamondTargets = List.of(OreConfiguration.m_161021_(ruleTest, ModBlocks.ASHES_DIAMOND_ORE.get().m_49966_()));
        // Weights 1 and 4 give budding scarlet stone 1 in 5 picks (20%) and plain scarlet stone
        // the other 4 in 5.
        SimpleWeightedRandomList.Builder<BlockState> surfaceBuilder = new SimpleWeightedRandomList.Builder<>();
        surfaceBuilder.m_146271_(ModBlocks.BUDDING_SCARLET_STONE.get().m_49966_(), 1);
        surfaceBuilder.m_146271_(ModBlocks.SCARLET_STONE.get().m_49966_(), 4);
        // The predicate is built from a fixed set of Blocks constants and is used only by
        // BASALT_TREE's CustomTreeConfiguration, so how the set is read is up to that custom tree
        // feature.
        BlockPredicate treePredicate = BlockPredicate.m_224780_(
                Blocks.f_50746_,
                Blocks.f_50747_,
                Blocks.f_50748_,
                Blocks.f_50749_,
                Blocks.f_50750_,
                Blocks.f_271334_,
                Blocks.f_50751_,
                Blocks.f_220831_,
                Blocks.f_50111_,
                Blocks.f_271329_,
                Blocks.f_50112_,
                Blocks.f_50113_,
                Blocks.f_50114_,
                Blocks.f_50115_,
                Blocks.f_50116_,
                Blocks.f_50117_,
                Blocks.f_50118_,
                Blocks.f_50119_,
                Blocks.f_50120_,
                Blocks.f_50121_,
                Blocks.f_50070_,
                Blocks.f_50071_,
                Blocks.f_50072_,
                Blocks.f_50073_,
                Blocks.f_50092_,
                Blocks.f_50130_,
                Blocks.f_50187_,
                Blocks.f_50188_,
                Blocks.f_50189_,
                Blocks.f_50190_,
                Blocks.f_50196_,
                Blocks.f_50200_,
                Blocks.f_50262_,
                Blocks.f_50249_,
                Blocks.f_50250_,
                Blocks.f_50490_,
                Blocks.f_50491_,
                Blocks.f_271410_,
                Blocks.f_276665_,
                Blocks.f_50444_,
                Blocks.f_50685_,
                Blocks.f_50691_,
                Blocks.f_50700_,
                Blocks.f_50702_,
                Blocks.f_50703_,
                Blocks.f_50704_,
                Blocks.f_50653_,
                Blocks.f_152538_,
                Blocks.f_152539_,
                Blocks.f_152540_,
                Blocks.f_152541_,
                Blocks.f_152542_,
                Blocks.f_152543_,
                Blocks.f_271445_,
                Blocks.f_152545_,
                Blocks.f_152546_,
                Blocks.f_152547_
        );

        // Unlike the other ores, the raw ore uses Feature.f_159727_ and the single-state
        // constructor with ruleTest: vein size 3 and an air-exposure discard chance of 1.0f.
        register(context, ASHES_ORE_RAW, Feature.f_159727_, new OreConfiguration(ruleTest, ModBlocks.RAW_ASHES_ORE.get().m_49966_(), 3, 1.0f));
        // The two-argument constructor leaves the air-exposure discard chance at zero; iron veins
        // are size 10 and the small variant size 5.
        register(context, ASHES_ORE_IRON, Feature.f_65731_, new OreConfiguration(ironTargets, 10));
        register(context, ASHES_ORE_IRON_SMALL, Feature.f_65731_, new OreConfiguration(ironTargets, 5));
        // Gold sizes run 3 for small, 9 for normal and 14 for large, none of them with a discard
        // chance.
        register(context, ASHES_ORE_GOLD, Feature.f_65731_, new OreConfiguration(goldTargets, 9));
        register(context, ASHES_ORE_GOLD_SMALL, Feature.f_65731_, new OreConfiguration(goldTargets, 3));
        register(context, ASHES_ORE_GOLD_LARGE, Feature.f_65731_, new OreConfiguration(goldTargets, 14));
        // Diamond variants each set a discard chance: small is size 4 at 0.5, large size 12 at 0.7
        // and normal size 8 at 1.0, so the normal vein drops every block it would place next to
        // air while the small one keeps about half of them.
        register(context, ASHES_ORE_DIAMOND_SMALL, Feature.f_65731_, new OreConfiguration(diamondTargets, 4, 0.5f));
        register(context, ASHES_ORE_DIAMOND_LARGE, Feature.f_65731_, new OreConfiguration(diamondTargets, 12, 0.7f));
        register(context, ASHES_ORE_DIAMOND, Feature.f_65731_, new OreConfiguration(diamondTargets, 8, 1.0f));
        // Uses the mod's own ADAPTIVE_SCARLET_BUD feature with the shared constant config, and has
        // the longest block list of the patches: four mod blocks and two Blocks constants.
        register(context, PATCH_ADAPTIVE_SCARLET_BUD, Feature.f_65763_, FeatureUtils.m_206476_(ModFeatures.ADAPTIVE_SCARLET_BUD.get(), FeatureConfiguration.f_67737_, List.of(ModBlocks.ASHESRACK.get(), ModBlocks.SCARLET_STONE.get(), ModBlocks.BUDDING_SCARLET_STONE.get(), ModBlocks.VOID_ROCK.get(), Blocks.f_50134_, Blocks.f_50080_)));
        // The four block states, treePredicate and the false flag are passed by position, so their
        // roles come from CustomTreeConfiguration and the argument order must follow it.
        register(context, BASALT_TREE, ModFeatures.CUSTOM_TREE.get(), new CustomTreeConfiguration(ModBlocks.WITHER_GRASS.get().m_49966_(), Blocks.f_50138_.m_49966_(), Blocks.f_152597_.m_49966_(), ModBlocks.ASHES_LIGHT.get().m_49966_(), treePredicate, false));
        register(context, ASHES_SHRIEKER_CONFIG, ModFeatures.ASHES_SHRIEKER.get(), FeatureConfiguration.f_67737_);
        // Places states drawn from the weighted budProvider through Feature.f_65741_, with a list
        // of three mod blocks.
        register(context, PATCH_SCARLET_BUD, Feature.f_65763_, FeatureUtils.m_206476_(Feature.f_65741_, new SimpleBlockConfiguration(budProvider), List.of(ModBlocks.ASHESRACK.get(), ModBlocks.SCARLET_STONE.get(), ModBlocks.BUDDING_SCARLET_STONE.get())));
        // Same pattern as the bud patch, but it draws from the 1:4 surface list and its list has
        // only ASHESRACK and SCARLET_STONE.
        register(context, SCARLET_SURFACE_PATCH, Feature.f_65763_, FeatureUtils.m_206476_(Feature.f_65741_, new SimpleBlockConfiguration(new WeightedStateProvider(surfaceBuilder)), List.of(ModBlocks.ASHESRACK.get(), ModBlocks.SCARLET_STONE.get())));
        // GeodeBlockSettings takes filling, inner, alternate inner, middle and outer layer
        // providers in that order, so scarlet stone lines the inside, budding scarlet stone is the
        // alternate inner layer and ashesrack the middle; the four bud states are the growths.
        // Layer thresholds 1.7, 2.2, 3.2, 4.2 rise outward, and the crack chance is 0.95. With the
        // flag true, growths need the alternate layer, which replaces the inner layer about 8.3%
        // of the time (0.083).
        register(context, SCARLET_GEODE, Feature.f_159728_, new GeodeConfiguration(new GeodeBlockSettings(BlockStateProvider.m_191382_(Blocks.f_50016_), BlockStateProvider.m_191382_(ModBlocks.SCARLET_STONE.get()), BlockStateProvider.m_191382_(ModBlocks.BUDDING_SCARLET_STONE.get()), BlockStateProvider.m_191382_(ModBlocks.ASHESRACK.get()), BlockStateProvider.m_191382_(Blocks.f_50730_), List.of(ModBlocks.SMALL_SCARLET_STONE_BUD.get().m_49966_(), ModBlocks.MEDIUM_SCARLET_STONE_BUD.get().m_49966_(), ModBlocks.LARGE_SCARLET_STONE_BUD.get().m_49966_(), ModBlocks.SCARLET_STONE_CLUSTER.get().m_49966_()), BlockTags.f_144287_, BlockTags.f_144289_), new GeodeLayerSettings(1.7, 2.2, 3.2, 4.2), new GeodeCrackSettings(0.95, 2.0, 2), 0.35, 0.083, true, UniformInt.m_146622_(4, 6), UniformInt.m_146622_(3, 4), UniformInt.m_146622_(1, 2), -16, 16, 0.05, 1));
        // The fire and wither rose patches both list WITHER_GRASS and ASHES_DIRT; only the fire
        // patch adds ASHESRACK and VOID_ROCK.
        register(context, PATCH_ASHES_FIRE, Feature.f_65763_, FeatureUtils.m_206476_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.ASHES_FIRE_BLOCK.get())), List.of(ModBlocks.ASHESRACK.get(), ModBlocks.ASHES_DIRT.get(), ModBlocks.VOID_ROCK.get(), ModBlocks.WITHER_GRASS.get())));
        // Places the single state of Blocks.f_50070_, a block that also appears in treePredicate.
        register(context, PATCH_WITHER_ROSE, Feature.f_65763_, FeatureUtils.m_206476_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191382_(Blocks.f_50070_)), List.of(ModBlocks.WITHER_GRASS.get(), ModBlocks.ASHES_DIRT.get())));
        // SimpleRandomFeatureConfiguration picks one of the two placed variants at random. Both
        // share the same PointedScarletStoneBlockConfiguration and scan at most 12 steps. The
        // first scans down and then applies RandomOffsetPlacement with constant 1; the second
        // scans up and applies -1, so each offset's sign is opposite to its scan direction.
        register(
                context,
                POINTED_SCARLET_STONE_NETHER,
                Feature.f_65755_,
                new SimpleRandomFeatureConfiguration(
                        HolderSet.m_205809_(
                                new Holder[]{
                                        PlacementUtils.m_206502_(ModFeatures.POINTED_SCARLET_STONE.get(), new PointedScarletStoneBlockConfiguration(0.5F, 0.7F, 0.5F, 0.5F), new PlacementModifier[]{EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12), RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1))}),
                                        PlacementUtils.m_206502_(ModFeatures.POINTED_SCARLET_STONE.get(), new PointedScarletStoneBlockConfiguration(0.5F, 0.7F, 0.5F, 0.5F), new PlacementModifier[]{EnvironmentScanPlacement.m_191657_(Direction.UP, BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12), RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(-1))})
                                }
                        )
                )
        );
        // The nine values are positional and their meaning is set by
        // LargeScarletStoneBlockConfiguration: the int 30, one int range from (1, 6), four float
        // ranges and the plain values 0.33F, 4 and 0.6F, so any change to that class's parameter
        // order must be mirrored here.
        register(
                context,
                LARGE_POINTED_SCARLET_STONE_NETHER,
                ModFeatures.LARGE_POINTED_SCARLET_STONE.get(),
                new LargeScarletStoneBlockConfiguration(
                        30,
                        UniformInt.m_146622_(1, 6),
                        UniformFloat.m_146605_(0.4F, 2.0F),
                        0.33F,
                        UniformFloat.m_146605_(0.3F, 0.9F),
                        UniformFloat.m_146605_(0.4F, 1.0F),
                        UniformFloat.m_146605_(0.0F, 0.3F),
                        4,
                        0.6F
                )
        );
        // The eleven values are also positional, given in the order
        // PointedScarletStoneBlockClusterConfiguration declares them: three int ranges, one float
        // range, a ClampedNormalFloat built from four zeros, and plain ints and a float around
        // them.
        register(
                context,
                POINTED_SCARLET_STONE_CLUSTER_NETHER,
                ModFeatures.POINTED_SCARLET_STONE_CLUSTER.get(),
                new PointedScarletStoneBlockClusterConfiguration(
                        12,
                        UniformInt.m_146622_(3, 6),
                        UniformInt.m_146622_(2, 8),
                        1,
                        3,
                        UniformInt.m_146622_(2, 4),
                        UniformFloat.m_146605_(0.3F, 0.7F),
                        ClampedNormalFloat.m_146423_(0.0F, 0.0F, 0.0F, 0.0F),
                        0.1F,
                        3,
                        8
                )
        );
    }

    /**
     * The generic bounds tie config to the configuration type that feature declares, so a
     * mismatched pair fails at compile time. The pair is wrapped in a new ConfiguredFeature and
     * bound to key through the context.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC config) {
        context.m_255272_(key, new ConfiguredFeature<>(feature, config));
    }
}
