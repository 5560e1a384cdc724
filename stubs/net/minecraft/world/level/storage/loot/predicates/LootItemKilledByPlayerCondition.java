// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemKilledByPlayerCondition implements LootItemCondition {
    public static LootItemCondition.Builder m_81901_() {
        return new LootItemCondition.Builder() {};
    }
}
