// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemDamageFunction implements LootItemFunction {
    public static LootItemFunction.Builder m_165430_(NumberProvider damage) {
        return new LootItemFunction.Builder() {};
    }
}
