// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    public static Builder m_79043_() {
        return new Builder();
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        public Builder m_165133_(NumberProvider rolls) {
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            return this;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            return this;
        }
    }
}
