// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state;

import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionHand;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Block hooks here keep Minecraft's defaults only in part: m_7952_ and m_60812_ pass a null
 * collision context to the shape hooks, where Minecraft passes an empty context, so an override
 * that reads the context throws NullPointerException.
 */
public abstract class BlockBehaviour {
    private static final VoxelShape BLOCK_SHAPE = Shapes.m_83064_(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D));
    protected final Properties f_60439_;
    protected final boolean f_60443_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
    }

    public final ResourceLocation m_60589_() {
        if (f_60439_.lootFrom != null) return f_60439_.lootFrom.get().m_60589_();
        if (f_60439_.noLootTable) return BuiltInLootTables.f_78712_;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey((Block) this);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /**
     * Does nothing here; Minecraft's default removes the block entity at pos when a state that has
     * one is replaced by a state of another block.
     */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return BLOCK_SHAPE; }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.f_60443_ ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return m_5940_(state, level, pos, null); }

    public boolean m_7923_(BlockState state) { return false; }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    /**
     * Always false here; Minecraft's default answers by path type, allowing land and air paths
     * through states whose collision shape is not a full block, and water paths where the fluid
     * there is water.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return false; }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        SoundType soundType = SoundType.f_56742_;
        NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
        PushReaction pushReaction = PushReaction.NORMAL;
        OffsetType offsetType = OffsetType.NONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        /**
         * Defaults to true for every state here; Minecraft's default view-blocking test depends on
         * the state blocking motion and having a full-block collision shape.
         */
        StatePredicate isViewBlocking = (state, level, pos) -> true;
        Supplier<? extends Block> lootFrom;
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;
        boolean noLootTable;
        boolean dynamicShape;
        boolean forceSolidOn;
        boolean replaceable;

        private Properties() {
        }

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            Properties o = block.f_60439_;
            p.mapColor = o.mapColor;
            p.soundType = o.soundType;
            p.instrument = o.instrument;
            p.pushReaction = o.pushReaction;
            p.offsetType = o.offsetType;
            p.lightEmission = o.lightEmission;
            p.isViewBlocking = o.isViewBlocking;
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.hasCollision = o.hasCollision;
            p.canOcclude = o.canOcclude;
            p.isRandomlyTicking = o.isRandomlyTicking;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.dynamicShape = o.dynamicShape;
            p.forceSolidOn = o.forceSolidOn;
            p.replaceable = o.replaceable;
            return p;
        }

        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }

        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }

        public Properties m_280658_(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }

        public Properties m_278166_(PushReaction reaction) { this.pushReaction = reaction; return this; }

        public Properties m_222979_(OffsetType type) { this.offsetType = type; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }

        public Properties m_60971_(StatePredicate predicate) { this.isViewBlocking = predicate; return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60966_() { return m_60978_(0.0F); }

        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }

        public Properties m_222994_() { this.noLootTable = true; return this; }

        public Properties m_60977_() { this.isRandomlyTicking = true; return this; }

        public Properties m_280606_() { this.forceSolidOn = true; return this; }

        public Properties m_60955_() { this.canOcclude = false; return this; }

        public Properties m_280170_() { this.replaceable = true; return this; }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60988_() { this.dynamicShape = true; return this; }

        public Properties lootFrom(Supplier<? extends Block> block) { this.lootFrom = block; return this; }
    }

    public enum OffsetType {
        NONE,
        XZ,
        XYZ
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        public Block m_60734_() { return this.f_61112_; }

        public boolean m_60713_(Block block) { return this.f_61112_ == block; }

        public boolean m_204336_(TagKey<Block> tag) { return this.f_61112_.m_204297_().m_203656_(tag); }

        public boolean m_60795_() { return this.f_61112_ == Blocks.f_50016_; }

        public boolean m_155947_() { return this.f_61112_ instanceof EntityBlock; }

        /** Solid: forced so, or a block one collides with. */
        public boolean m_280296_() { return !this.m_60795_() && (this.f_61112_.f_60439_.forceSolidOn || this.f_61112_.f_60443_); }

        public boolean m_280555_() { return false; }

        /** Sturdy on a face: its collision shape covers that whole face (a full block is sturdy on each). */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) { return this.m_60812_(level, pos).coversFace(direction); }

        public boolean m_60828_(BlockGetter level, BlockPos pos) { return false; }

        public boolean m_60634_(BlockGetter level, BlockPos pos, Entity entity) { return false; }

        /**
         * Reads only the replaceable flag; Minecraft asks the block, whose default also refuses
         * replacement when the item in hand is that block's own item and allows it when the hand
         * is empty.
         */
        public boolean m_60629_(BlockPlaceContext context) { return this.f_61112_.f_60439_.replaceable; }

        public float m_60800_(BlockGetter level, BlockPos pos) { return this.f_61112_.f_60439_.destroyTime; }

        public RenderShape m_60799_() { return this.f_61112_.m_7514_(m_7160_()); }

        public RenderShape getRenderShape() { return m_60799_(); }

        public FluidState m_60819_() { return this.f_61112_.m_5888_(m_7160_()); }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return this.f_61112_.m_5939_(m_7160_(), level, pos, null); }

        public boolean m_60710_(LevelReader level, BlockPos pos) { return this.f_61112_.m_7898_(m_7160_(), level, pos); }

        public BlockState m_60717_(Rotation rotation) { return this.f_61112_.m_6843_(m_7160_(), rotation); }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return this.f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit); }

        public MenuProvider m_60750_(Level level, BlockPos pos) { return this.f_61112_.m_7246_(m_7160_(), level, pos); }

        public void m_60682_(Level level, BlockPos pos, Entity entity) { this.f_61112_.m_7892_(m_7160_(), level, pos, entity); }
    }
}
