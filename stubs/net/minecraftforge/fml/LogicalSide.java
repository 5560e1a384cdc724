// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
