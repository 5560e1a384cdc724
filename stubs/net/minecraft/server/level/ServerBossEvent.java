// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new HashSet<>();

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** A new player of the event gets its bar. */
    public void m_6543_(ServerPlayer player) {
        if (this.players.add(player)) this.send(player, false);
    }

    /** A player leaving the event loses its bar. */
    public void m_6539_(ServerPlayer player) {
        if (this.players.remove(player)) this.send(player, true);
    }

    /** A changed name goes to the event's players. */
    @Override
    public void m_6456_(Component name) {
        if (!Objects.equals(name, this.f_18840_)) {
            super.m_6456_(name);
            this.players.forEach(player -> this.send(player, false));
        }
    }

    /** A changed progress goes to the event's players. */
    @Override
    public void m_142711_(float progress) {
        if (progress != this.f_146638_) {
            super.m_142711_(progress);
            this.players.forEach(player -> this.send(player, false));
        }
    }

    /** As the boss event packet to the player: a client joined as that player updates its boss overlay. */
    private void send(ServerPlayer player, boolean removed) {
        if (player.joined() != null) Minecraft.m_91087_().f_91065_.m_93090_().update(this, removed);
    }
}
