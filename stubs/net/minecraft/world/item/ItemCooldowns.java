// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void m_41524_(Item p_41525_, int p_41526_) {
        this.cooldowns.put(p_41525_, p_41526_);
    }

    public void addCooldown(Item p_41525_, int p_41526_) {
        this.m_41524_(p_41525_, p_41526_);
    }
}
