// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        protected abstract T m_6897_();

        public T m_79080_(LootItemCondition.Builder condition) {
            return m_6897_();
        }
    }
}
