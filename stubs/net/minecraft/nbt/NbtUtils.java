// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    public static CompoundTag writeBlockState(BlockState state) {
        return new CompoundTag();
    }

    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        return null;
    }
}
