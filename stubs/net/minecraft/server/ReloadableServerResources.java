// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.event.ForgeEventFactory;

public class ReloadableServerResources {
    /** A data reload: each listener added to AddReloadListenerEvent reloads from the packs in turn. */
    public static void loadResources(ResourceManager resourceManager) {
        for (PreparableReloadListener listener : ForgeEventFactory.onResourceReload()) {
            listener.m_5540_(resourceManager);
        }
    }
}
