// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;

/** A player's progress; made on login, it listens with each criterion of the server's advancements on that criterion's trigger. */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerAdvancementManager manager) {
        if (manager == null) return;
        for (Advancement advancement : manager.m_136028_()) {
            advancement.m_138325_().forEach((name, criterion) -> listen(advancement, name, criterion.m_11416_()));
        }
    }

    private <T extends CriterionTriggerInstance> void listen(Advancement advancement, String name, T instance) {
        CriterionTrigger<T> trigger = CriteriaTriggers.m_10597_(instance.m_7294_());
        trigger.m_6467_(this, new CriterionTrigger.Listener<>(instance, advancement, name));
    }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return this.progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.m_138329_()));
    }

    /** Records the criterion granted; true if it was not before. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return this.m_135996_(advancement).m_8196_(criterion);
    }
}
