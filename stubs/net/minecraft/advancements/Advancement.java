// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Advancement {
    private final ResourceLocation id;
    private final Builder builder;

    private Advancement(ResourceLocation id, Builder builder) {
        this.id = id;
        this.builder = builder;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public Builder m_138313_() {
        return builder;
    }

    public Map<String, Criterion> m_138325_() {
        return builder.criteria;
    }

    /** The groups of criterion names: done when each group has one granted. */
    public String[][] m_138329_() {
        return builder.requirements();
    }

    public static class Builder {
        private ResourceLocation parentId;
        private JsonObject display;
        private final Map<String, Criterion> criteria = new LinkedHashMap<>();
        private RequirementsStrategy requirementsStrategy = RequirementsStrategy.f_15978_;
        private String[][] requirements;
        private AdvancementRewards.Builder rewards;
        private final boolean sendsTelemetryEvent;

        private Builder(boolean sendsTelemetryEvent) {
            this.sendsTelemetryEvent = sendsTelemetryEvent;
        }

        public static Builder m_138353_() {
            return new Builder(true);
        }

        public static Builder m_285878_() {
            return new Builder(false);
        }

        /** An advancement's JSON as the data holds it: parent, display, criteria and requirements as written. */
        public static Builder m_138380_(JsonObject json, DeserializationContext context) {
            // The rewards entry is not read, so an advancement loaded here has no rewards and
            // m_138400_ writes an empty rewards object; Minecraft reads rewards too.
            Builder builder = new Builder(!json.has("sends_telemetry_event") || json.get("sends_telemetry_event").getAsBoolean());
            if (json.has("parent")) builder.parentId = new ResourceLocation(json.get("parent").getAsString());
            if (json.has("display")) builder.display = json.getAsJsonObject("display");
            json.getAsJsonObject("criteria").entrySet().forEach(e -> builder.m_138383_(e.getKey(), Criterion.m_11417_(e.getValue().getAsJsonObject(), context)));
            // The requirement names are never checked against the criteria here; Minecraft's
            // parser rejects an unknown required criterion or a criterion left out of every group.
            if (json.has("requirements")) {
                JsonArray groups = json.getAsJsonArray("requirements");
                builder.requirements = new String[groups.size()][];
                for (int i = 0; i < groups.size(); i++) {
                    JsonArray group = groups.get(i).getAsJsonArray();
                    builder.requirements[i] = new String[group.size()];
                    for (int j = 0; j < group.size(); j++) builder.requirements[i][j] = group.get(j).getAsString();
                }
            }
            return builder;
        }

        public Advancement m_138403_(ResourceLocation id) {
            return new Advancement(id, this);
        }

        String[][] requirements() {
            if (requirements == null) requirements = requirementsStrategy.m_15985_(criteria.keySet());
            return requirements;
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
            JsonObject iconObj = new JsonObject();
            iconObj.addProperty("item", ForgeRegistries.ITEMS.getKey(icon.m_5456_()).toString());
            display = new JsonObject();
            display.add("icon", iconObj);
            display.add("title", Component.Serializer.m_130716_(title));
            display.add("description", Component.Serializer.m_130716_(description));
            if (background != null) display.addProperty("background", background.toString());
            display.addProperty("frame", frame.m_15548_());
            display.addProperty("show_toast", showToast);
            display.addProperty("announce_to_chat", announceChat);
            display.addProperty("hidden", hidden);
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
            JsonObject json = new JsonObject();
            if (parentId != null) json.addProperty("parent", parentId.toString());
            if (display != null) json.add("display", display);
            json.add("rewards", rewards != null ? rewards.m_10003_() : new JsonObject());
            JsonObject criteriaObj = new JsonObject();
            criteria.forEach((key, criterion) -> criteriaObj.add(key, criterion.m_11425_()));
            json.add("criteria", criteriaObj);
            JsonArray requirementsArray = new JsonArray();
            for (String[] group : requirements()) {
                JsonArray groupArray = new JsonArray();
                for (String name : group) groupArray.add(name);
                requirementsArray.add(groupArray);
            }
            json.add("requirements", requirementsArray);
            json.addProperty("sends_telemetry_event", sendsTelemetryEvent);
            return json;
        }

        public Advancement m_138389_(Consumer<Advancement> saver, String id) {
            Advancement advancement = new Advancement(new ResourceLocation(id), this);
            saver.accept(advancement);
            return advancement;
        }
    }
}
