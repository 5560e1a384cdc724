// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public class InterModComms {
    public static boolean sendTo(String modId, String method, Supplier<?> thing) { return true; }
}
