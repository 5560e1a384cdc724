// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Advancement {
    private final ResourceLocation id;

    public Advancement(ResourceLocation id) {
        this.id = id;
    }

    public static class Builder {
        private ResourceLocation parentId;
        private final Map<String, Criterion> criteria = new LinkedHashMap<>();
        private RequirementsStrategy requirementsStrategy = RequirementsStrategy.f_15978_;
        private String[][] requirements;
        private AdvancementRewards.Builder rewards;

        public static Builder m_138353_() {
            return new Builder();
        }

        public static Builder m_285878_() {
            return new Builder();
        }

        public Builder m_138398_(Advancement parent) {
            this.parentId = parent.id;
            return this;
        }

        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder m_138371_(ItemLike icon, Component title, Component description, ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            return this;
        }

        public Builder m_138354_(AdvancementRewards.Builder rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder m_138386_(String key, CriterionTriggerInstance trigger) {
            return m_138383_(key, new Criterion(trigger));
        }

        public Builder m_138383_(String key, Criterion criterion) {
            if (criteria.containsKey(key)) throw new IllegalArgumentException("Duplicate criterion " + key);
            criteria.put(key, criterion);
            return this;
        }

        public Builder m_138360_(RequirementsStrategy strategy) {
            this.requirementsStrategy = strategy;
            return this;
        }

        public Builder m_143951_(String[][] requirements) {
            this.requirements = requirements;
            return this;
        }

        public Map<String, Criterion> m_138405_() {
            return criteria;
        }

        public JsonObject m_138400_() {
            return new JsonObject();
        }

        public Advancement m_138389_(Consumer<Advancement> saver, String id) {
            Advancement advancement = new Advancement(new ResourceLocation(id));
            saver.accept(advancement);
            return advancement;
        }
    }
}
