// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    Difficulty m_46791_();

    RandomSource m_213780_();

    MinecraftServer m_7654_();

    void m_186460_(BlockPos pos, Block block, int delay);

    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean isMoving);

    boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity);

    boolean m_7967_(Entity entity);

    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    void m_5898_(Player player, int type, BlockPos pos, int data);

    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

    <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter);

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) { return m_6443_(clazz, box, e -> true); }

    /**
     * Conditions and the entity are ignored here, so every entity of the class in the box is
     * returned, where Minecraft keeps only those that pass the targeting conditions.
     */
    default <T extends LivingEntity> List<T> m_45971_(Class<T> clazz, TargetingConditions conditions, LivingEntity entity, AABB box) {
        return m_45976_(clazz, box);
    }

    /**
     * Always gives null here, where Minecraft finds the nearest player that meets the conditions.
     */
    default Player m_45946_(TargetingConditions conditions, LivingEntity entity) { return null; }

    default boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_46953_(pos, dropBlock, null); }

    default void m_46796_(int type, BlockPos pos, int data) { m_5898_(null, type, pos, data); }
}
