// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluids;

public class PointedDripstoneBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty f_154009_ = BlockStateProperties.f_155999_;
    public static final EnumProperty<DripstoneThickness> f_154010_ = BlockStateProperties.f_156025_;
    public static final BooleanProperty f_154011_ = BlockStateProperties.f_61362_;

    public PointedDripstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_154009_, Direction.UP).m_61124_(f_154010_, DripstoneThickness.TIP).m_61124_(f_154011_, false));
    }

    /** Placed by a player: the tip points against the way it looks up or down, or the other way when held only so; a lone tip, waterlogged in water. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction looking = context.m_151260_().m_122424_();
        BlockState state = this.m_49966_().m_61124_(f_154011_, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
        for (Direction tip : new Direction[]{looking, looking.m_122424_()}) {
            // Thickness always stays TIP here, where Minecraft works it out from neighbouring
            // dripstone and whether the player is sneaking.
            if (state.m_61124_(f_154009_, tip).m_60710_(context.m_43725_(), context.m_8083_())) return state.m_61124_(f_154009_, tip);
        }
        return null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_154009_, f_154010_, f_154011_);
    }
}
