// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Joining the (integrated) server's world: its recipes are synced to the client's recipe manager. */
    public ClientLevel() {
        super(true);
        this.m_7465_().m_44024_(ReloadableServerResources.recipes().m_44051_());
    }

    /** Ticks each entity of the level that is still there, as the client does each tick. */
    public void m_104804_() {
        for (Entity entity : java.util.List.copyOf(this.entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
    }

    /** As the entity-removal packet: the entity of that id is removed for the reason and leaves the level. */
    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = this.m_6815_(id);
        if (entity != null) {
            entity.m_142467_(reason);
            this.entities.remove(entity);
        }
    }

    /** Hands the particle to the game's particle engine, which makes it with its type's provider. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
