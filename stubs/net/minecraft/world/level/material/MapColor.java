// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.material;

/**
 * Each color keeps only an id; Minecraft's also holds an RGB value.
 */
public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);
    public static final MapColor f_283771_ = new MapColor(1);
    public static final MapColor f_283811_ = new MapColor(2);
    public static final MapColor f_283816_ = new MapColor(3);
    public static final MapColor f_283818_ = new MapColor(4);
    public static final MapColor f_283820_ = new MapColor(5);
    public static final MapColor f_283875_ = new MapColor(6);
    public static final MapColor f_283906_ = new MapColor(7);
    public static final MapColor f_283913_ = new MapColor(8);
    public static final MapColor f_283927_ = new MapColor(9);

    private final int id;

    private MapColor(int id) { this.id = id; }
}
