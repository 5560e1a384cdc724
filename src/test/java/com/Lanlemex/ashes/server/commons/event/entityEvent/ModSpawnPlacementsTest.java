/*
 * Checks the spawn rules that the mod registers for its mobs by asking SpawnPlacements whether a
 * natural spawn may happen at one fixed spot, POS. canSpawn sets only the block under POS, so
 * tests build the rest of the scene by placing blocks at POS or above it before the call. The
 * level belongs to the test instance, so blocks placed in one test do not reach another.
 */
package com.Lanlemex.ashes.server.commons.event.entityEvent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModSpawnPlacementsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel(null);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
    }

    /**
     * Only the block below POS is replaced; a block a test has put at POS or above stays, which is
     * how the room and air checks are set up.
     */
    private boolean canSpawn(EntityType<?> type, Block below) {
        this.level.m_46597_(POS.m_7495_(), below.m_49966_());
        // Uses the NATURAL spawn type and the level's own random source.
        return SpawnPlacements.m_217074_(type, this.level, MobSpawnType.NATURAL, POS, this.level.m_213780_());
    }

    @Test
    void commonSetupPlacesTheMobsWithTheirRules() {
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(ModEntities.ASHES_SKELETON.get()));
        assertEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.m_21752_(ModEntities.ASHES_ALLAY.get()));
        assertTrue(this.canSpawn(ModEntities.ASHES_CREEPER.get(), ModBlocks.ASHESRACK.get()));
    }

    @Test
    void groundMonstersNeedASolidBlockBelowAndRoomAtTheSpot() {
        // With air below there is nothing to stand on.
        assertFalse(this.canSpawn(ModEntities.ASHES_REAPER.get(), Blocks.f_50016_));
        // A block at the spawn spot itself leaves no room, even over a ground block that is
        // otherwise accepted.
        this.level.m_46597_(POS, ModBlocks.ASHESRACK.get().m_49966_());
        assertFalse(this.canSpawn(ModEntities.ASHES_SKELETON.get(), ModBlocks.ASHESRACK.get()));
    }

    @Test
    void wolvesNeedTheirSpawnBlockBelowAndAirAbove() {
        // The blocks of ashes:ashes_wolves_spawn, as the server start bound the mod's tag.
        assertTrue(this.canSpawn(ModEntities.ASHES_WOLF.get(), ModBlocks.ASHES_DIRT.get()));
        // An ashesite block below is refused because it is not one of the wolf's spawn blocks.
        assertFalse(this.canSpawn(ModEntities.ASHES_WOLF.get(), ModBlocks.ASHESITE_BLOCK.get()));
        // Filling the space above POS fails the air-above rule even though the dirt below is
        // accepted.
        this.level.m_46597_(POS.m_7494_(), ModBlocks.ASHESRACK.get().m_49966_());
        assertFalse(this.canSpawn(ModEntities.ASHES_WOLF.get(), ModBlocks.ASHES_DIRT.get()));
    }
}
