// Stand-in for Minecraft (Mojang libraries): only what the mod calls, with plain bodies.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat();
    public static final VertexFormat f_85813_ = new VertexFormat();
}
