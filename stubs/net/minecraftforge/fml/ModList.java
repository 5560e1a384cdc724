// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loadedMods = ConcurrentHashMap.newKeySet();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loadedMods.contains(modId); }

    /** The loader lists here each mod it finds present. */
    public void addLoadedMod(String modId) { loadedMods.add(modId); }
}
