package com.Lanlemex.ashes.server.world.feature.configuration;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * The blocks of a custom tree: the ground it grows from, its trunk, its branches and the light
 * hung under the branch ends, plus the blocks it may grow over. With placeOnAnyGround false the
 * tree only grows where the ground block already lies; with true it lays the ground block itself.
 */
public record CustomTreeConfiguration(BlockState groundState, BlockState trunkState, BlockState branchState, BlockState lightState, BlockPredicate replaceable, boolean placeOnAnyGround) implements FeatureConfiguration {
    public static final Codec<CustomTreeConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.f_61039_.fieldOf("ground_state").forGetter(CustomTreeConfiguration::groundState),
            BlockState.f_61039_.fieldOf("trunk_state").forGetter(CustomTreeConfiguration::trunkState),
            BlockState.f_61039_.fieldOf("branch_state").forGetter(CustomTreeConfiguration::branchState),
            BlockState.f_61039_.fieldOf("light_state").forGetter(CustomTreeConfiguration::lightState),
            BlockPredicate.f_190392_.fieldOf("replaceable").forGetter(CustomTreeConfiguration::replaceable),
            Codec.BOOL.fieldOf("place_on_any_ground").forGetter(CustomTreeConfiguration::placeOnAnyGround)
    ).apply(instance, CustomTreeConfiguration::new));
}
