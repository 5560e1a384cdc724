// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;

    /** The overlay coordinates: u from the white share (0 to 15), v 3 when hurt, else 10. */
    public static int m_118090_(float whiteOverlayProgress, boolean hurt) {
        return (int) (whiteOverlayProgress * 15.0F) | (hurt ? 3 : 10) << 16;
    }
}
