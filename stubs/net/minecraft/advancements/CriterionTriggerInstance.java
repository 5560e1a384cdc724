// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.SerializationContext;

public interface CriterionTriggerInstance {
    JsonObject m_7683_(SerializationContext context);
}
