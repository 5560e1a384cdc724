// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            return m_6897_();
        }
    }

    public static class DummyBuilder extends Builder<DummyBuilder> {
        @Override
        protected DummyBuilder m_6897_() {
            return this;
        }
    }
}
