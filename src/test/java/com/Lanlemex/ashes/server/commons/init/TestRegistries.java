package com.Lanlemex.ashes.server.commons.init;

import java.nio.file.Files;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * Starts the mod once per test run through the stand-in launcher: its registers are filled and its
 * listeners are on the buses, as in the game.
 */
public final class TestRegistries {
    private TestRegistries() {
    }

    public static synchronized void fill() {
        start("server");
    }

    /** As fill(), but as a physical client: the client proxy, its setup, the particle providers, model layers and renderers. */
    public static synchronized void fillClient() {
        start("client");
    }

    private static void start(String mode) {
        if (ModList.get().isLoaded("ashes")) return;
        try {
            StandInLauncher.start(mode, Files.createTempDirectory("ashes-run"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
