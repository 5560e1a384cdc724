// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetEnchantmentsFunction implements LootItemFunction {
    public static class Builder implements LootItemFunction.Builder {
        public Builder m_165374_(Enchantment enchantment, NumberProvider level) {
            return this;
        }
    }
}
