/*
 * Defines one configured canyon-style carver for the ash rift and registers it under a fixed key.
 * The bootstrap method resolves a block tag, builds a shape, wraps that shape in the full carver
 * configuration and hands the result to the context.
 */
package com.Lanlemex.ashes.server.datagen.biomes;

import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.carver.CanyonCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarverDebugSettings;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;

public class AshesCarverBootstrap {

    /**
     * Public so other code can refer to the carver by key; it is made from the "ashes" namespace
     * and the path "ash_rift_carver".
     */
    public static final ResourceKey<ConfiguredWorldCarver<?>> ASH_RIFT_CARVER =
            ResourceKey.m_135785_(Registries.f_257003_, new ResourceLocation("ashes", "ash_rift_carver"));

    public static void bootstrap(BootstapContext<ConfiguredWorldCarver<?>> context) {
        // The tag is resolved through the context at bootstrap time instead of being held in a
        // static field. Blocks outside ASHES_STONE_REPLACEABLE are left alone by this carver.
        HolderSet<Block> replaceable = context.m_255420_(Registries.f_256747_).m_254956_(ModTags.BlockTags.ASHES_STONE_REPLACEABLE);

        // Thickness is the only randomized shape value, drawn uniformly between 4 and 7; the other
        // factors are fixed constants.
        CanyonCarverConfiguration.CanyonShapeConfiguration shape = new CanyonCarverConfiguration.CanyonShapeConfiguration(
                ConstantFloat.m_146458_(1.5F), // distance factor
                UniformFloat.m_146605_(4.0F, 7.0F), // thickness
                8, // width smoothness
                ConstantFloat.m_146458_(2.2F), // horizontal radius factor
                1.8F, // vertical radius default factor
                1.0F // vertical radius center factor
        );

        // The start height is drawn uniformly between the anchors 20 and 80, which both sit above
        // the lava anchor of -20 set below.
        CanyonCarverConfiguration config = new CanyonCarverConfiguration(
                0.03F, // probability: lower = more sparse
                UniformHeight.m_162034_(VerticalAnchor.m_158930_(20), VerticalAnchor.m_158930_(80)),
                ConstantFloat.m_146458_(2.0F),
                VerticalAnchor.m_158930_(-20), // lava level
                CarverDebugSettings.f_159114_, // debug settings
                replaceable, // replaceable blocks (where caves can carve into)
                ConstantFloat.m_146458_(0.0F), // vertical rotation
                shape
        );

        // WorldCarver.f_64976_ must accept a CanyonCarverConfiguration for this call to compile;
        // the configured result is stored under ASH_RIFT_CARVER.
        context.m_255272_(ASH_RIFT_CARVER, WorldCarver.f_64976_.m_65063_(config));
    }

}
