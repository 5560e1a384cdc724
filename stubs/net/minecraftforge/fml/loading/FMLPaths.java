// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR("config");

    private final Path path;

    FMLPaths(String relative) {
        this.path = Paths.get(relative);
    }

    public Path get() {
        return this.path;
    }
}
