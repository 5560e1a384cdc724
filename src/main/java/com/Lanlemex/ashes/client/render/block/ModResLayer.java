/*
 * Builds the mod's model layer locations for heads, skulls and wolves. Each constant goes through
 * register, which prefixes its id with AshesModLoader.prefix, gives it the layer name "main" and
 * records it in a set, so a repeated name stops class initialisation with an exception.
 */
package com.Lanlemex.ashes.client.render.block;

import com.Lanlemex.ashes.AshesModLoader;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.model.geom.ModelLayerLocation;

public class ModResLayer {
    /**
     * Declared above the constants because static fields initialise in textual order; if it were
     * placed below them, register would call add on a null set.
     */
    private static final Set<ModelLayerLocation> ALL_MODELS = Sets.newHashSet();
    public static final ModelLayerLocation ASHES_CREEPER_HEAD = register("ashes_creeper_head");
    public static final ModelLayerLocation ASHES_SKELETON_HEAD = register("ashes_skeleton_head");
    public static final ModelLayerLocation ASHES_WITHER_SKULL = register("ashes_wither_skull");
    public static final ModelLayerLocation ASHES_WOLF = register("ashes_wolf");
    public static final ModelLayerLocation BABY_ASHES_WOLF = register("baby_ashes_wolf");

    private static ModelLayerLocation register(String pId) {
        return register(pId, "main");
    }

    private static ModelLayerLocation register(String pId, String pLayer) {
        ModelLayerLocation modellayerlocation = createLocation(pId, pLayer);
        // Set.add returns false when an equal location is already stored, for example if
        // "ashes_wolf" were registered twice.
        if (!ALL_MODELS.add(modellayerlocation)) {
            throw new IllegalStateException("Duplicate model layer name: " + pId);
        } else {
            return modellayerlocation;
        }
    }

    private static ModelLayerLocation createLocation(String pId, String pLayer) {
        return new ModelLayerLocation(AshesModLoader.prefix(pId), pLayer);
    }
}
