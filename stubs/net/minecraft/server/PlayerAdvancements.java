// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    public AdvancementProgress m_135996_(Advancement advancement) { return new AdvancementProgress(); }
}
