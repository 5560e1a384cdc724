// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    private final PlayerAdvancements advancements;

    /** The player comes with a plain connection and, on a level of a server, the advancements of that server, as if it had joined. */
    public ServerPlayer(ServerLevel p_254435_) {
        super(p_254435_);
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
        this.advancements = new PlayerAdvancements(p_254435_.m_7654_() == null ? null : p_254435_.m_7654_().m_129889_());
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7500_() {
        return false;
    }

    public PlayerAdvancements m_8960_() {
        return this.advancements;
    }
}
