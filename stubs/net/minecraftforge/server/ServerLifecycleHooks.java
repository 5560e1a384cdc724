// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    public static MinecraftServer getCurrentServer() { return null; }
}
