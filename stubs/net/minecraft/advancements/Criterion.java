// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.resources.ResourceLocation;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }

    public CriterionTriggerInstance m_11416_() {
        return trigger;
    }

    /** A criterion as its JSON names it: the registered trigger of that id makes its instance from the conditions. */
    public static Criterion m_11417_(JsonObject json, DeserializationContext context) {
        ResourceLocation id = new ResourceLocation(json.get("trigger").getAsString());
        CriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(id);
        if (trigger == null) throw new JsonSyntaxException("Invalid criterion trigger: " + id);
        return new Criterion(trigger.m_5868_(json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject(), context));
    }

    public JsonObject m_11425_() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.m_7294_().toString());
        JsonObject conditions = trigger.m_7683_(SerializationContext.f_64768_);
        if (conditions.size() != 0) json.add("conditions", conditions);
        return json;
    }
}
