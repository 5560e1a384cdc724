/*
 * Carries a boss bar UUID and an int render type between sides. write puts the UUID and then the
 * int into the buffer, and read takes them back in that same order, so the two methods must change
 * together. handle marks the packet handled and then asks the shared proxy either to remove the
 * render for that UUID or to set it to the given type.
 */
package com.Lanlemex.ashes.server.message;

import com.Lanlemex.ashes.AshesModLoader;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class MessageBossBar {

    private UUID bossBar;
    private int renderType;

    public MessageBossBar (UUID bossBar, int renderType) {


        this.bossBar = bossBar;
        this.renderType = renderType;


    }

    public static MessageBossBar read(FriendlyByteBuf buf) {
        return new MessageBossBar(buf.m_130259_(), buf.readInt());
    }

    public static void write(MessageBossBar message, FriendlyByteBuf buf) {
        buf.m_130077_(message.bossBar);
        buf.writeInt(message.renderType);
    }

    public static void handle(MessageBossBar message, Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
        context.get().getSender();
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            AshesModLoader.modLoaderCommonProxy.getClientSidePlayer();
        }
        // a render type of -1 removes the boss bar render
        if(message.renderType == -1){

            AshesModLoader.modLoaderCommonProxy.removeBossBarRender(message.bossBar);

        }else{

            // Any other value is stored as a render type, including other negatives such as -2.
            AshesModLoader.modLoaderCommonProxy.setBossBarRender(message.bossBar, message.renderType);

        }
    }

}
