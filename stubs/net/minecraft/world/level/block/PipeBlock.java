// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    public static final BooleanProperty f_55148_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_55149_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_55150_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_55151_ = BooleanProperty.m_61465_("west");
    public static final BooleanProperty f_55152_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_55153_ = BooleanProperty.m_61465_("down");
    /**
     * Map.of has no fixed iteration order, unlike Minecraft's map, which follows the directions'
     * order.
     */
    public static final Map<Direction, BooleanProperty> f_55154_ = Map.of(
            Direction.NORTH, f_55148_, Direction.EAST, f_55149_, Direction.SOUTH, f_55150_,
            Direction.WEST, f_55151_, Direction.UP, f_55152_, Direction.DOWN, f_55153_);

    /**
     * The apothem is ignored here; Minecraft builds the block's shapes from it.
     */
    protected PipeBlock(float apothem, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
