// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.SerializationContext;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }

    public JsonObject m_11425_() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.m_7294_().toString());
        JsonObject conditions = trigger.m_7683_(SerializationContext.f_64768_);
        if (conditions.size() != 0) json.add("conditions", conditions);
        return json;
    }
}
