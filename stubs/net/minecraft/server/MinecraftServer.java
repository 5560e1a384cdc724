// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PlayerList playerList = new PlayerList();

    /**
     * Always null here, as nothing fills the map; Minecraft gives the loaded level.
     */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return this.levels.get(dimension); }

    public ServerAdvancementManager m_129889_() { return this.advancements; }

    public PlayerList m_6846_() { return this.playerList; }
}
