// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return this.progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.m_138313_().m_138405_().keySet()));
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        return this.m_135996_(advancement).m_8196_(criterion);
    }
}
