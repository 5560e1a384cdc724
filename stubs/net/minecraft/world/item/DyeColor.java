// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0, 16383998),
    ORANGE(1, 16351261),
    MAGENTA(2, 13061821),
    LIGHT_BLUE(3, 3847130),
    YELLOW(4, 16701501),
    LIME(5, 8439583),
    PINK(6, 15961002),
    GRAY(7, 4673362),
    LIGHT_GRAY(8, 10329495),
    CYAN(9, 1481884),
    PURPLE(10, 8991416),
    BLUE(11, 3949738),
    BROWN(12, 8606770),
    GREEN(13, 6192150),
    RED(14, 11546150),
    BLACK(15, 1908001);

    private final int id;
    private final float[] textureDiffuseColors;

    DyeColor(int id, int textureDiffuseColor) {
        this.id = id;
        this.textureDiffuseColors = new float[]{(float) ((textureDiffuseColor & 16711680) >> 16) / 255.0F, (float) ((textureDiffuseColor & 65280) >> 8) / 255.0F, (float) (textureDiffuseColor & 255) / 255.0F};
    }

    public int m_41060_() {
        return this.id;
    }

    public float[] m_41068_() {
        return this.textureDiffuseColors;
    }

    public static DyeColor m_41053_(int id) {
        return id < 0 || id >= values().length ? WHITE : values()[id];
    }
}
