/*
 * A custom fire block that ages, spreads and burns out on scheduled ticks, hurts entities standing
 * in it with a tagged fire damage source, and stacks the EFFECT_ASH_BURNING effect on them.
 * Placement and neighbour updates both compute side flags through getStateForPlacement, which is
 * reached by way of the static m_49245_ and getStateWithAge. Collision shapes come from a cache
 * keyed by the age-0 states. Placing the block schedules the first tick, and each tick schedules
 * the next one 30 to 39 ticks later before deciding whether to age, go out, burn neighbours or
 * light nearby positions. The two per-block odds tables are filled only by bootStrap, which needs
 * ModBlocks.ASHES_FIRE_BLOCK to be resolvable; particle placement reads them through m_7599_.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AshesFireBlock extends BaseFireBlock {
    /**
     * Shared property constants taken from BlockStateProperties and PipeBlock. m_7926_ registers
     * exactly these six, so states carry an age and five side flags but no downward flag.
     */
    public static final IntegerProperty AGE = BlockStateProperties.f_61410_;
    public static final BooleanProperty NORTH = PipeBlock.f_55148_;
    public static final BooleanProperty EAST = PipeBlock.f_55149_;
    public static final BooleanProperty SOUTH = PipeBlock.f_55150_;
    public static final BooleanProperty WEST = PipeBlock.f_55151_;
    public static final BooleanProperty UP = PipeBlock.f_55152_;
    /**
     * Copy of PipeBlock's direction-to-flag map with Direction.DOWN removed. getStateForPlacement
     * relies on get returning null for DOWN to skip that side.
     */
    private static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = PipeBlock.f_55154_
            .entrySet()
            .stream()
            .filter(entry -> entry.getKey() != Direction.DOWN)
            .collect(Util.m_137448_());
    /**
     * Each box is a one-unit slab on one face of the 16-unit block, given in block pixel units;
     * for example, UP_AABB spans y 15 to 16 across the full width and depth.
     */
    private static final VoxelShape UP_AABB = m_49796_(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape WEST_AABB = m_49796_(0.0, 0.0, 0.0, 1.0, 16.0, 16.0);
    private static final VoxelShape EAST_AABB = m_49796_(15.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape NORTH_AABB = m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 1.0);
    private static final VoxelShape SOUTH_AABB = m_49796_(0.0, 0.0, 15.0, 16.0, 16.0, 16.0);
    /**
     * Holds one shape per age-0 state. m_5940_ resets AGE to 0 before the lookup, so every age
     * with the same side flags shares one entry.
     */
    private final Map<BlockState, VoxelShape> shapesCache;
    /**
     * Filled by setFlammable. getInt returns the map's default return value, 0 unless changed, for
     * blocks never registered, so unlisted blocks get 0 from getIgniteOdds and getBurnOdds.
     */
    private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap<>();
    private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap<>();
    /**
     * Returned by calculateShape when the side slabs add up to a shape that satisfies m_83281_; it
     * is a floor slab from y 0 to 1.
     */
    protected static final VoxelShape DOWN_AABB = m_49796_(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);


    public AshesFireBlock(BlockBehaviour.Properties properties, float fireDamage) {
        super(properties, fireDamage);
        // The default state has age 0 and every side flag false. getStateForPlacement returns it
        // whenever the block below feeds or supports the fire.
        this.m_49959_(this.f_49792_
                .m_61090_()
                .m_61124_(AGE, Integer.valueOf(0))
                .m_61124_(NORTH, Boolean.valueOf(false))
                .m_61124_(EAST, Boolean.valueOf(false))
                .m_61124_(SOUTH, Boolean.valueOf(false))
                .m_61124_(WEST, Boolean.valueOf(false))
                .m_61124_(UP, Boolean.valueOf(false))
        );
        // Built only after the state definition from m_7926_ exists. Filtering to AGE 0 keeps one
        // state per side-flag combination, which gives 2^5 = 32 entries for the five flags.
        this.shapesCache = ImmutableMap.copyOf(
                this.f_49792_
                        .m_61056_()
                        .stream()
                        .filter(state -> state.m_61143_(AGE) == 0)
                        .collect(Collectors.toMap(Function.identity(), AshesFireBlock::calculateShape))
        );
    }

    /**
     * Unions the slab of every set side flag. UP is assigned rather than unioned because it is
     * tested first, against the starting Shapes.m_83040_() value. For example, NORTH and EAST set
     * gives the two wall slabs joined together.
     */
    private static VoxelShape calculateShape(BlockState state) {
        VoxelShape voxelshape = Shapes.m_83040_();
        if (state.m_61143_(UP)) {
            voxelshape = UP_AABB;
        }
        if (state.m_61143_(NORTH)) {
            voxelshape = Shapes.m_83110_(voxelshape, NORTH_AABB);
        }
        if (state.m_61143_(SOUTH)) {
            voxelshape = Shapes.m_83110_(voxelshape, SOUTH_AABB);
        }
        if (state.m_61143_(EAST)) {
            voxelshape = Shapes.m_83110_(voxelshape, EAST_AABB);
        }
        if (state.m_61143_(WEST)) {
            voxelshape = Shapes.m_83110_(voxelshape, WEST_AABB);
        }

        return voxelshape.m_83281_() ? DOWN_AABB : voxelshape;
    }


    /**
     * Runs for neighbour changes. If m_7898_ still holds, the side flags are recomputed through
     * getStateWithAge and the current AGE is kept; otherwise the default state of Blocks.f_50016_
     * takes the fire's place.
     */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        return this.m_7898_(state, level, currentPos) ? this.getStateWithAge(level, currentPos, state.m_61143_(AGE)) : Blocks.f_50016_.m_49966_();
    }

    /**
     * Ignores the age and reads the cached shape for the same side flags at AGE 0, since only
     * those states were cached.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shapesCache.get(state.m_61124_(AGE, Integer.valueOf(0)));
    }

    /**
     * Delegates to the position-based overload, so player placement and m_49245_ share one rule.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.getStateForPlacement(context.m_43725_(), context.m_8083_());
    }

    protected BlockState getStateForPlacement(BlockGetter level, BlockPos pos) {
        BlockPos blockpos = pos.m_7495_();
        BlockState blockstate = level.m_8055_(blockpos);
        // Side flags are only worked out when the block below neither can catch fire upward nor
        // has a sturdy top face. Each flag is set when the neighbour can catch fire on the face
        // toward this position.
        if (!this.canCatchFire(level, blockpos, Direction.UP) && !blockstate.m_60783_(level, blockpos, Direction.UP)) {
            BlockState blockstate1 = this.m_49966_();

            // Walks all six directions. DOWN has no entry in PROPERTY_BY_DIRECTION, so the null
            // check skips it and no downward flag is ever set.
            for (Direction direction : Direction.values()) {
                BooleanProperty booleanproperty = PROPERTY_BY_DIRECTION.get(direction);
                if (booleanproperty != null) {
                    blockstate1 = blockstate1.m_61124_(
                            booleanproperty, Boolean.valueOf(this.canCatchFire(level, pos.m_121945_(direction), direction.m_122424_()))
                    );
                }
            }

            return blockstate1;
        } else {
            return this.m_49966_();
        }
    }


    /**
     * Survives when the block below satisfies m_60783_ facing UP, or when any of the six
     * neighbours can catch fire on the face toward this position.
     */
    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos blockpos = pPos.m_7495_();
        return pLevel.m_8055_(blockpos).m_60783_(pLevel, blockpos, Direction.UP) || this.isValidFireLocation(pLevel, pPos);
    }


    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Rescheduled first, so the tick cycle continues even through the early returns below; the
        // delay is 30 to 39 ticks.
        pLevel.m_186460_(pPos, this, getFireTickDelay(pLevel.f_46441_));
        // Everything else runs only while game rule f_46131_ is true. With it off, the fire just
        // keeps rescheduling itself.
        if (pLevel.m_46469_().m_46207_(GameRules.f_46131_)) {
            if (!pState.m_60710_(pLevel, pPos)) {
                pLevel.m_7471_(pPos, false);
            }

            BlockState blockstate = pLevel.m_8055_(pPos.m_7495_());
            // A block below that is a fire source facing UP exempts the fire from the rain check
            // and from both burn-out checks further down.
            boolean flag = blockstate.isFireSource(pLevel, pPos, Direction.UP);
            int i = pState.m_61143_(AGE);
            // The rain chance grows with age: age 0 gives 0.2, age 10 gives 0.2 + 0.30 = 0.5, and
            // age 15 gives 0.65.
            if (!flag && pLevel.m_46471_() && this.isNearRain(pLevel, pPos) && pRandom.m_188501_() < 0.2F + (float)i * 0.03F) {
                pLevel.m_7471_(pPos, false);
            } else {
                // nextInt(3) yields 0, 1 or 2, which halve to 0, 0 or 1, so the age rises by one
                // with chance 1/3 and stops at 15. The state is written with flag 4 only when the
                // age actually changed.
                int j = Math.min(15, i + pRandom.m_188503_(3) / 2);
                if (i != j) {
                    pState = pState.m_61124_(AGE, Integer.valueOf(j));
                    pLevel.m_7731_(pPos, pState, 4);
                }

                if (!flag) {
                    // With no flammable neighbour, the tick ends here without spreading. The fire
                    // is removed if the block below fails m_60783_ facing UP or once its age
                    // exceeds 3, and is otherwise kept.
                    if (!this.isValidFireLocation(pLevel, pPos)) {
                        BlockPos blockpos = pPos.m_7495_();
                        if (!pLevel.m_8055_(blockpos).m_60783_(pLevel, blockpos, Direction.UP) || i > 3) {
                            pLevel.m_7471_(pPos, false);
                        }

                        return;
                    }

                    // A fire at full age 15 whose block below cannot catch fire upward goes out
                    // with chance 1/4 per tick.
                    if (i == 15 && pRandom.m_188503_(4) == 0 && !this.canCatchFire(pLevel, pPos.m_7495_(), Direction.UP)) {
                        pLevel.m_7471_(pPos, false);
                        return;
                    }
                }

                // Under biome tag f_263839_, the bounds passed to tryCatchFire drop by 50, which
                // makes burning likelier, while the spread odds further down are halved.
                boolean flag1 = pLevel.m_204166_(pPos).m_203656_(BiomeTags.f_263839_);
                int k = flag1 ? -50 : 0;
                // Each neighbour is paired with the Direction passed as its face, and a lower
                // bound means a likelier burn. Example: flammability 60 gives 60/300 = 20% for the
                // four side calls and 60/250 = 24% for the two vertical ones, or 24% and 60/200 =
                // 30% under the biome tag.
                this.tryCatchFire(pLevel, pPos.m_122029_(), 300 + k, pRandom, i, Direction.WEST);
                this.tryCatchFire(pLevel, pPos.m_122024_(), 300 + k, pRandom, i, Direction.EAST);
                this.tryCatchFire(pLevel, pPos.m_7495_(), 250 + k, pRandom, i, Direction.UP);
                this.tryCatchFire(pLevel, pPos.m_7494_(), 250 + k, pRandom, i, Direction.DOWN);
                this.tryCatchFire(pLevel, pPos.m_122012_(), 300 + k, pRandom, i, Direction.SOUTH);
                this.tryCatchFire(pLevel, pPos.m_122019_(), 300 + k, pRandom, i, Direction.NORTH);
                BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();

                // Spread into nearby air blocks, with lower odds the higher above the fire
                for(int l = -1; l <= 1; ++l) {
                    for(int i1 = -1; i1 <= 1; ++i1) {
                        for(int j1 = -1; j1 <= 4; ++j1) {
                            if (l != 0 || j1 != 0 || i1 != 0) {
                                // The box covers x and z offsets from -1 to 1 and y offsets from
                                // -1 to 4, which is 53 positions once the fire's own position is
                                // skipped. The bound k1 is 100 up to one block above the fire,
                                // then 200, 300 and 400 for y offsets 2, 3 and 4.
                                int k1 = 100;
                                if (j1 > 1) {
                                    k1 += (j1 - 1) * 100;
                                }

                                // The one mutable position is moved to pPos plus (l, j1, i1) for
                                // each offset, so x takes l, y takes j1 and z takes i1.
                                blockpos$mutableblockpos.m_122154_(pPos, l, j1, i1);
                                int l1 = this.getIgniteOdds(pLevel, blockpos$mutableblockpos);
                                if (l1 > 0) {
                                    // Higher age lowers the odds. Example: neighbour spread speed
                                    // 60, m_19028_ value 2 and age 0 give (60 + 40 + 14) / 30 = 3,
                                    // which passes when nextInt(100) <= 3, a 4% chance. Under the
                                    // biome tag it is halved to 1, a 2% chance.
                                    int i2 = (l1 + 40 + pLevel.m_46791_().m_19028_() * 7) / (i + 30);
                                    if (flag1) {
                                        i2 /= 2;
                                    }

                                    // A result of 0 never spreads, even though nextInt can return
                                    // 0. In a raining level, positions flagged by isNearRain are
                                    // skipped.
                                    if (i2 > 0
                                            && pRandom.m_188503_(k1) <= i2
                                            && (!pLevel.m_46471_() || !this.isNearRain(pLevel, blockpos$mutableblockpos))) {
                                        // The new fire takes the source's age, plus one when
                                        // nextInt(5) returns 4 (one time in five), capped at 15,
                                        // and is written with flag 3.
                                        int j2 = Math.min(15, i + pRandom.m_188503_(5) / 4);
                                        pLevel.m_7731_(blockpos$mutableblockpos,
                                                this.getStateWithAge(pLevel, blockpos$mutableblockpos, j2), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when m_46758_ holds at the position or at any of the four neighbours from m_122024_,
     * m_122029_, m_122012_ and m_122019_. The positions above and below are not checked.
     */
    protected boolean isNearRain(Level level, BlockPos pos) {
        return level.m_46758_(pos)
                || level.m_46758_(pos.m_122024_())
                || level.m_46758_(pos.m_122029_())
                || level.m_46758_(pos.m_122012_())
                || level.m_46758_(pos.m_122019_());
    }

    /**
     * Both lookups return 0 for any state that has the f_61362_ property set to true. Otherwise
     * they return the map value for its block, which is 0 when the block was never registered.
     */
    public int getBurnOdds(BlockState blockState) {
        return blockState.m_61138_(BlockStateProperties.f_61362_) && blockState.m_61143_(BlockStateProperties.f_61362_) ? 0 : this.burnOdds.getInt(blockState.m_60734_());
    }

    public int getIgniteOdds(BlockState blockState) {
        return blockState.m_61138_(BlockStateProperties.f_61362_) && blockState.m_61143_(BlockStateProperties.f_61362_) ? 0 : this.igniteOdds.getInt(blockState.m_60734_());
    }

    /**
     * Burns a neighbour with probability flammability/chance, so flammability 0 never burns. On a
     * hit, onCaughtFire runs first with a null igniter. The block then becomes fire with chance
     * 5/(age+10) if m_46758_ is false there, and is removed otherwise; age 0 gives 50% and age 15
     * gives about 20%.
     */
    private void tryCatchFire(Level level, BlockPos pos, int chance, RandomSource random, int age, Direction face) {
        int i = level.m_8055_(pos).getFlammability(level, pos, face);
        if (random.m_188503_(chance) < i) {
            BlockState blockstate = level.m_8055_(pos);
            blockstate.onCaughtFire(level, pos, face, null);
            if (random.m_188503_(age + 10) < 5 && !level.m_46758_(pos)) {
                // The placed fire keeps the source's age, or one more with chance 1/5, never above
                // 15.
                int j = Math.min(age + random.m_188503_(5) / 4, 15);
                level.m_7731_(pos, getStateWithAge(level, pos, j), 3);
            } else {
                level.m_7471_(pos, false);
            }
        }
    }

    /**
     * Static entry used by getStateWithAge. It always asks the registered
     * ModBlocks.ASHES_FIRE_BLOCK instance, so the cast throws ClassCastException if that entry
     * holds another block type.
     */
    public static BlockState m_49245_(BlockGetter pReader, BlockPos pPos) {
        BlockPos blockpos = pPos.m_7495_();
        pReader.m_8055_(blockpos);
        return ((AshesFireBlock) ModBlocks.ASHES_FIRE_BLOCK.get()).getStateForPlacement(pReader, pPos);
    }

    @Override
    public void m_214162_(BlockState blockState, Level level, BlockPos blockPos, RandomSource random) {
        // One call in 24 plays SoundEvents.f_11936_ at the block centre, with volume from 1 to 2
        // and pitch from 0.3 to 1.0.
        if (random.m_188503_(24) == 0) {
            level.m_7785_(
                    (double)blockPos.m_123341_() + 0.5,
                    (double)blockPos.m_123342_() + 0.5,
                    (double)blockPos.m_123343_() + 0.5,
                    SoundEvents.f_11936_,
                    SoundSource.BLOCKS,
                    1.0F + random.m_188501_(),
                    random.m_188501_() * 0.7F + 0.3F,
                    false
            );
        }

        BlockPos blockpos = blockPos.m_7495_();
        BlockState blockstate = level.m_8055_(blockpos);
        // When the block below has no ignite odds and fails m_60783_ facing UP, particles hug each
        // neighbouring face whose block has ignite odds, two per face; the face below is never
        // used.
        if (!this.m_7599_(blockstate) && !blockstate.m_60783_(level, blockpos, Direction.UP)) {
            if (this.m_7599_(level.m_8055_(blockPos.m_122024_()))) {
                for(int j = 0; j < 2; ++j) {
                    // For this face, x stays within 0.1 of the block's low x edge while y and z
                    // spread over the whole face. The other faces follow the same pattern on their
                    // own axis.
                    double d3 = (double)blockPos.m_123341_() + random.m_188500_() * 0.1F;
                    double d8 = (double)blockPos.m_123342_() + random.m_188500_();
                    double d13 = (double)blockPos.m_123343_() + random.m_188500_();
                    level.m_7106_(ParticleTypes.f_123755_, d3, d8, d13, 0.0, 0.0, 0.0);
                }
            }

            if (this.m_7599_(level.m_8055_(blockPos.m_122029_()))) {
                for(int k = 0; k < 2; ++k) {
                    double d4 = (double)(blockPos.m_123341_() + 1) - random.m_188500_() * 0.1F;
                    double d9 = (double)blockPos.m_123342_() + random.m_188500_();
                    double d14 = (double)blockPos.m_123343_() + random.m_188500_();
                    level.m_7106_(ParticleTypes.f_123755_, d4, d9, d14, 0.0, 0.0, 0.0);
                }
            }

            if (this.m_7599_(level.m_8055_(blockPos.m_122012_()))) {
                for(int l = 0; l < 2; ++l) {
                    double d5 = (double)blockPos.m_123341_() + random.m_188500_();
                    double d10 = (double)blockPos.m_123342_() + random.m_188500_();
                    double d15 = (double)blockPos.m_123343_() + random.m_188500_() * 0.1F;
                    level.m_7106_(ParticleTypes.f_123755_, d5, d10, d15, 0.0, 0.0, 0.0);
                }
            }

            if (this.m_7599_(level.m_8055_(blockPos.m_122019_()))) {
                for(int i1 = 0; i1 < 2; ++i1) {
                    double d6 = (double)blockPos.m_123341_() + random.m_188500_();
                    double d11 = (double)blockPos.m_123342_() + random.m_188500_();
                    double d16 = (double)(blockPos.m_123343_() + 1) - random.m_188500_() * 0.1F;
                    level.m_7106_(ParticleTypes.f_123755_, d6, d11, d16, 0.0, 0.0, 0.0);
                }
            }

            if (this.m_7599_(level.m_8055_(blockPos.m_7494_()))) {
                for(int j1 = 0; j1 < 2; ++j1) {
                    double d7 = (double)blockPos.m_123341_() + random.m_188500_();
                    double d12 = (double)(blockPos.m_123342_() + 1) - random.m_188500_() * 0.1F;
                    double d17 = (double)blockPos.m_123343_() + random.m_188500_();
                    level.m_7106_(ParticleTypes.f_123755_, d7, d12, d17, 0.0, 0.0, 0.0);
                }
            }
        } else {
            // Otherwise three particles appear in the upper half of the block, with y between
            // pos.y + 0.5 and pos.y + 1.
            for(int i = 0; i < 3; ++i) {
                double d0 = (double)blockPos.m_123341_() + random.m_188500_();
                double d1 = (double)blockPos.m_123342_() + random.m_188500_() * 0.5 + 0.5;
                double d2 = (double)blockPos.m_123343_() + random.m_188500_();
                level.m_7106_(ParticleTypes.f_123755_, d0, d1, d2, 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Recomputes the side flags via m_49245_ and then applies the given age, but only when the
     * result is the registered ASHES_FIRE_BLOCK; any other state passes through unchanged.
     */
    private BlockState getStateWithAge(LevelAccessor pLevel, BlockPos pPos, int pAge) {
        BlockState blockstate = m_49245_(pLevel, pPos);
        return blockstate.m_60713_(ModBlocks.ASHES_FIRE_BLOCK.get()) ? blockstate.m_61124_(AGE, Integer.valueOf(pAge)) : blockstate;
    }

    /**
     * Tests all six neighbours, each on its face toward this position, and stops at the first one
     * that can catch fire. Both m_7898_ and the tick's spreading step depend on this check.
     */
    private boolean isValidFireLocation(BlockGetter level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (this.canCatchFire(level, pos.m_121945_(direction), direction.m_122424_())) {
                return true;
            }
        }

        return false;
    }

    private boolean isPlayer(LivingEntity entity){
        return entity instanceof Player;
    }


    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Entities for which m_5825_ is false get m_20094_ raised by one. Only when that value was
        // -1 and so reads 0 afterwards does m_20254_(8) get called.
        if (!entity.m_5825_()) {
            entity.m_7311_(entity.m_20094_() + 1);
            if (entity.m_20094_() == 0) {
                entity.m_20254_(8);
            }
        }
        DamageSource fire =  entity.m_269291_().m_269549_();

        // Tag the fire damage so it is recognised as ashes fire
        ((IDamageSource)(Object)fire).ashes$setAshesFire(true);
        if (entity instanceof LivingEntity living) {
            // bonus starts at 1 and grows by MathUtil.scalingReduceByHundred of the current
            // EFFECT_ASH_BURNING amplifier.
            float bonus = 1;
            MobEffectInstance effectInstance = living.m_21124_(ModEffects.EFFECT_ASH_BURNING.get());
            if (effectInstance != null) {
                bonus += MathUtil.scalingReduceByHundred(effectInstance.m_19564_());
            }
            // Players always take 2 damage. Other entities take 5% of m_21233_ times bonus; for
            // example, m_21233_ of 20 with no effect gives 1.0.
            float damage = isPlayer(living) ? 2f : (living.m_21233_() * 0.05f * bonus);
            boolean fireHurt = entity.m_6469_(fire, damage);
            // Only a hit that m_6469_ reports as landed refreshes the effect, and only on entities
            // that implement IForceEffectAdder.
            if (fireHurt) {
                if (living instanceof IForceEffectAdder adder) {
                    // Each landed hit raises the level by one. With no effect the amplifier is 0;
                    // an existing amplifier 2 is removed and re-added as 3. The result then passes
                    // through Mth.m_14045_ with bounds 0 and 255.
                    int lv = 1;
                    if (effectInstance != null) {
                        lv += effectInstance.m_19564_();
                        living.m_6234_(ModEffects.EFFECT_ASH_BURNING.get());
                    } else lv -= 1;
                    lv = Mth.m_14045_(lv, 0, 255);
                    // The fresh instance lasts 240 ticks at amplifier lv and is added through
                    // ashes$forceAddEffectUnchecked rather than the normal path.
                    MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(),
                            240, lv, false, true,true);
                    adder.ashes$forceAddEffectUnchecked(instance);
                }
            }
        }
        // The parent's entity handling runs while the damage-source tag is still set. The tag is
        // reset right after, so it is set only while this method's damage calls run.
        super.m_7892_(state, level, pos, entity);
        ((IDamageSource)(Object)fire).ashes$setAshesFire(false);
    }

    /**
     * Unlike the map-based overload, this reads the world. It returns 0 unless m_46859_ holds at
     * pos, and otherwise the highest getFireSpreadSpeed among the six neighbours on their faces
     * toward pos.
     */
    private int getIgniteOdds(LevelReader level, BlockPos pos) {
        if (!level.m_46859_(pos)) {
            return 0;
        } else {
            int i = 0;

            for(Direction direction : Direction.values()) {
                BlockState blockstate = level.m_8055_(pos.m_121945_(direction));
                i = Math.max(
                        blockstate.getFireSpreadSpeed(level, pos.m_121945_(direction), direction.m_122424_()),
                        i
                );
            }

            return i;
        }
    }

    /**
     * Depends on the odds maps, so it returns false for every state until bootStrap has filled
     * them.
     */
    protected boolean m_7599_(BlockState pState) {
        return this.getIgniteOdds(pState) > 0;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // After the parent's placement handling, schedules the first tick; m_213897_ then keeps
        // the cycle going by rescheduling itself each time.
        super.m_6807_(state, level, pos, oldState, isMoving);
        level.m_186460_(pos, this, getFireTickDelay(level.f_46441_));
    }

    private static int getFireTickDelay(RandomSource rand) {
        // Uniform delay of 30 to 39 ticks, since nextInt(10) yields 0 to 9.
        return 30 + rand.m_188503_(10);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only these six properties exist on the state. The constructor's default state and the
        // 32-entry shape cache both depend on this list.
        builder.m_61104_(AGE, NORTH, EAST, SOUTH, WEST, UP);
    }

    /**
     * Rejects Blocks.f_50016_ with IllegalArgumentException. Registering the same block again
     * overwrites both of its values.
     */
    private void setFlammable(Block blockIn, int igniteOdds, int burnOdds) {
        if (blockIn == Blocks.f_50016_) {
            throw new IllegalArgumentException("Tried to set air on fire... This is bad.");
        } else {
            this.igniteOdds.put(blockIn, igniteOdds);
            this.burnOdds.put(blockIn, burnOdds);
        }
    }

    public boolean canCatchFire(BlockGetter world, BlockPos pos, Direction face) {
        // Asks the target state's own isFlammable for the given face. The odds maps filled by
        // setFlammable play no part in this check.
        return world.m_8055_(pos).isFlammable(world, pos, face);
    }


    /**
     * Fills the odds maps of the registered instance as (ignite, burn) pairs. It must run once
     * ModBlocks.ASHES_FIRE_BLOCK can be resolved, and before m_7599_ is expected to report any
     * block as burnable.
     */
    public static void bootStrap(){
        AshesFireBlock fireblock = (AshesFireBlock) ModBlocks.ASHES_FIRE_BLOCK.get();

        fireblock.setFlammable(Blocks.f_50705_, 5, 20);
        fireblock.setFlammable(Blocks.f_50741_, 5, 20);
        fireblock.setFlammable(Blocks.f_50742_, 5, 20);
        fireblock.setFlammable(Blocks.f_50743_, 5, 20);
        fireblock.setFlammable(Blocks.f_50744_, 5, 20);
        fireblock.setFlammable(Blocks.f_271304_, 5, 20);
        fireblock.setFlammable(Blocks.f_50745_, 5, 20);
        fireblock.setFlammable(Blocks.f_220865_, 5, 20);
        fireblock.setFlammable(Blocks.f_244477_, 5, 20);
        fireblock.setFlammable(Blocks.f_244489_, 5, 20);
        fireblock.setFlammable(Blocks.f_50398_, 5, 20);
        fireblock.setFlammable(Blocks.f_50399_, 5, 20);
        fireblock.setFlammable(Blocks.f_50400_, 5, 20);
        fireblock.setFlammable(Blocks.f_50401_, 5, 20);
        fireblock.setFlammable(Blocks.f_50402_, 5, 20);
        fireblock.setFlammable(Blocks.f_271301_, 5, 20);
        fireblock.setFlammable(Blocks.f_50403_, 5, 20);
        fireblock.setFlammable(Blocks.f_220851_, 5, 20);
        fireblock.setFlammable(Blocks.f_244004_, 5, 20);
        fireblock.setFlammable(Blocks.f_244230_, 5, 20);
        fireblock.setFlammable(Blocks.f_50192_, 5, 20);
        fireblock.setFlammable(Blocks.f_50474_, 5, 20);
        fireblock.setFlammable(Blocks.f_50475_, 5, 20);
        fireblock.setFlammable(Blocks.f_50476_, 5, 20);
        fireblock.setFlammable(Blocks.f_50477_, 5, 20);
        fireblock.setFlammable(Blocks.f_271274_, 5, 20);
        fireblock.setFlammable(Blocks.f_50478_, 5, 20);
        fireblock.setFlammable(Blocks.f_220850_, 5, 20);
        fireblock.setFlammable(Blocks.f_244313_, 5, 20);
        fireblock.setFlammable(Blocks.f_50132_, 5, 20);
        fireblock.setFlammable(Blocks.f_50479_, 5, 20);
        fireblock.setFlammable(Blocks.f_50480_, 5, 20);
        fireblock.setFlammable(Blocks.f_50481_, 5, 20);
        fireblock.setFlammable(Blocks.f_50482_, 5, 20);
        fireblock.setFlammable(Blocks.f_271219_, 5, 20);
        fireblock.setFlammable(Blocks.f_50483_, 5, 20);
        fireblock.setFlammable(Blocks.f_220852_, 5, 20);
        fireblock.setFlammable(Blocks.f_244641_, 5, 20);
        fireblock.setFlammable(Blocks.f_50086_, 5, 20);
        fireblock.setFlammable(Blocks.f_50270_, 5, 20);
        fireblock.setFlammable(Blocks.f_50269_, 5, 20);
        fireblock.setFlammable(Blocks.f_50271_, 5, 20);
        fireblock.setFlammable(Blocks.f_50372_, 5, 20);
        fireblock.setFlammable(Blocks.f_271206_, 5, 20);
        fireblock.setFlammable(Blocks.f_50373_, 5, 20);
        fireblock.setFlammable(Blocks.f_220848_, 5, 20);
        fireblock.setFlammable(Blocks.f_243755_, 5, 20);
        fireblock.setFlammable(Blocks.f_244193_, 5, 20);
        // This group registers 5 for both values, which is lower burn odds than the 5/20 entries
        // above.
        fireblock.setFlammable(Blocks.f_49999_, 5, 5);
        fireblock.setFlammable(Blocks.f_50000_, 5, 5);
        fireblock.setFlammable(Blocks.f_50001_, 5, 5);
        fireblock.setFlammable(Blocks.f_50002_, 5, 5);
        fireblock.setFlammable(Blocks.f_50003_, 5, 5);
        fireblock.setFlammable(Blocks.f_271170_, 5, 5);
        fireblock.setFlammable(Blocks.f_50004_, 5, 5);
        fireblock.setFlammable(Blocks.f_220832_, 5, 5);
        fireblock.setFlammable(Blocks.f_256831_, 5, 5);
        fireblock.setFlammable(Blocks.f_50010_, 5, 5);
        fireblock.setFlammable(Blocks.f_50005_, 5, 5);
        fireblock.setFlammable(Blocks.f_50006_, 5, 5);
        fireblock.setFlammable(Blocks.f_50007_, 5, 5);
        fireblock.setFlammable(Blocks.f_50008_, 5, 5);
        fireblock.setFlammable(Blocks.f_271326_, 5, 5);
        fireblock.setFlammable(Blocks.f_50009_, 5, 5);
        fireblock.setFlammable(Blocks.f_220835_, 5, 5);
        fireblock.setFlammable(Blocks.f_256740_, 5, 5);
        fireblock.setFlammable(Blocks.f_50044_, 5, 5);
        fireblock.setFlammable(Blocks.f_50045_, 5, 5);
        fireblock.setFlammable(Blocks.f_50046_, 5, 5);
        fireblock.setFlammable(Blocks.f_50047_, 5, 5);
        fireblock.setFlammable(Blocks.f_50048_, 5, 5);
        fireblock.setFlammable(Blocks.f_271145_, 5, 5);
        fireblock.setFlammable(Blocks.f_50049_, 5, 5);
        fireblock.setFlammable(Blocks.f_220837_, 5, 5);
        fireblock.setFlammable(Blocks.f_50011_, 5, 5);
        fireblock.setFlammable(Blocks.f_50012_, 5, 5);
        fireblock.setFlammable(Blocks.f_50013_, 5, 5);
        fireblock.setFlammable(Blocks.f_50014_, 5, 5);
        fireblock.setFlammable(Blocks.f_50015_, 5, 5);
        fireblock.setFlammable(Blocks.f_271348_, 5, 5);
        fireblock.setFlammable(Blocks.f_50043_, 5, 5);
        fireblock.setFlammable(Blocks.f_220836_, 5, 5);
        fireblock.setFlammable(Blocks.f_220833_, 5, 20);
        // From here the pairs rise to 30/60 and later 60/100 and 60/20, so these blocks have
        // higher ignite odds than the earlier groups.
        fireblock.setFlammable(Blocks.f_50050_, 30, 60);
        fireblock.setFlammable(Blocks.f_50051_, 30, 60);
        fireblock.setFlammable(Blocks.f_50052_, 30, 60);
        fireblock.setFlammable(Blocks.f_50053_, 30, 60);
        fireblock.setFlammable(Blocks.f_50054_, 30, 60);
        fireblock.setFlammable(Blocks.f_271115_, 30, 60);
        fireblock.setFlammable(Blocks.f_50055_, 30, 60);
        fireblock.setFlammable(Blocks.f_220838_, 30, 60);
        fireblock.setFlammable(Blocks.f_50078_, 30, 20);
        fireblock.setFlammable(Blocks.f_50077_, 15, 100);
        fireblock.setFlammable(Blocks.f_50034_, 60, 100);
        fireblock.setFlammable(Blocks.f_50035_, 60, 100);
        fireblock.setFlammable(Blocks.f_50036_, 60, 100);
        fireblock.setFlammable(Blocks.f_50355_, 60, 100);
        fireblock.setFlammable(Blocks.f_50356_, 60, 100);
        fireblock.setFlammable(Blocks.f_50357_, 60, 100);
        fireblock.setFlammable(Blocks.f_50358_, 60, 100);
        fireblock.setFlammable(Blocks.f_50359_, 60, 100);
        fireblock.setFlammable(Blocks.f_50360_, 60, 100);
        fireblock.setFlammable(Blocks.f_50111_, 60, 100);
        fireblock.setFlammable(Blocks.f_50112_, 60, 100);
        fireblock.setFlammable(Blocks.f_50113_, 60, 100);
        fireblock.setFlammable(Blocks.f_50114_, 60, 100);
        fireblock.setFlammable(Blocks.f_50115_, 60, 100);
        fireblock.setFlammable(Blocks.f_50116_, 60, 100);
        fireblock.setFlammable(Blocks.f_50117_, 60, 100);
        fireblock.setFlammable(Blocks.f_50118_, 60, 100);
        fireblock.setFlammable(Blocks.f_50119_, 60, 100);
        fireblock.setFlammable(Blocks.f_50120_, 60, 100);
        fireblock.setFlammable(Blocks.f_50121_, 60, 100);
        fireblock.setFlammable(Blocks.f_50071_, 60, 100);
        fireblock.setFlammable(Blocks.f_271329_, 60, 100);
        fireblock.setFlammable(Blocks.f_276668_, 60, 100);
        fireblock.setFlammable(Blocks.f_50070_, 60, 100);
        fireblock.setFlammable(Blocks.f_271445_, 60, 100);
        fireblock.setFlammable(Blocks.f_50041_, 30, 60);
        fireblock.setFlammable(Blocks.f_50042_, 30, 60);
        fireblock.setFlammable(Blocks.f_50096_, 30, 60);
        fireblock.setFlammable(Blocks.f_50097_, 30, 60);
        fireblock.setFlammable(Blocks.f_50098_, 30, 60);
        fireblock.setFlammable(Blocks.f_50099_, 30, 60);
        fireblock.setFlammable(Blocks.f_50100_, 30, 60);
        fireblock.setFlammable(Blocks.f_50101_, 30, 60);
        fireblock.setFlammable(Blocks.f_50102_, 30, 60);
        fireblock.setFlammable(Blocks.f_50103_, 30, 60);
        fireblock.setFlammable(Blocks.f_50104_, 30, 60);
        fireblock.setFlammable(Blocks.f_50105_, 30, 60);
        fireblock.setFlammable(Blocks.f_50106_, 30, 60);
        fireblock.setFlammable(Blocks.f_50107_, 30, 60);
        fireblock.setFlammable(Blocks.f_50108_, 30, 60);
        fireblock.setFlammable(Blocks.f_50109_, 30, 60);
        fireblock.setFlammable(Blocks.f_50191_, 15, 100);
        fireblock.setFlammable(Blocks.f_50353_, 5, 5);
        fireblock.setFlammable(Blocks.f_50335_, 60, 20);
        fireblock.setFlammable(Blocks.f_50716_, 15, 20);
        fireblock.setFlammable(Blocks.f_50336_, 60, 20);
        fireblock.setFlammable(Blocks.f_50337_, 60, 20);
        fireblock.setFlammable(Blocks.f_50338_, 60, 20);
        fireblock.setFlammable(Blocks.f_50339_, 60, 20);
        fireblock.setFlammable(Blocks.f_50340_, 60, 20);
        fireblock.setFlammable(Blocks.f_50341_, 60, 20);
        fireblock.setFlammable(Blocks.f_50342_, 60, 20);
        fireblock.setFlammable(Blocks.f_50343_, 60, 20);
        fireblock.setFlammable(Blocks.f_50344_, 60, 20);
        fireblock.setFlammable(Blocks.f_50345_, 60, 20);
        fireblock.setFlammable(Blocks.f_50346_, 60, 20);
        fireblock.setFlammable(Blocks.f_50347_, 60, 20);
        fireblock.setFlammable(Blocks.f_50348_, 60, 20);
        fireblock.setFlammable(Blocks.f_50349_, 60, 20);
        fireblock.setFlammable(Blocks.f_50350_, 60, 20);
        fireblock.setFlammable(Blocks.f_50351_, 60, 20);
        fireblock.setFlammable(Blocks.f_50577_, 30, 60);
        fireblock.setFlammable(Blocks.f_50571_, 60, 60);
        fireblock.setFlammable(Blocks.f_50616_, 60, 60);
        fireblock.setFlammable(Blocks.f_50624_, 30, 20);
        fireblock.setFlammable(Blocks.f_50715_, 5, 20);
        fireblock.setFlammable(Blocks.f_50685_, 60, 100);
        fireblock.setFlammable(Blocks.f_50718_, 5, 20);
        fireblock.setFlammable(Blocks.f_50717_, 30, 20);
        fireblock.setFlammable(Blocks.f_152470_, 30, 60);
        fireblock.setFlammable(Blocks.f_152471_, 30, 60);
        fireblock.setFlammable(Blocks.f_152538_, 15, 60);
        fireblock.setFlammable(Blocks.f_152539_, 15, 60);
        fireblock.setFlammable(Blocks.f_152540_, 60, 100);
        fireblock.setFlammable(Blocks.f_152541_, 30, 60);
        fireblock.setFlammable(Blocks.f_152542_, 30, 60);
        fireblock.setFlammable(Blocks.f_152545_, 60, 100);
        fireblock.setFlammable(Blocks.f_152546_, 60, 100);
        fireblock.setFlammable(Blocks.f_152547_, 60, 100);
        fireblock.setFlammable(Blocks.f_152548_, 30, 60);
        fireblock.setFlammable(Blocks.f_152475_, 15, 100);


    }
}
