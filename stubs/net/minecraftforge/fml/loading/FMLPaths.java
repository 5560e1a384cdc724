// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;
    private Path path;

    FMLPaths(String relative) {
        this.relative = relative;
        this.path = Paths.get(relative);
    }

    /** Puts each path under the game folder, as the launcher's --gameDir does. */
    public static void loadAbsolutePaths(Path rootPath) {
        for (FMLPaths p : values()) p.path = rootPath.resolve(p.relative).toAbsolutePath().normalize();
    }

    public Path get() {
        return this.path;
    }
}
