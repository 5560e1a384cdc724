package com.Lanlemex.ashes.server.commons;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * Server-side proxy. The client proxy overrides the hooks that need client classes; here they do
 * nothing, since a dedicated server has no client player and draws no boss bars.
 */
public class ModLoaderCommonProxy {

    public void init() {
    }

    public void clientInit() {
    }

    public Player getClientSidePlayer() {
        return null;
    }

    public void setBossBarRender(UUID bossBar, int renderType) {
    }

    public void removeBossBarRender(UUID bossBar) {
    }
}
