// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side; set by whatever starts the game. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
