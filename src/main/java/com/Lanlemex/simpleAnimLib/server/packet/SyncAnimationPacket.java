/*
 * Network message that makes the client mirror an entity's animation change. Encode and decode
 * carry an entity id, an animation index and two flags in a fixed order, and handle applies them
 * on the client's main thread.
 */
package com.Lanlemex.simpleAnimLib.server.packet;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SyncAnimationPacket {
    private final int entityId;
    private final int animIndex;
    private final boolean stopOverlapOnly;
    private final boolean isOverlap;

    public SyncAnimationPacket(int entityId, int animIndex, boolean stopOverlapOnly, boolean isOverlap) {
        this.entityId = entityId;
        this.animIndex = animIndex;
        this.stopOverlapOnly = stopOverlapOnly;
        this.isOverlap = isOverlap;
    }

    /**
     * Plain form for starting a main animation, with both flags off.
     */
    public SyncAnimationPacket(int entityId, int animIndex) {
        this(entityId, animIndex, false, false);
    }

    public static void encode(SyncAnimationPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.animIndex);
        buf.writeBoolean(msg.stopOverlapOnly);
        buf.writeBoolean(msg.isOverlap);
    }

    /**
     * Reads the fields in the order encode wrote them, so changing one side requires changing the
     * other.
     */
    public static SyncAnimationPacket decode(FriendlyByteBuf buf) {
        return new SyncAnimationPacket(buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(SyncAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Looks the entity up by id in the client level; if it is absent or not a
            // SimpleAnimEntity, the message is ignored.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof SimpleAnimEntity ae) {
                // Index -1 means stop: either only the overlap states, or a reset of the main
                // animation, its tick and all overlap states.
                if (msg.animIndex == -1) {
                    if (msg.stopOverlapOnly) {
                        for(AnimationState state : ae.getOverlapAnimStates().values())
                            state.m_216973_();
                    } else {
                        ae.setCurrentAnimation(SimpleAnimEntity.NO_ANIMATION);
                        ae.setAnimationTick(0);
                        ae.getOverlapAnimStates().clear();
                    }
                } else {
                    // The index must be valid in the client's getAllAnimations array, or this
                    // lookup throws.
                    Animation anim = ae.getAllAnimations()[msg.animIndex];
                    // Only a changed animation resets the tick, so a repeat of the current one
                    // doesn't restart it.
                    if(ae.getCurrentAnimation() != anim) {
                        ae.setCurrentAnimation(anim);
                        ae.setAnimationTick(0);
                    }
                    if(msg.isOverlap) {
                        AnimationState state = ae.getOverlapAnimState(anim);
                        state.m_216977_(entity.f_19797_);
                    } else {
                        ae.getAnimationState(anim).m_216977_(entity.f_19797_);
                    }
                }
            }
        });
        // Marked handled right away, while the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
