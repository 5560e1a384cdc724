// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public BlockEntityType<?> m_58903_() { return this.type; }

    public BlockPos m_58899_() { return this.f_58858_; }

    public BlockState m_58900_() { return this.blockState; }

    public void m_155250_(BlockState state) { this.blockState = state; }

    public void m_142339_(Level level) { this.f_58857_ = level; }

    /**
     * Does nothing here; Minecraft marks the chunk for saving and updates comparators when a level
     * is set.
     */
    public void m_6596_() {
    }
}
