// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP,
    BASEDRUM,
    IRON_XYLOPHONE
}
