// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount implements LootItemFunction {
    public static LootItemFunction.Builder m_79915_(Enchantment enchantment) {
        return new LootItemFunction.Builder() {};
    }
}
