// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public Advancement m_136041_(ResourceLocation id) { return null; }
}
