// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }

        public ServerPlayer getSender() { return sender; }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }

        public boolean getPacketHandled() { return packetHandled; }

        /** Runs the work at once, on the calling thread. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // Forge hands this to the main-thread executor; here an exception from the runnable
            // reaches the caller, not the future.
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
