// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public class AdvancementRewards {
    public static class Builder {
        private int experience;
        private ResourceLocation recipe;

        public static Builder m_10005_(int experience) {
            Builder builder = new Builder();
            builder.experience = experience;
            return builder;
        }

        public static Builder m_10009_(ResourceLocation recipe) {
            Builder builder = new Builder();
            builder.recipe = recipe;
            return builder;
        }
    }
}
