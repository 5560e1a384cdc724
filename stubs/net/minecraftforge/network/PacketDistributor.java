// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Each target names the server's players it reaches: every player in an entity's level tracks it (the stand-in has no chunks). */
public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(input -> new ArrayList<>(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(input -> {
        Entity entity = input.get();
        List<ServerPlayer> players = entity.m_9236_() instanceof ServerLevel level ? level.m_8795_(p -> true) : new ArrayList<>();
        if (entity instanceof ServerPlayer self && !players.contains(self)) players.add(self);
        return players;
    });

    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) { this.players = players; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this.players.apply(input)); }

    public PacketTarget noArg() { return new PacketTarget(this.players.apply(null)); }

    public static class PacketTarget {
        private final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = players; }

        /** The players whose clients the message goes to. */
        public List<ServerPlayer> players() { return this.players; }
    }
}
