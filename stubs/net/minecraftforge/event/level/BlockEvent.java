// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    /**
     * Forge offers getLevel, getPos and getState for these; this stub has no getters.
     */
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        /**
         * No experience drop is worked out, unlike Forge's.
         */
        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }

    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, Entity entity) {
            super(level, pos, placedBlock);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }
}
