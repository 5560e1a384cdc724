// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    /** The channels made so far, for the loader to list. */
    public static List<SimpleChannel> getChannels() { return List.copyOf(CHANNELS); }

    public static class ChannelBuilder {
        private final ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion;
        private Predicate<String> clientAcceptedVersions;
        private Predicate<String> serverAcceptedVersions;

        private ChannelBuilder(ResourceLocation channelName) { this.channelName = channelName; }

        public static ChannelBuilder named(ResourceLocation channelName) { return new ChannelBuilder(channelName); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> networkProtocolVersion) {
            this.networkProtocolVersion = networkProtocolVersion;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> clientAcceptedVersions) {
            this.clientAcceptedVersions = clientAcceptedVersions;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> serverAcceptedVersions) {
            this.serverAcceptedVersions = serverAcceptedVersions;
            return this;
        }

        /**
         * The protocol version and both accepted-version predicates are stored but never
         * consulted, unlike Forge, which checks them against the remote side; a second channel of
         * the same name is also just added, where Forge refuses it.
         */
        public SimpleChannel simpleChannel() {
            SimpleChannel channel = new SimpleChannel(channelName);
            CHANNELS.add(channel);
            return channel;
        }
    }
}
