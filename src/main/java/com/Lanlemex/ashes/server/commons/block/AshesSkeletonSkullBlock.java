/*
 * Checks whether a placed ashes skull completes a 3-wide pattern: a row of skulls (floor or wall
 * variant) above a T of blocks that are in tag BlockTags.f_13071_ or are ASHES_DIRT, with corner
 * cells where m_280296_ is false. On a match, with f_46443_ false and difficulty not PEACEFUL, it
 * spawns an invulnerable AshesWitherBoss at the pattern and calls two CarvedPumpkinBlock helpers
 * on the match, one before and one after adding it. canSpawnMob checks only the skull-free base
 * pattern for an ASHES_SKELETON_HEAD item. Both patterns are built on first use into static fields
 * and reused afterwards.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.blockTile.BasicMobSkullBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.pattern.BlockPatternBuilder;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;

/**
 * 灰烬骷髅头骨，用于召唤灰烬凋灵
 */
public class AshesSkeletonSkullBlock extends ModSkullBlock {
    /**
     * Null until the matching getOrCreate method first builds it; the same instance then serves
     * every later check.
     */
    @Nullable
    private static BlockPattern AshesWitherPatternFull;
    @Nullable
    private static BlockPattern AshesWitherPatternBase;

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        super.m_6402_(pLevel, pPos, pState, pPlacer, pStack);
        BlockEntity blockentity = pLevel.m_7702_(pPos);
        // The spawn check runs only when the block entity here is a BasicMobSkullBlockEntity.
        if (blockentity instanceof BasicMobSkullBlockEntity) {
            checkSpawn(pLevel, pPos, (BasicMobSkullBlockEntity) blockentity);
        }

    }
    /**
     * 检查灰烬凋灵能不能生成，如果符合所有要求的话，会生成灰烬凋灵Boss，并产生对应的破坏和粒子效果
     */
    public static void checkSpawn(Level pLevel, BlockPos pPos, BasicMobSkullBlockEntity pBlockEntity) {
        // The state comes from the block entity; it must be one of the two ashes skull blocks, y
        // must be at least m_141937_, and difficulty must not be PEACEFUL.
        if (!pLevel.f_46443_) {
            BlockState blockstate = pBlockEntity.m_58900_();
            boolean flag = blockstate.m_60713_(ModBlocks.ASHES_SKELETON_SKULL.get()) || blockstate.m_60713_(ModBlocks.WALL_ASHES_SKELETON_SKULL.get());
            if (flag && pPos.m_123342_() >= pLevel.m_141937_() && pLevel.m_46791_() != Difficulty.PEACEFUL) {
                // A null match means the structure around pPos is incomplete, and nothing changes.
                BlockPattern.BlockPatternMatch blockpattern$blockpatternmatch = getOrCreateWitherFull().m_61184_(pLevel, pPos);
                if (blockpattern$blockpatternmatch != null) {
                    AshesWitherBoss witherboss = ModEntities.ASHES_WITHER.get().m_20615_(pLevel);
                    // If creating the entity returns null, the pattern blocks are left untouched.
                    if (witherboss != null) {
                        CarvedPumpkinBlock.m_245585_(pLevel, blockpattern$blockpatternmatch);
                        // The boss is placed at the m_61176_ position of cell (1, 2, 0) of the
                        // match, offset by 0.5 on X and Z and 0.55 on Y; the yaw is 0 when the
                        // match's m_61233_ lies along X, otherwise 90, and f_20883_ gets the same
                        // value.
                        BlockPos blockpos = blockpattern$blockpatternmatch.m_61229_(1, 2, 0).m_61176_();
                        witherboss.m_7678_((double)blockpos.m_123341_() + 0.5D, (double)blockpos.m_123342_() + 0.55D, (double)blockpos.m_123343_() + 0.5D, blockpattern$blockpatternmatch.m_61233_().m_122434_() == Direction.Axis.X ? 0.0F : 90.0F, 0.0F);
                        witherboss.f_20883_ = blockpattern$blockpatternmatch.m_61233_().m_122434_() == Direction.Axis.X ? 0.0F : 90.0F;
                        // Made invulnerable before m_7967_ adds it to the level.
                        witherboss.makeInvulnerable();

                        pLevel.m_7967_(witherboss);

                        CarvedPumpkinBlock.m_246758_(pLevel, blockpattern$blockpatternmatch);
                    }
                }
            }
        }
    }
    /**
     * 检查灰烬凋灵能不能在所给位置生成
     */
    public static boolean canSpawnMob(Level pLevel, BlockPos pPos, ItemStack pStack) {
        // Requires y of at least m_141937_ + 2, a stack of ASHES_SKELETON_HEAD, difficulty other
        // than PEACEFUL and f_46443_ false; for example, if m_141937_ is -64, a pPos at y -63
        // returns false without matching.
        if (pStack.m_150930_(ModItems.ASHES_SKELETON_HEAD.get()) && pPos.m_123342_() >= pLevel.m_141937_() + 2 && pLevel.m_46791_() != Difficulty.PEACEFUL && !pLevel.f_46443_) {
            return getOrCreateWitherBase().m_61184_(pLevel, pPos) != null;
        } else {
            return false;
        }
    }
    /**
     * 完整阵法：底座加上顶部三个头骨
     */
    private static BlockPattern getOrCreateWitherFull() {
        if (AshesWitherPatternFull == null) {
            // Rows go top to bottom: three skulls, three base blocks, then a single middle base
            // block between two corner cells.
            AshesWitherPatternFull = BlockPatternBuilder.m_61243_().m_61247_(new String[]{"^^^", "###", "~#~"}).m_61244_('#', (block) -> {
                return block.m_61168_().m_204336_(BlockTags.f_13071_) || block.m_61168_().m_60713_(ModBlocks.ASHES_DIRT.get());
            }).m_61244_('^', BlockInWorld.m_61169_(BlockStatePredicate.m_61287_(ModBlocks.ASHES_SKELETON_SKULL.get()).or(BlockStatePredicate.m_61287_(ModBlocks.WALL_ASHES_SKELETON_SKULL.get())))).m_61244_('~', (block) -> {
                return !block.m_61168_().m_280296_();
            }).m_61249_();
        }

        return AshesWitherPatternFull;
    }
    /**
     * 底座阵法：不含头骨
     */
    private static BlockPattern getOrCreateWitherBase() {
        if (AshesWitherPatternBase == null) {
            // Same size as the full pattern but with no skull row, so it can match before any
            // skulls are placed.
            AshesWitherPatternBase = BlockPatternBuilder.m_61243_().m_61247_(new String[]{"   ", "###", "~#~"}).m_61244_('#', (block) -> {
                return block.m_61168_().m_204336_(BlockTags.f_13071_) || block.m_61168_().m_60713_(ModBlocks.ASHES_DIRT.get());
            }).m_61244_('~', (block) -> {
                return !block.m_61168_().m_280296_();
            }).m_61249_();
        }

        return AshesWitherPatternBase;
    }
}
