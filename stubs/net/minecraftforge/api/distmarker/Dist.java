// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
