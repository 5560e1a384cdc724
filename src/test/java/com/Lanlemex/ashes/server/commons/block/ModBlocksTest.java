/*
 * Checks block behaviour in levels built without a server. The cases are the skull pattern that
 * summons the ashes wither, skulls standing on a top face and hanging on a side, a stunned player
 * who cannot place, the ashes fire's fuel odds and the damage it does, budding scarlet stone
 * growth, pointed scarlet stone hanging below dirt, and the shrieker reacting to a player.
 * Placements go through the player's game mode with a built block hit, the same path as a
 * right-click, and the world is advanced with the level's own tick.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.blockTile.AshesShriekerBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModBlocksTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /** A player holding an ashes skeleton head right-clicks the top of the block. */
    private static void placeSkullOn(ServerLevel level, BlockPos below) {
        // The new player stays at its default position; only the aimed face matters for placing.
        placeSkullOn(level, below, new ServerPlayer(level));
    }

    /**
     * Clicks the top face.
     */
    private static void placeSkullOn(ServerLevel level, BlockPos below, ServerPlayer player) {
        placeSkullOn(level, below, Direction.UP, player);
    }

    /** The player right-clicks that face of the block with an ashes skeleton head. */
    private static void placeSkullOn(ServerLevel level, BlockPos block, Direction face, ServerPlayer player) {
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ASHES_SKELETON_HEAD.get()));
        // The hit point is the centre of the clicked face, the block centre moved half a block
        // along the face's normal; for the top of (1, 1, 0) that is (1.5, 2.0, 0.5).
        Vec3 hit = Vec3.m_82512_(block).m_82520_(face.m_122429_() * 0.5D, face.m_122430_() * 0.5D, face.m_122431_() * 0.5D);
        // A fresh skull is put in the main hand on each call, so repeated calls never run out of
        // items.
        player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, block, false));
    }

    @Test
    void theLastSkullOnAWitherPatternSummonsTheAshesWither() {
        ServerLevel level = new ServerLevel(null);
        Block dirt = ModBlocks.ASHES_DIRT.get();
        Block skull = ModBlocks.ASHES_SKELETON_SKULL.get();
        // A T of dirt: one block at the bottom and three across the row above it; the skulls go on
        // that row.
        for (BlockPos base : new BlockPos[]{new BlockPos(0, 0, 0), new BlockPos(-1, 1, 0), new BlockPos(0, 1, 0), new BlockPos(1, 1, 0)}) {
            level.m_46597_(base, dirt.m_49966_());
        }
        level.m_46597_(new BlockPos(-1, 2, 0), skull.m_49966_());
        level.m_46597_(new BlockPos(0, 2, 0), skull.m_49966_());
        BlockPos last = new BlockPos(1, 2, 0);
        // Clicking the top of (1, 1, 0) places the third skull at (1, 2, 0), which completes the
        // pattern.
        placeSkullOn(level, last.m_7495_());

        // get(0) throws if no wither was spawned inside the ±10 box.
        AshesWitherBoss wither = level.m_6443_(AshesWitherBoss.class, new AABB(-10, -10, -10, 10, 10, 10), e -> true).get(0);
        // The wither stands at x 0.5, the centre of the middle column, and at y 0.55.
        assertEquals(0.5D, wither.m_20185_());
        assertEquals(0.55D, wither.m_20186_(), 1.0E-6D);
        // The summon clears the pattern: the middle dirt and the last skull are air afterwards.
        assertTrue(level.m_8055_(new BlockPos(0, 1, 0)).m_60795_());
        assertTrue(level.m_8055_(last).m_60795_());
    }

    @Test
    void aSkullWithoutTheFullPatternSummonsNothing() {
        ServerLevel level = new ServerLevel(null);
        Block skull = ModBlocks.ASHES_SKELETON_SKULL.get();
        BlockPos pos = new BlockPos(0, 2, 0);
        level.m_46597_(new BlockPos(0, 1, 0), ModBlocks.ASHES_DIRT.get().m_49966_());
        placeSkullOn(level, pos.m_7495_());
        assertTrue(level.m_6443_(AshesWitherBoss.class, new AABB(-10, -10, -10, 10, 10, 10), e -> true).isEmpty());
        // The skull stays where it was placed, because there is no pattern to consume it.
        assertTrue(level.m_8055_(pos).m_60713_(skull));
    }

    @Test
    void aSkullOnTheSideOfABlockHangsOnItAndOnTheTopStands() {
        ServerLevel level = new ServerLevel(null);
        BlockPos dirt = BlockPos.f_121853_;
        level.m_46597_(dirt, ModBlocks.ASHES_DIRT.get().m_49966_());
        // The player stands south of the block and looks north, level, at its side.
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5D, 0.0D, 2.5D);
        player.m_146922_(180.0F);
        placeSkullOn(level, dirt, Direction.SOUTH, player);
        // A skull placed on a side face lands in the block next to that face, here one block
        // south.
        BlockState wall = level.m_8055_(dirt.m_121945_(Direction.SOUTH));
        assertTrue(wall.m_60713_(ModBlocks.WALL_ASHES_SKELETON_SKULL.get()));
        assertEquals(Direction.SOUTH, wall.m_61143_(ModWallSkullBlock.FACING));

        // The same player then clicks the top face, and the standing skull goes above the dirt.
        placeSkullOn(level, dirt, Direction.UP, player);
        assertTrue(level.m_8055_(dirt.m_7494_()).m_60713_(ModBlocks.ASHES_SKELETON_SKULL.get()));
    }

    @Test
    void aStunnedPlayerPlacesNothing() {
        ServerLevel level = new ServerLevel(null);
        level.m_46597_(BlockPos.f_121853_, ModBlocks.ASHES_DIRT.get().m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        // The stun lasts 100 ticks, so it is still active when the click happens.
        player.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 100));
        placeSkullOn(level, BlockPos.f_121853_, player);
        assertTrue(level.m_8055_(BlockPos.f_121853_.m_7494_()).m_60795_());
        // The stack stays at 1, so the item is not used up either.
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void theAshesFireKnowsItsFuelOnceTheModIsSetUp() {
        AshesFireBlock fire = (AshesFireBlock) ModBlocks.ASHES_FIRE_BLOCK.get();
        // Oak planks catch at 5 and burn at 20.
        assertEquals(5, fire.getIgniteOdds(Blocks.f_50705_.m_49966_()));
        assertEquals(20, fire.getBurnOdds(Blocks.f_50705_.m_49966_()));
    }

    @Test
    void buddingScarletStoneGrowsABudIntoAClusterOnEveryFace() {
        ServerLevel level = new ServerLevel(null);
        BlockPos pos = BlockPos.f_121853_;
        Block budding = ModBlocks.BUDDING_SCARLET_STONE.get();
        level.m_46597_(pos, budding.m_49966_());
        // Random ticks: each picks one face and advances what grows there by one stage.
        for (int i = 0; i < 2000; i++) {
            budding.m_213898_(level.m_8055_(pos), level, pos, level.f_46441_);
        }
        for (Direction direction : Direction.values()) {
            BlockState grown = level.m_8055_(pos.m_121945_(direction));
            assertTrue(grown.m_60713_(ModBlocks.SCARLET_STONE_CLUSTER.get()), direction.toString());
            assertEquals(direction, grown.m_61143_(ScarletStoneClusterBlock.FACING));
            // The budding stone's face holds it.
            assertTrue(grown.m_60710_(level, pos.m_121945_(direction)), direction.toString());
        }
    }

    @Test
    void pointedScarletStonePlacedUnderAshesDirtHangsFromIt() {
        ServerLevel level = new ServerLevel(null);
        BlockPos dirt = new BlockPos(0, 2, 0);
        level.m_46597_(dirt, ModBlocks.ASHES_DIRT.get().m_49966_());
        // The player looks up at the dirt's underside and right-clicks it.
        ServerPlayer player = new ServerPlayer(level);
        player.m_146926_(-60.0F);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.POINTED_SCARLET_STONE.get()));
        // The hit is at the centre of the underside, half a block below the dirt's centre, on the
        // DOWN face.
        BlockHitResult under = new BlockHitResult(Vec3.m_82512_(dirt).m_82520_(0.0D, -0.5D, 0.0D), Direction.DOWN, dirt, false);
        player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND, under);
        BlockState hanging = level.m_8055_(dirt.m_7495_());
        assertTrue(hanging.m_60713_(ModBlocks.POINTED_SCARLET_STONE.get()));
        // The stone points down, away from the dirt it hangs from.
        assertEquals(Direction.DOWN, hanging.m_61143_(PointedDripstoneBlock.f_154009_));
    }

    @Test
    void shriekerShrieksAtAPlayersVibrationAndStopsOnItsTick() {
        ServerLevel level = new ServerLevel(null);
        BlockPos pos = BlockPos.f_121853_;
        AshesShriekerBlock block = (AshesShriekerBlock) ModBlocks.ASHES_SHRIEKER_BLOCK.get();
        level.m_46597_(pos, block.m_49966_());
        AshesShriekerBlockEntity shrieker = (AshesShriekerBlockEntity) level.m_7702_(pos);
        // A player walking on the ground at its height moves onto it in the level's tick; the next tick runs its
        // block entity's ticker, which carries the vibration to it.
        ServerPlayer player = new ServerPlayer(level);
        // The player starts at x -0.5, next to the block on its west side, at the block's top
        // height, on the ground and moving +x at 1.0 a tick.
        player.m_6034_(-0.5D, AshesShriekerBlock.TOP_Y, 0.5D);
        player.m_6853_(true);
        player.m_20334_(1.0D, 0.0D, 0.0D);
        level.m_7967_(player);
        level.m_8793_(() -> true);
        // After the first tick the player has moved, but the vibration has not yet reached the
        // shrieker.
        assertFalse(level.m_8055_(pos).m_61143_(AshesShriekerBlock.SHRIEKING));
        level.m_8793_(() -> true);
        assertTrue(level.m_8055_(pos).m_61143_(AshesShriekerBlock.SHRIEKING));
        // While it shrieks, its listener takes no further event of this kind from the same player.
        assertFalse(shrieker.m_280445_().m_280080_(level, pos, GameEvent.f_157785_, GameEvent.Context.m_223717_(player)));

        // The block tick it scheduled stops it.
        for (int i = 0; i < 90 && level.m_8055_(pos).m_61143_(AshesShriekerBlock.SHRIEKING); i++) {
            level.m_8793_(() -> true);
        }
        assertFalse(level.m_8055_(pos).m_61143_(AshesShriekerBlock.SHRIEKING));
    }

    @Test
    void ashesFireBurnsWhatStandsInItAndStacksAshBurning() {
        ServerLevel level = new ServerLevel(null);
        BlockPos pos = BlockPos.f_121853_;
        Block fire = ModBlocks.ASHES_FIRE_BLOCK.get();
        level.m_46597_(pos, fire.m_49966_());
        // The creeper stands at the centre of the fire block's cell, so it is inside the fire.
        Creeper creeper = new Creeper(EntityType.f_20558_, level);
        creeper.m_6034_(0.5D, 0.0D, 0.5D);
        level.m_7967_(creeper);
        level.m_8793_(() -> true);
        // 5% of its max health.
        assertEquals(19.0F, creeper.m_21223_(), 1.0E-4F);
        assertTrue(creeper.m_6060_());
        // Amplifier 0 is the first stack of ash burning.
        assertEquals(0, creeper.m_21124_(ModEffects.EFFECT_ASH_BURNING.get()).m_19564_());
        // Out of the fire it burns on, hurt once a second (past the hit's invulnerability) as the fire counts down.
        creeper.m_6034_(3.5D, 0.0D, 0.5D);
        int burning = creeper.m_20094_();
        for (int i = 0; i < 40; i++) {
            level.m_8793_(() -> true);
        }
        // Exactly 40 fewer fire ticks after 40 level ticks, so nothing relit it once it left.
        assertEquals(burning - 40, creeper.m_20094_());
        assertTrue(creeper.m_21223_() < 19.0F);
    }
}
