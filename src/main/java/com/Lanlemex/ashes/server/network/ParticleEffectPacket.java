/*
 * Carries a request to spawn particles at a named locator point on an entity. encode and decode
 * move its eight fields in one fixed order. handle queues work that looks the entity up in the
 * client level, asks it for the locator position through IHandelModelLocatorEntity, and spawns
 * count particles scattered around that point with random velocities. A missing level, an entity
 * that doesn't implement IHandelModelLocatorEntity, or a null locator position drops the request
 * without error.
 */
package com.Lanlemex.ashes.server.network;

import com.Lanlemex.ashes.server.api.entity.IHandelModelLocatorEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEffectPacket {
    /**
     * Looked up in the client level on arrival, so it must be an id the receiving client knows.
     */
    private final int entityId;
    private final String locatorName;
    private final ResourceLocation particleType;
    /**
     * The loop runs while i < count, so zero or a negative count spawns nothing.
     */
    private final int count;
    /**
     * Each offset is (r - 0.5) * spread * 2 for a random draw r. A draw of 0.75 with spreadX 0.3
     * gives 0.25 * 0.3 * 2 = 0.15.
     */
    private final double spreadX, spreadY, spreadZ;
    /**
     * Scales each velocity component in the same form as the spreads. A speed of 0.0 gives
     * particles zero velocity.
     */
    private final double speed;

    public ParticleEffectPacket(int entityId, String locatorName,
                                ResourceLocation particleType, int count,
                                double spreadX, double spreadY, double spreadZ,
                                double speed) {
        this.entityId = entityId;
        this.locatorName = locatorName;
        this.particleType = particleType;
        this.count = count;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.spreadZ = spreadZ;
        this.speed = speed;
    }

    /**
     * Defaults are the flame particle id, 5 particles, 0.3 spread on every axis and speed 0.
     */
    public ParticleEffectPacket(int entityId, String locatorName) {
        this(entityId, locatorName,
                new ResourceLocation("minecraft", "flame"),
                5, 0.3, 0.3, 0.3, 0.0);
    }

    /**
     * The write order must match decode exactly, so adding a field means changing both methods.
     */
    public static void encode(ParticleEffectPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.locatorName);
        buf.m_130085_(msg.particleType);
        buf.writeInt(msg.count);
        buf.writeDouble(msg.spreadX);
        buf.writeDouble(msg.spreadY);
        buf.writeDouble(msg.spreadZ);
        buf.writeDouble(msg.speed);
    }

    /**
     * Java evaluates arguments left to right, so the reads follow the constructor's parameter
     * order, which is the order encode wrote them in.
     */
    public static ParticleEffectPacket decode(FriendlyByteBuf buf) {
        return new ParticleEffectPacket(
                buf.readInt(),
                buf.m_130277_(),
                buf.m_130281_(),
                buf.readInt(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble(),
                buf.readDouble()
        );
    }

    public static void handle(ParticleEffectPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work only runs later, so the packet is marked handled below before any particle
        // exists.
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null) return;

            Entity entity = mc.f_91073_.m_6815_(msg.entityId);
            // A lookup miss fails this instanceof as well, so absent entities are skipped.
            if (entity instanceof IHandelModelLocatorEntity locatorEntity) {
                Vec3 pos = locatorEntity.getLocatorPosition(msg.locatorName);
                if (pos != null) {
                    // 获取粒子选项
                    ParticleOptions particle = getParticleOptions(msg.particleType);
                    // An id that isn't registered, or whose type isn't itself a ParticleOptions,
                    // falls back to f_123744_.
                    if (particle == null) {
                        particle = ParticleTypes.f_123744_; // fallback
                    }
                    // The level's own random source drives both the offsets and the velocities.
                    RandomSource random = entity.m_9236_().f_46441_;
                    for (int i = 0; i < msg.count; i++) {
                        // 生成随机偏移量
                        double dx = (random.m_188500_() - 0.5) * msg.spreadX * 2;
                        double dy = (random.m_188500_() - 0.5) * msg.spreadY * 2;
                        double dz = (random.m_188500_() - 0.5) * msg.spreadZ * 2;

                        // Position comes first, then velocity. Each velocity component is its own
                        // draw in the (r - 0.5) * speed * 2 form.
                        entity.m_9236_().m_7106_(particle,
                                pos.f_82479_ + dx,
                                pos.f_82480_ + dy,
                                pos.f_82481_ + dz,
                                (random.m_188500_() - 0.5) * msg.speed * 2,
                                (random.m_188500_() - 0.5) * msg.speed * 2,
                                (random.m_188500_() - 0.5) * msg.speed * 2);
                    }
                }
            }

        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * A registered type that is itself a ParticleOptions instance is returned directly. Any other
     * type, and an unknown id, gives null.
     */
    private static ParticleOptions getParticleOptions(ResourceLocation id) {
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(id);
        if (type instanceof ParticleOptions options) {
            return options;
        }        return null;
    }
}
