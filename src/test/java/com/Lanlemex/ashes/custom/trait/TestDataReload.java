package com.Lanlemex.ashes.custom.trait;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

/**
 * A data reload as the server runs one, over the mod's own data and one test pack under
 * src/test/resources/traitpacks/, with the mod started as the game starts it.
 */
public final class TestDataReload {
    private TestDataReload() {
    }

    public static void reload(String pack) throws URISyntaxException {
        TestRegistries.fill();
        Path modRoot = Path.of(AshesModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path packRoot = Path.of(TestDataReload.class.getResource("/traitpacks/" + pack).toURI());
        ReloadableServerResources.loadResources(new MultiPackResourceManager(List.of(modRoot, packRoot)));
    }
}
