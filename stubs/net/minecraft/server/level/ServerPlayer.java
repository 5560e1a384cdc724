// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    /** The player comes with a plain connection, as if it had joined. */
    public ServerPlayer(ServerLevel p_254435_) {
        super(p_254435_);
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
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
