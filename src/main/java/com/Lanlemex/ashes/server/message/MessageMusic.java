package com.Lanlemex.ashes.server.message;

import com.Lanlemex.ashes.client.sound.BossMusicPlayer;
import com.Lanlemex.ashes.server.commons.entity.types.BossMonster;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client to start or stop the boss music of an entity. read and write handle the entity
 * id first and then the play flag.
 */
public class MessageMusic {

    private int entityID;
    private boolean play;

    public MessageMusic(int entityID, boolean play) {
        this.entityID = entityID;
        this.play = play;
    }

    public static MessageMusic read(FriendlyByteBuf buf) {
        return new MessageMusic(buf.readInt(), buf.readBoolean());
    }

    public static void write(MessageMusic message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityID);
        buf.writeBoolean(message.play);
    }

    public static class Handler {
        public static void onMessage(MessageMusic message, Supplier<NetworkEvent.Context> context) {
            context.get().setPacketHandled(true);
            if (context.get().getDirection().getReceptionSide() != LogicalSide.CLIENT) return;
            Minecraft mc = Minecraft.m_91087_();
            // An unknown id or a non-boss entity is ignored.
            if (mc.f_91073_ == null) return;
            Entity entity = mc.f_91073_.m_6815_(message.entityID);
            if (entity instanceof BossMonster boss) {
                if (message.play) {
                    BossMusicPlayer.playBossMusic(boss);
                } else {
                    BossMusicPlayer.stopBossMusic(boss);
                }
            }
        }
    }
}
