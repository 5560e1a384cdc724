// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final Entity entity;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.entity = entity;
    }
}
