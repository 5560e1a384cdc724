// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int data;
    private final double xa;
    private final double ya;
    private final double za;

    public ClientboundAddEntityPacket(Entity entity) {
        this(entity, 0);
    }

    /**
     * The entity is ignored, so motion reads as zero.
     */
    public ClientboundAddEntityPacket(Entity entity, int data) {
        this.data = data;
        this.xa = 0.0;
        this.ya = 0.0;
        this.za = 0.0;
    }

    public ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot,
                                      EntityType<?> type, int data, Vec3 deltaMovement, double yHeadRot) {
        this.data = data;
        // Stored exactly, where the game clamps each part to ±3.9 and keeps it in 1/8000 steps.
        this.xa = deltaMovement.f_82479_;
        this.ya = deltaMovement.f_82480_;
        this.za = deltaMovement.f_82481_;
    }

    public int m_131509_() {
        return data;
    }

    public double m_131503_() {
        return xa;
    }

    public double m_131504_() {
        return ya;
    }

    public double m_131505_() {
        return za;
    }
}
