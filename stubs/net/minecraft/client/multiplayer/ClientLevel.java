// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.multiplayer;

import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Joining the (integrated) server's world: its recipes are synced to the client's recipe manager. */
    public ClientLevel() {
        super(true);
        this.m_7465_().m_44024_(ReloadableServerResources.recipes().m_44051_());
    }
}
