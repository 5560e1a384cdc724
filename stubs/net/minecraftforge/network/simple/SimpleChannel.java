// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Keeps the registered messages; a message sent reaches the other side's handler in-process. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    /** The registered message types by id. */
    public Map<Integer, Class<?>> getMessageTypes() {
        Map<Integer, Class<?>> byId = new TreeMap<>();
        for (MessageBuilder<?> m : messages.values()) byId.put(m.id, m.type);
        return byId;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    /** Writes the message's id, then the message, as the channel does before it sends. */
    @SuppressWarnings("unchecked")
    public <MSG> int encodeMessage(MSG message, FriendlyByteBuf target) {
        MessageBuilder<MSG> m = (MessageBuilder<MSG>) messages.get(message.getClass());
        target.m_130130_(m.id);
        m.encoder.accept(message, target);
        return m.id;
    }

    /** What the connection does with a payload of this channel: reads the id, decodes the message and hands it to its handler. */
    public void consume(FriendlyByteBuf payload, NetworkEvent.Context context) {
        int id = payload.m_130242_();
        for (MessageBuilder<?> m : messages.values()) {
            if (m.id == id) {
                m.handle(payload, context);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown message id " + id + " on " + name);
    }

    /** In-process delivery to the server's handler; the sender is the server's player of the client's own player. */
    public <MSG> void sendToServer(MSG message) {
        LocalPlayer self = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = null;
        if (self != null && server != null)
            for (ServerPlayer p : server.m_6846_().m_11314_()) if (p.m_20148_().equals(self.m_20148_())) sender = p;
        this.deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** In-process delivery: the message is encoded and the bytes go to this channel's handler on the receiving side (a client's has no sender). */
    public <MSG> void sendTo(MSG message, Connection manager, NetworkDirection direction) {
        this.deliver(message, new NetworkEvent.Context(direction, null));
    }

    /** As sendTo, once for each player the target reaches. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayer player : target.players()) this.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /** A message to a client goes nowhere unless this process runs a client that is in a world (a dedicated server's clients are remote). */
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT && (Minecraft.m_91087_() == null || Minecraft.m_91087_().f_91073_ == null)) return;
        FriendlyByteBuf payload = new FriendlyByteBuf(Unpooled.buffer());
        this.encodeMessage(message, payload);
        this.consume(payload, context);
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<MSG> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        private void handle(FriendlyByteBuf payload, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(payload), () -> context);
        }

        public void add() {
            channel.messages.put(type, this);
        }
    }
}
