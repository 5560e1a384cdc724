package com.Lanlemex.ashes.server.config;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AMConfigTest {
    @TempDir
    Path dir;

    @Test
    void bakeCopiesTheLoadedFileIntoTheStaticFields() throws Exception {
        Path file = dir.resolve("ashes.toml");
        AMConfigHolder.CONFIG_SPEC.load(file);
        AMConfig.bake(null);
        assertEquals(40, AMConfig.BossReturnHome);
        assertTrue(Files.readString(file).contains("BossReturnHome = 40"));

        Files.writeString(file, """
                ["Common Settings"]
                BossReturnHome = 7
                PlayerProtect = false
                [Effects]
                FailureBrewDeBuffLevel = 9
                """);
        AMConfigHolder.CONFIG_SPEC.load(file);
        AMConfig.bake(null);
        assertEquals(7, AMConfig.BossReturnHome);
        assertEquals(false, AMConfig.PlayerProtect);
        // Out of its 0..5 range, so it is clamped to the top of it.
        assertEquals(5, AMConfig.FailureBrewDeBuffLevel);
        assertEquals(0.1D, AMConfig.AshesErosionKillLine);
    }
}
