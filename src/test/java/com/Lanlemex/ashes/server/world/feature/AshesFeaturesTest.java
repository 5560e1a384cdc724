/*
 * Places each of the mod's world-gen features in a small hand-built region and checks the blocks
 * they leave. A random source with fixed draws makes every run give the same outcome. The first
 * test takes configured features from AshesFeatures.bootstrap through a context that records each
 * registration. The other tests fetch raw features from the Forge registry by id and give them
 * test configurations to reach edge cases: too little room, untagged stone, merging spikes,
 * unusable ground and reach limits. cave builds most regions, while place, block and pointed keep
 * the assertions short.
 */
package com.Lanlemex.ashes.server.world.feature;

import com.Lanlemex.ashes.server.commons.block.AshesShriekerBlock;
import com.Lanlemex.ashes.server.commons.block.ScarletStoneClusterBlock;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModFeatures;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.world.AshesFeatures;
import com.Lanlemex.ashes.server.world.feature.configuration.CustomTreeConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.LargeScarletStoneBlockConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockClusterConfiguration;
import com.Lanlemex.ashes.server.world.feature.configuration.PointedScarletStoneBlockConfiguration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesFeaturesTest {
    /** Every chance passes, every bound int is its middle, every coin is false, every normal is 0. */
    private static final RandomSource MIDDLE = new RandomSource() {
        // bound / 2 gives 2 for a bound of 5 and 0 for a bound of 1. MIDDLE keeps no state, so
        // sharing it across tests leaves results unchanged.
        @Override
        public int m_188503_(int bound) { return bound / 2; }

        @Override
        public float m_188501_() { return 0.0F; }

        @Override
        public double m_188500_() { return 0.0D; }

        @Override
        public boolean m_188499_() { return false; }

        @Override
        public double m_188583_() { return 0.0D; }
    };

    @BeforeAll
    static void load() {
        // Blocks and features must be registered before any region or placement reads them.
        TestRegistries.fill();
    }

    /** A cave of ashesrack over x and z from -8 to 8: floor at y 0, ceiling at ceilingY. */
    private static WorldGenRegion cave(int ceilingY) {
        WorldGenRegion region = new WorldGenRegion(-64, 384, MIDDLE);
        // Fills 17 by 17 columns at the floor and the ceiling, so anything beyond x or z of ±8 has
        // no floor or ceiling.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                region.m_7731_(new BlockPos(x, 0, z), ModBlocks.ASHESRACK.get().m_49966_(), 2);
                region.m_7731_(new BlockPos(x, ceilingY, z), ModBlocks.ASHESRACK.get().m_49966_(), 2);
            }
        }
        return region;
    }

    private static <FC extends FeatureConfiguration> boolean place(WorldGenRegion region, Feature<FC> feature, FC config, BlockPos origin) {
        // Wraps a raw feature and its config in a ConfiguredFeature, so the raw features are
        // placed the same way as the configured ones, with MIDDLE as the random.
        return new ConfiguredFeature<>(feature, config).m_224953_(region, null, MIDDLE, origin);
    }

    private static Block block(WorldGenRegion region, int x, int y, int z) {
        return region.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    private static BlockState pointed(Direction tip, DripstoneThickness thickness) {
        // Uses PointedDripstoneBlock's two properties, so the mod's pointed stone must declare the
        // same ones.
        return ModBlocks.POINTED_SCARLET_STONE.get().m_49966_().m_61124_(PointedDripstoneBlock.f_154009_, tip).m_61124_(PointedDripstoneBlock.f_154010_, thickness);
    }

    @Test
    void eachFeaturePlacesItsBlocksWithTheModsConfiguration() {
        // Gathers each configured feature bootstrap registers, keyed by its resource key.
        Map<ResourceKey<ConfiguredFeature<?, ?>>, ConfiguredFeature<?, ?>> configured = new HashMap<>();
        AshesFeatures.bootstrap(new BootstapContext<>() {
            @Override
            public Holder.Reference<ConfiguredFeature<?, ?>> m_255272_(ResourceKey<ConfiguredFeature<?, ?>> key, ConfiguredFeature<?, ?> value) {
                configured.put(key, value);
                return new Holder.Reference<>(key, value);
            }

            // Lookups get null here, and the test uses only the values handed to the registration
            // method.
            @Override
            public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) {
                return null;
            }
        });
        // Five above the floor of a 12-high cave.
        BlockPos middle = new BlockPos(0, 5, 0);

        WorldGenRegion region = cave(12);
        // Placed from y 5, the shrieker ends on the floor at y 1 with CAN_SUMMON set.
        assertTrue(configured.get(AshesFeatures.ASHES_SHRIEKER_CONFIG).m_224953_(region, null, MIDDLE, middle));
        BlockState shrieker = region.m_8055_(new BlockPos(0, 1, 0));
        assertTrue(shrieker.m_60713_(ModBlocks.ASHES_SHRIEKER_BLOCK.get()) && shrieker.m_61143_(AshesShriekerBlock.CAN_SUMMON));

        region = cave(12);
        assertTrue(configured.get(AshesFeatures.LARGE_POINTED_SCARLET_STONE_NETHER).m_224953_(region, null, MIDDLE, middle));
        // The large spike reaches both the ceiling side at y 11 and the floor side at y 1.
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 11, 0));
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 1, 0));

        region = cave(12);
        assertTrue(configured.get(AshesFeatures.POINTED_SCARLET_STONE_CLUSTER_NETHER).m_224953_(region, null, MIDDLE, middle));
        // The ceiling block over the cluster's origin becomes scarlet stone.
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 12, 0));
        // A hanging tip at y 7 and a standing tip at y 5 face each other across y 6.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.TIP), region.m_8055_(new BlockPos(0, 7, 0)));
        assertEquals(pointed(Direction.UP, DripstoneThickness.TIP), region.m_8055_(new BlockPos(0, 5, 0)));

        region = cave(12);
        // A row of wither grass across x -2..2 at y 0 gives the tree its ground under the origin.
        for (int x = -2; x <= 2; x++) region.m_7731_(new BlockPos(x, 0, 0), ModBlocks.WITHER_GRASS.get().m_49966_(), 2);
        CustomTreeConfiguration tree = (CustomTreeConfiguration) configured.get(AshesFeatures.BASALT_TREE).config();
        // The tree is placed from y 1, just above that ground.
        assertTrue(configured.get(AshesFeatures.BASALT_TREE).m_224953_(region, null, MIDDLE, new BlockPos(0, 1, 0)));
        // The trunk reaches y 6, six blocks from y 1, with room to spare under the ceiling at 12.
        assertEquals(tree.trunkState(), region.m_8055_(new BlockPos(0, 6, 0)));
        // The branch runs one block toward +z, and the light sits at its end, at z 2.
        assertEquals(tree.branchState(), region.m_8055_(new BlockPos(0, 6, 1)));
        assertEquals(ModBlocks.ASHES_LIGHT.get(), block(region, 0, 6, 2));

        // These two run inside vanilla's random selector and random patch; data names them by id.
        Feature<PointedScarletStoneBlockConfiguration> pointedStone = feature("pointed_scarlet_stone");
        region = cave(12);
        // Raw features are not in the bootstrap map, so they come from the registry by id. This
        // one is placed at y 11, just under the ceiling.
        assertTrue(place(region, pointedStone, new PointedScarletStoneBlockConfiguration(0.5F, 0.7F, 0.5F, 0.5F), new BlockPos(0, 11, 0)));
        // Two blocks long: a frustum at y 11 over a tip at y 10.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.FRUSTUM), region.m_8055_(new BlockPos(0, 11, 0)));
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.TIP), region.m_8055_(new BlockPos(0, 10, 0)));
        // The ceiling block the stone hangs from turns to scarlet stone.
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 12, 0));

        region = cave(12);
        // The bud is placed on the floor at y 1.
        assertTrue(place(region, feature("adaptive_scarlet_bud"), FeatureConfiguration.f_67737_, new BlockPos(0, 1, 0)));
        // On the floor it faces UP, and with 11 free blocks above it reaches the full cluster.
        assertEquals(ModBlocks.SCARLET_STONE_CLUSTER.get().m_49966_().m_61124_(ScarletStoneClusterBlock.FACING, Direction.UP), region.m_8055_(new BlockPos(0, 1, 0)));
    }

    @Test
    void pointedStoneHangsWhereItCanAndTurnsOnlyTaggedStoneToScarletStone() {
        // Floor and ceiling both touch the origin: the stone hangs, one block long for lack of room.
        WorldGenRegion region = cave(2);
        // In cave(2) the origin at y 1 has the floor just below and the ceiling just above.
        Feature<PointedScarletStoneBlockConfiguration> feature = feature("pointed_scarlet_stone");
        PointedScarletStoneBlockConfiguration config = new PointedScarletStoneBlockConfiguration(1.0F, 0.0F, 0.0F, 0.0F);
        assertTrue(place(region, feature, config, new BlockPos(0, 1, 0)));
        // A single tip hangs down, since there is only one block of room.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.TIP), region.m_8055_(new BlockPos(0, 1, 0)));
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 2, 0));

        // A region with no cave: only one vanilla block at y 12 above the origin.
        region = new WorldGenRegion(-64, 384, MIDDLE);
        region.m_7731_(new BlockPos(0, 12, 0), Blocks.f_50080_.m_49966_(), 2);
        assertTrue(place(region, feature, config, new BlockPos(0, 11, 0)));
        // That block stays as it was, because only tagged stone is turned, yet the placement still
        // counts as done.
        assertEquals(Blocks.f_50080_, block(region, 0, 12, 0));
        // Nothing is around (5,5,5), so placement fails and places nothing there.
        assertFalse(place(region, feature, config, new BlockPos(5, 5, 5)));
        assertTrue(region.m_8055_(new BlockPos(5, 5, 5)).m_60795_());
    }

    @Test
    void clusterSpikesMergeOnlyWhereBothReachEachOther() {
        WorldGenRegion region = new WorldGenRegion(-64, 384, MIDDLE);
        BlockState stone = ModBlocks.ASHESRACK.get().m_49966_();
        // Column x 0: floor at y 0 and ceiling at y 5, leaving the four-high gap y 1..4.
        region.m_7731_(new BlockPos(0, 0, 0), stone, 2);
        region.m_7731_(new BlockPos(0, 5, 0), stone, 2);
        // Column x 1: floor at y 0 and ceiling at y 2, leaving a gap of only y 1.
        region.m_7731_(new BlockPos(1, 0, 0), stone, 2);
        region.m_7731_(new BlockPos(1, 2, 0), stone, 2);
        PointedScarletStoneBlockClusterConfiguration config = new PointedScarletStoneBlockClusterConfiguration(12, ConstantInt.m_146483_(5), ConstantInt.m_146483_(1), 1, 3, ConstantInt.m_146483_(1), ConstantFloat.m_146458_(1.0F), ConstantFloat.m_146458_(0.0F), 1.0F, 3, 8);
        // Placed from y 1 in column x 0.
        assertTrue(place(region, feature("pointed_scarlet_stone_cluster"), config, new BlockPos(0, 1, 0)));
        // A cave four high is filled by two spikes of two whose tips merge.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.FRUSTUM), region.m_8055_(new BlockPos(0, 4, 0)));
        // Two spikes of two, 2 + 2 = 4, fill the four-high gap exactly, so both tips are marked as
        // merged.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.TIP_MERGE), region.m_8055_(new BlockPos(0, 3, 0)));
        assertEquals(pointed(Direction.UP, DripstoneThickness.TIP_MERGE), region.m_8055_(new BlockPos(0, 2, 0)));
        assertEquals(pointed(Direction.UP, DripstoneThickness.FRUSTUM), region.m_8055_(new BlockPos(0, 1, 0)));
        // A gap of one holds only the hanging stone, a plain tip with nothing to merge with.
        assertEquals(pointed(Direction.DOWN, DripstoneThickness.TIP), region.m_8055_(new BlockPos(1, 1, 0)));
    }

    @Test
    void largeSpikesNeedACaveFourHighAndReachHalfOfIt() {
        LargeScarletStoneBlockConfiguration config = new LargeScarletStoneBlockConfiguration(30, ConstantInt.m_146483_(2), ConstantFloat.m_146458_(10.0F), 1.0F, ConstantFloat.m_146458_(1.0F), ConstantFloat.m_146458_(1.0F), ConstantFloat.m_146458_(0.0F), 4, 0.6F);
        Feature<LargeScarletStoneBlockConfiguration> feature = feature("large_pointed_scarlet_stone");
        WorldGenRegion region = cave(10);
        // cave(10) leaves y 1..9 free, and the origin is the middle, y 5.
        assertTrue(place(region, feature, config, new BlockPos(0, 5, 0)));
        // Stone reaches down to y 6 from above and up to y 4 from below.
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 6, 0));
        assertEquals(ModBlocks.SCARLET_STONE.get(), block(region, 0, 4, 0));
        // The middle block at y 5 stays empty, so the two spikes do not meet.
        assertTrue(region.m_8055_(new BlockPos(0, 5, 0)).m_60795_());

        // cave(4) leaves only y 1..3, three high, below the four the feature needs.
        region = cave(4);
        assertFalse(place(region, feature, config, new BlockPos(0, 2, 0)));
        // The failed placement leaves the floor position untouched.
        assertTrue(region.m_8055_(new BlockPos(0, 1, 0)).m_60795_());
    }

    @Test
    void adaptiveBudGrowsAwayFromItsSupportAsLargeAsTheSpaceAllows() {
        Feature<FeatureConfiguration> feature = feature("adaptive_scarlet_bud");
        // A one-block gap leaves room only for the small bud.
        WorldGenRegion region = cave(2);
        assertTrue(place(region, feature, FeatureConfiguration.f_67737_, new BlockPos(0, 1, 0)));
        assertEquals(ModBlocks.SMALL_SCARLET_STONE_BUD.get().m_49966_().m_61124_(ScarletStoneClusterBlock.FACING, Direction.UP), region.m_8055_(new BlockPos(0, 1, 0)));

        region = new WorldGenRegion(-64, 384, MIDDLE);
        // The only support block is at x 1, east of the origin.
        region.m_7731_(new BlockPos(1, 1, 0), ModBlocks.ASHESRACK.get().m_49966_(), 2);
        assertTrue(place(region, feature, FeatureConfiguration.f_67737_, new BlockPos(0, 1, 0)));
        // The bud faces WEST, away from the support.
        assertEquals(Direction.WEST, region.m_8055_(new BlockPos(0, 1, 0)).m_61143_(ScarletStoneClusterBlock.FACING));
        // At x -5 there is no block next to the origin, so nothing is placed.
        assertFalse(place(region, feature, FeatureConfiguration.f_67737_, new BlockPos(-5, 1, 0)));
    }

    @Test
    void shriekerLandsOnAFloorWithinReachOnly() {
        Feature<FeatureConfiguration> feature = feature("ashes_shrieker");
        WorldGenRegion region = cave(64);
        // From y 33 the floor's top at y 0 is 33 blocks down, out of reach.
        assertFalse(place(region, feature, FeatureConfiguration.f_67737_, new BlockPos(0, 33, 0)));
        // From y 32 it is within reach, and the shrieker lands on the floor at y 1.
        assertTrue(place(region, feature, FeatureConfiguration.f_67737_, new BlockPos(0, 32, 0)));
        assertEquals(ModBlocks.ASHES_SHRIEKER_BLOCK.get(), block(region, 0, 1, 0));
    }

    @Test
    void treeGrowsOnlyFromItsGroundAndNeverInPart() {
        Feature<CustomTreeConfiguration> feature = feature("custom_tree");
        CustomTreeConfiguration config = new CustomTreeConfiguration(ModBlocks.WITHER_GRASS.get().m_49966_(), Blocks.f_50138_.m_49966_(), Blocks.f_152597_.m_49966_(), ModBlocks.ASHES_LIGHT.get().m_49966_(), BlockPredicate.m_224780_(Blocks.f_50070_), false);
        WorldGenRegion region = cave(12);
        // The cave's floor is ashesrack, not the configured ground, so the tree refuses to grow.
        assertFalse(place(region, feature, config, new BlockPos(0, 1, 0)));

        // The trunk needs six blocks here and the ceiling leaves five.
        region = cave(6);
        // Gives the tree its ground, so only the height limit stops it.
        region.m_7731_(new BlockPos(0, 0, 0), config.groundState(), 2);
        // The whole tree fails, so not even the trunk's first block is placed.
        assertFalse(place(region, feature, config, new BlockPos(0, 1, 0)));
        assertTrue(region.m_8055_(new BlockPos(0, 1, 0)).m_60795_());

        region = cave(12);
        region.m_7731_(new BlockPos(0, 0, 0), config.groundState(), 2);
        // A block the config's predicate matches stands in the trunk's path.
        region.m_7731_(new BlockPos(0, 2, 0), Blocks.f_50070_.m_49966_(), 2);
        // The trunk replaces it, so matching blocks count as free space.
        assertTrue(place(region, feature, config, new BlockPos(0, 1, 0)));
        assertEquals(config.trunkState(), region.m_8055_(new BlockPos(0, 2, 0)));
    }

    @SuppressWarnings("unchecked")
    private static <FC extends FeatureConfiguration> Feature<FC> feature(String id) {
        // The unchecked cast lets each caller pick the config type, and nothing checks that it
        // matches the feature registered under the id.
        return (Feature<FC>) ForgeRegistries.FEATURES.getValue(new ResourceLocation("ashes", id));
    }
}
