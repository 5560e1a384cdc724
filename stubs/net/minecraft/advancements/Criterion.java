// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }
}
