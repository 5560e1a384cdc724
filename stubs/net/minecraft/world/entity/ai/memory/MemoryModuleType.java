// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Each constant here is a bare instance, unlike Minecraft, which registers every memory type under
 * a name in the built-in registry, some with a codec for saving.
 */
public class MemoryModuleType<U> {
    public static final MemoryModuleType<List<LivingEntity>> f_148204_ = new MemoryModuleType<>();
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> f_26368_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Player> f_148206_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Mob> f_26333_ = new MemoryModuleType<>();
    public static final MemoryModuleType<PositionTracker> f_26371_ = new MemoryModuleType<>();
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Long> f_26326_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Path> f_26377_ = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> f_26373_ = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> f_148194_ = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> f_217782_ = new MemoryModuleType<>();
    public static final MemoryModuleType<BlockPos> f_217783_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217784_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217785_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217786_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217769_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217770_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217771_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217772_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217773_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217774_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217775_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217776_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Unit> f_217777_ = new MemoryModuleType<>();
}
