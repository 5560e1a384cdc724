// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();

    /** A player's advancements listen with one criterion of an advancement. */
    void m_6467_(PlayerAdvancements p_13674_, CriterionTrigger.Listener<T> p_13675_);

    /** The instance that a criterion's "conditions" describe. */
    T m_5868_(JsonObject p_13679_, DeserializationContext p_13680_);

    class Listener<T extends CriterionTriggerInstance> {
        private final T trigger;
        private final Advancement advancement;
        private final String criterion;

        public Listener(T p_13682_, Advancement p_13683_, String p_13684_) {
            this.trigger = p_13682_;
            this.advancement = p_13683_;
            this.criterion = p_13684_;
        }

        public T m_13685_() {
            return this.trigger;
        }

        public void m_13686_(PlayerAdvancements p_13687_) {
            p_13687_.m_135988_(this.advancement, this.criterion);
        }
    }
}
