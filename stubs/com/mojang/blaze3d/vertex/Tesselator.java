// Stand-in for Minecraft (Mojang libraries): only what the mod calls, with plain bodies.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    public void m_85914_() {
    }
}
