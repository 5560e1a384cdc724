/*
 * Builds the Nether surface rule tree for the mod's three biomes and hands it to TerraBlender
 * under the name "ashes". The tree has one branch per biome, guarded by a biome check. Inside each
 * branch, four condition fields each choose a block. In ASH_RIFT and SCARLET_ABYSS that choice is
 * further split by ranges of the Noises.f_189256_ noise, with an unguarded block after each range
 * as the fallback. register is the only entry point, and it builds the tree once each time it is
 * called.
 */
package com.Lanlemex.ashes.server.world.surface;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.world.biome.ModBiomes;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;

import terrablender.api.SurfaceRuleManager;

/**
 * Holds no state; register builds the rule tree and registers it in a single step.
 */
public class AshesSurfaceRules {
    public static void register() {
        // createNetherRules calls get() on each ModBlocks entry while it builds, so register must
        // run only once those entries can be resolved, or building the tree fails before anything
        // is registered.
        SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.NETHER, "ashes", createNetherRules());
    }

    /**
     * Returns one m_198272_ over three m_189394_ branches, each guarded by m_189416_ on one biome
     * key, in the order ASH_PLAINS, ASH_RIFT, SCARLET_ABYSS. Every branch tests the same four
     * fields in the same order: f_189375_, f_189376_, f_202169_ and f_202170_. ASH_PLAINS maps
     * them straight to WITHER_GRASS, ASHES_DIRT, ASHES_TUFF and ASHESRACK. The other two biomes
     * pair each field with a noise-guarded block followed by an unguarded fallback block.
     */
    private static SurfaceRules.RuleSource createNetherRules() {
        // Example for ASH_RIFT under f_189375_: a Noises.f_189256_ reading between 0.3 and 1.0
        // gives ASHES_DIRT, and any other reading drops to the unguarded ASHESRACK entry after it.
        // SCARLET_ABYSS under f_202170_ is the one three-entry group: 0.33 to 1.00 gives
        // ASHESRACK, -0.5 to 0.33 gives VOID_ROCK, and readings below -0.5 fall to
        // Blocks.f_50080_. Both ranges name 0.33, so if a reading there satisfies both, the entry
        // listed first takes it. Every noise check reads the same noise, so changing one threshold
        // moves only that group's boundary.
        return SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(
                        SurfaceRules.m_189416_(ModBiomes.ASH_PLAINS),
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189390_(ModBlocks.WITHER_GRASS.get().m_49966_())),
                                SurfaceRules.m_189394_(SurfaceRules.f_189376_, SurfaceRules.m_189390_(ModBlocks.ASHES_DIRT.get().m_49966_())),
                                SurfaceRules.m_189394_(SurfaceRules.f_202169_, SurfaceRules.m_189390_(ModBlocks.ASHES_TUFF.get().m_49966_())),
                                SurfaceRules.m_189394_(SurfaceRules.f_202170_, SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_()))
                        )
                ),
                SurfaceRules.m_189394_(
                        SurfaceRules.m_189416_(ModBiomes.ASH_RIFT),
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.3, 1.0), SurfaceRules.m_189390_(ModBlocks.ASHES_DIRT.get().m_49966_())),
                                                SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_189376_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.6, 1.0), SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())),
                                                SurfaceRules.m_189390_(Blocks.f_50730_.m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_202169_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.7, 1.0), SurfaceRules.m_189390_(ModBlocks.VOID_ROCK.get().m_49966_())),
                                                SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_202170_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.5, 1.0), SurfaceRules.m_189390_(ModBlocks.VOID_ROCK.get().m_49966_())),
                                                SurfaceRules.m_189390_(Blocks.f_50080_.m_49966_())
                                        )
                                )
                        )
                ),
                SurfaceRules.m_189394_(
                        SurfaceRules.m_189416_(ModBiomes.SCARLET_ABYSS),
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.6, 1.0), SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())),
                                                SurfaceRules.m_189390_(ModBlocks.SCARLET_STONE.get().m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_189376_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, -0.3, 1.0), SurfaceRules.m_189390_(ModBlocks.SCARLET_STONE.get().m_49966_())),
                                                SurfaceRules.m_189390_(Blocks.f_50730_.m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_202169_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, -0.3, 1.0), SurfaceRules.m_189390_(Blocks.f_50730_.m_49966_())),
                                                SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())
                                        )
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_202170_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, 0.33, 1.00), SurfaceRules.m_189390_(ModBlocks.ASHESRACK.get().m_49966_())),
                                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189256_, -0.5, 0.33), SurfaceRules.m_189390_(ModBlocks.VOID_ROCK.get().m_49966_())),
                                                SurfaceRules.m_189390_(Blocks.f_50080_.m_49966_())
                                        )
                                )
                        )
                )
        );
    }
}
