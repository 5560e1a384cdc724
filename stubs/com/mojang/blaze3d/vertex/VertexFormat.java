// Stand-in for Minecraft (Mojang libraries): only what the mod calls, with plain bodies.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
