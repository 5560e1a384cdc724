// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Predicates here are bare lambdas without the predicate type each of Minecraft's carries.
 */
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    Codec<BlockPredicate> f_190392_ = new Codec<>() {};
    BlockPredicate f_190393_ = m_224780_(Blocks.f_50016_);

    static BlockPredicate m_224780_(Block... blocks) {
        List<Block> list = List.of(blocks);
        return (level, pos) -> list.contains(level.m_8055_(pos).m_60734_());
    }

    static BlockPredicate m_190432_() {
        return (level, pos) -> level.m_8055_(pos).m_280296_();
    }
}
