// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return this.players; }
}
