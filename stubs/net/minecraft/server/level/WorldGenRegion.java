// Stand-in for Minecraft: the region of the world that the host hands a feature, with plain bodies.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/** Holds the block states set in it; every other position is air. */
public class WorldGenRegion implements WorldGenLevel {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final int minBuildHeight;
    private final int height;
    private final RandomSource random;

    public WorldGenRegion(int minBuildHeight, int height, RandomSource random) {
        this.minBuildHeight = minBuildHeight;
        this.height = height;
        this.random = random;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return this.states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < this.minBuildHeight || pos.m_123342_() >= this.minBuildHeight + this.height) {
            return false;
        }
        if (state.m_60795_()) {
            this.states.remove(pos.m_7949_());
        } else {
            this.states.put(pos.m_7949_(), state);
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) { return m_7471_(pos, false); }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * Always null here; Minecraft gives the block entity held in the chunk.
     */
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return null; }

    @Override
    public int m_141937_() { return this.minBuildHeight; }

    /**
     * Sea level is 0 here; Minecraft gives the chunk generator's sea level.
     */
    @Override
    public int m_5736_() { return 0; }

    @Override
    public RandomSource m_213780_() { return this.random; }

    /**
     * Null here, unlike Minecraft, which gives the server level the region belongs to.
     */
    @Override
    public ServerLevel m_6018_() { return null; }

    @Override
    public Difficulty m_46791_() { return Difficulty.NORMAL; }

    @Override
    public MinecraftServer m_7654_() { return null; }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    @Override
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    /**
     * Drops the entity and gives false; Minecraft adds it to its chunk and gives true.
     */
    @Override
    public boolean m_7967_(Entity entity) { return false; }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    @Override
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
    }

    /**
     * Gives the position unchanged; Minecraft sets its y to the heightmap's height for that
     * column.
     */
    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return pos; }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return List.of(); }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) { return List.of(); }

    @Override
    public boolean m_5776_() { return false; }






    @Override
    public boolean m_45756_(Entity entity, AABB box) { return true; }
}
