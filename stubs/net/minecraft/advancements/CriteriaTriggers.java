// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;

public class CriteriaTriggers {
    public static final KilledTrigger f_10568_ = new KilledTrigger();
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        return trigger;
    }
}
