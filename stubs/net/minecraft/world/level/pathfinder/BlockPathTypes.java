// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    POWDER_SNOW,
    DANGER_POWDER_SNOW,
    LAVA,
    WATER,
    UNPASSABLE_RAIL,
    DANGER_FIRE,
    DAMAGE_FIRE,
    DAMAGE_OTHER
}
