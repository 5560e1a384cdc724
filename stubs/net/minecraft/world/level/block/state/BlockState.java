// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public static final Codec<BlockState> f_61039_ = new Codec<>() {};

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState m_7160_() { return this; }

    /**
     * Always 0, so isFlammable is false for every state; Forge's default asks the fire block's
     * burn odds instead.
     */
    public int getFlammability(BlockGetter level, BlockPos pos, Direction face) { return 0; }

    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction face) { return getFlammability(level, pos, face) > 0; }

    public int getFireSpreadSpeed(BlockGetter level, BlockPos pos, Direction face) { return 0; }

    public boolean isFireSource(LevelReader level, BlockPos pos, Direction direction) { return false; }

    public boolean canEntityDestroy(BlockGetter level, BlockPos pos, Entity entity) { return !m_60795_(); }

    public boolean is(TagKey<Block> tag) { return m_204336_(tag); }

    public void onCaughtFire(Level level, BlockPos pos, Direction face, LivingEntity igniter) {
    }
}
