/*
 * Pairs each constant with a mod id and asks Forge's mod list, on every call, whether that mod is
 * loaded.
 */
package com.Lanlemex.ashes.server.api.item;

import net.minecraftforge.fml.ModList;

public enum CuriosLoaded {
    CURIOS("curios");

    private final String modId;

    CuriosLoaded(String modId) {
        this.modId = modId;
    }

    public boolean isLoaded() {
        return ModList.get().isLoaded(this.modId);
    }
}
