// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class Level implements LevelAccessor {
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    public final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    /** The registries Forge holds, the damage types among them as the server start loaded them from data. */
    private final RegistryAccess registryAccess = new RegistryAccess() {
        @Override
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            return ForgeRegistry.of(key);
        }
    };
    private final DamageSources damageSources = new DamageSources(this.registryAccess);
    private final RecipeManager recipeManager = new RecipeManager();
    /** Profiling sections are named and closed; nothing is measured. */
    private final ProfilerFiller profiler = new ProfilerFiller() {
        @Override
        public void m_6180_(String name) {
        }

        @Override
        public void m_7238_() {
        }
    };

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
    }

    @Override
    public boolean m_5776_() { return this.f_46443_; }

    public boolean isClientSide() { return this.f_46443_; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = this.blocks.get(pos.m_7949_());
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        BlockState old = this.blocks.put(key, state);
        // As a chunk does: an entity block keeps its block entity while the block stays, and gets
        // a new one when it is placed; any other block leaves none.
        BlockEntity blockEntity = this.blockEntities.get(key);
        if (!(state.m_60734_() instanceof EntityBlock entityBlock)) {
            this.blockEntities.remove(key);
        } else if (blockEntity != null && old != null && old.m_60713_(state.m_60734_())) {
            blockEntity.m_155250_(state);
        } else {
            blockEntity = entityBlock.m_142194_(key, state);
            if (blockEntity == null) {
                this.blockEntities.remove(key);
            } else {
                blockEntity.m_142339_(this);
                this.blockEntities.put(key, blockEntity);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        this.blockEntities.remove(pos.m_7949_());
        return this.blocks.remove(pos.m_7949_()) != null;
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) {
        // dropBlock and entity are ignored here: there are no drops, break particles or game
        // events, only the removal of a stored non-air block.
        return !m_46859_(pos) && m_7471_(pos, false);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) { return m_46953_(pos, dropBlock, entity); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return this.blockEntities.get(pos.m_7949_()); }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    public boolean m_7967_(Entity entity) { return this.entities.add(entity); }

    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    public Player m_46003_(UUID id) {
        for (Entity e : this.entities) if (e instanceof Player p && id.equals(p.m_20148_())) return p;
        return null;
    }

    public Entity m_6815_(int id) {
        for (Entity e : this.entities) if (e.m_19879_() == id) return e;
        return null;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : this.entities) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) list.add(e);
        }
        return list;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : this.entities) {
            if (clazz.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(clazz.cast(e))) list.add(clazz.cast(e));
        }
        return list;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) { return m_45976_(clazz, box); }

    @Override
    public Difficulty m_46791_() { return this.difficulty; }

    /** The level's difficulty, as effective as its id says: no day count, moon or time spent in the chunk. */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(this.difficulty, this.difficulty.m_19028_()); }

    @Override
    public RandomSource m_213780_() { return this.f_46441_; }

    @Override
    public MinecraftServer m_7654_() { return null; }

    public GameRules m_46469_() { return this.gameRules; }

    public WorldBorder m_6857_() { return this.worldBorder; }

    public long m_46467_() { return this.gameTime; }

    /**
     * These three checks and m_46758_ are false here whatever the time or weather; Minecraft works
     * them out from the sky and weather.
     */
    public boolean m_46461_() { return false; }

    public boolean m_46471_() { return false; }

    public boolean m_46470_() { return false; }

    public boolean m_46758_(BlockPos pos) { return false; }

    public boolean m_183599_(Entity entity) { return true; }

    /**
     * Null here; Minecraft gives the level's dimension key.
     */
    public ResourceKey<Level> m_46472_() { return null; }

    public ProfilerFiller m_46473_() { return this.profiler; }

    public RegistryAccess m_9598_() { return this.registryAccess; }

    public RecipeManager m_7465_() { return this.recipeManager; }

    public DamageSources m_269111_() { return this.damageSources; }

    /**
     * Null here; Minecraft gives a lookup of the registry.
     */
    public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> key) { return null; }






    @Override
    public int m_5736_() { return 63; }

    @Override
    public int m_141937_() { return -64; }

    /**
     * Always true here, with no look at blocks or entities; Minecraft's check fails when the box
     * meets blocks, entities or the border.
     */
    @Override
    public boolean m_45756_(Entity entity, AABB box) { return true; }

    /**
     * Gives pos back unchanged; Minecraft moves it to the column's height from the heightmap of
     * that type.
     */
    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return pos; }

    /**
     * Scheduled ticks, game events, sounds, particles and level events all do nothing here; in
     * Minecraft the ticks run later and the rest reach nearby players or listeners.
     */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    @Override
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, x, y, z, sound, source, volume, pitch);
    }

    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        m_7106_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    /** A plain explosion that hurts the living entities around it (see Explosion); blocks and fire are left as they are. */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        if (!this.f_46443_) {
            explosion.m_46061_();
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
