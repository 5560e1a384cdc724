// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.carver;

public class CarverDebugSettings {
    public static final CarverDebugSettings f_159114_ = new CarverDebugSettings(false);
    private final boolean debugMode;

    private CarverDebugSettings(boolean debugMode) { this.debugMode = debugMode; }
}
