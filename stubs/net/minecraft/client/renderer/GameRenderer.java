// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer;

public class GameRenderer {
    private final LightTexture lightTexture = new LightTexture();

    public LightTexture m_109154_() {
        return this.lightTexture;
    }

    public static ShaderInstance m_172679_() {
        return null;
    }
}
