// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        return new LootItemFunction.Builder() {};
    }
}
