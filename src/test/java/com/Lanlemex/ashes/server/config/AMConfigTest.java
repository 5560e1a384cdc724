/*
 * Writes a config file into a temporary game directory, starts the server side on it, then checks
 * what the start baked. A value inside its range is kept, one outside its range is clamped, and a
 * key the file leaves out keeps its default. It also checks that the brew's effect and the
 * skeleton's totem heal take the file's values rather than the defaults, so the start must run
 * after the file is written.
 */
package com.Lanlemex.ashes.server.config;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModPotion;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AMConfigTest {
    /**
     * JUnit gives each test a fresh empty directory here, and the start uses it as the game
     * directory.
     */
    @TempDir
    Path dir;

    @Test
    void theStartBakesTheLoadedConfigAndTheBrewAndTheSkeletonsTakeItNotItsDefaults() throws Exception {
        // Files.writeString does not create parent folders, so the config folder must exist first.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/ashes.toml"), """
                ["Common Settings"]
                BossReturnHome = 7
                PlayerProtect = false
                [Effects]
                FailureBrewDeBuffLevel = 9
                FailureBrewDurationTick = 300
                ["Ashes Skeleton"]
                AshesSkeletonMaxTotemUse = 10
                """);
        StandInLauncher.start("server", dir);

        assertEquals(7, AMConfig.BossReturnHome);
        assertEquals(false, AMConfig.PlayerProtect);
        // Out of its 0..5 range, so it is clamped to the top of it.
        assertEquals(5, AMConfig.FailureBrewDeBuffLevel);
        // AshesErosionKillLine is not in the file, so its default of 0.1 must survive the load.
        assertEquals(0.1D, AMConfig.AshesErosionKillLine);

        // The brew's effect list must hold the ash-burning effect with the 300 from
        // FailureBrewDurationTick.
        assertTrue(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get().m_43488_().stream()
                .anyMatch(e -> e.m_19544_() == ModEffects.EFFECT_ASH_BURNING.get() && e.m_19557_() == 300));
        // A killing blow takes one of ten uses: the heal, 0.5 + 0.1 a use left of max health, fills it (three would give 22).
        ServerLevel level = new ServerLevel(null);
        AshesSkeleton skeleton = ModEntities.ASHES_SKELETON.get().m_20615_(level);
        level.m_7967_(skeleton);
        // A blow of 1000 makes the hit a killing one, so the value read next comes from the totem
        // heal.
        skeleton.m_6469_(level.m_269111_().m_269264_(), 1000.0F);
        // With ten uses the factor is at least 0.5 + 0.1 * 9 = 1.4, above a full heal, so the full
        // value of 30 is expected.
        assertEquals(30.0F, skeleton.m_21223_());
    }
}
