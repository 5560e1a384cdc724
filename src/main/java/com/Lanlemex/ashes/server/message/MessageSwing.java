package com.Lanlemex.ashes.server.message;

import com.Lanlemex.ashes.server.util.ILeftClick;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when a player swings at nothing. Carries no data; the server runs the
 * left-click action of any ILeftClick item in either hand of the sender.
 */
public class MessageSwing {

    public static final MessageSwing INSTANCE = new MessageSwing();

    public MessageSwing() {
    }

    public static MessageSwing read(FriendlyByteBuf buf) {
        return INSTANCE;
    }

    public static void write(MessageSwing message, FriendlyByteBuf buf) {
    }

    public static class Handler {
        public static void handle(MessageSwing message, Supplier<NetworkEvent.Context> context) {
            context.get().setPacketHandled(true);
            ServerPlayer player = context.get().getSender();
            if (player == null) return;
            ItemStack rightItem = player.m_21205_();
            ItemStack leftItem = player.m_21206_();
            if (rightItem.m_41720_() instanceof ILeftClick leftClick) {
                leftClick.onLeftClick(rightItem, player);
            }
            if (leftItem.m_41720_() instanceof ILeftClick leftClick) {
                leftClick.onLeftClick(leftItem, player);
            }
        }
    }
}
