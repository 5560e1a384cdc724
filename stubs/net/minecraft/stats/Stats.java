// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>();
}
