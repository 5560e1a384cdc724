/*
 * Builds the mod's model layer locations, each under the "ashes" namespace with layer "main", and
 * keeps every one in a static set to reject duplicates. Each public constant is created by
 * register during class initialization, so a clash throws as soon as the class loads.
 */
package com.Lanlemex.ashes.client;

import com.Lanlemex.ashes.AshesModLoader;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.model.geom.ModelLayerLocation;

public class ModResLayer {
    /**
     * Must stay declared above the constants: static fields initialize top to bottom, and the
     * register calls below add to this set.
     */
    private static final Set<ModelLayerLocation> ALL_MODELS = Sets.newHashSet();

    public static final ModelLayerLocation BASIC_SKULL_LAYER = ModResLayer.register("basic_skull_layer");
    public static final ModelLayerLocation ASHES_WITHER_SKULL_LAYER = ModResLayer.register("ashes_wither_skull_layer");
    public static final ModelLayerLocation ASHES_WOLF_LAYER = ModResLayer.register("ashes_wolf_layer");
    public static final ModelLayerLocation BABY_ASHES_WOLF_LAYER = ModResLayer.register("baby_ashes_wolf_layer");
    public static final ModelLayerLocation ASHES_ROAMER_LAYER = ModResLayer.register("ashes_roamer_layer");
    public static final ModelLayerLocation ASHES_REAPER_LAYER = ModResLayer.register("ashes_reaper_layer");
    public static final ModelLayerLocation ASHES_WITHER_LAYER = ModResLayer.register("ashes_wither_layer");
    public static final ModelLayerLocation ASHES_WITHER_ARMOR_LAYER = ModResLayer.register("ashes_wither_armor_layer");
    public static final ModelLayerLocation MAUL_LAYER = ModResLayer.register("mace_layer");
    public static final ModelLayerLocation GLOW_BALL_LAYER = ModResLayer.register("glow_ball_layer");
    public static final ModelLayerLocation CINDER_IRON_GOLEM_LAYER = ModResLayer.register("cinder_iron_golem_layer");

    private static ModelLayerLocation register(String name) {
        return register(name, "main");
    }

    private static ModelLayerLocation register(String name, String location) {
        ModelLayerLocation modelLayerLocation = createLocation(name, location);
        // ModelLayerLocation equality covers both namespaced name and layer; since prefix
        // lower-cases, "Glow_Ball_Layer" and "glow_ball_layer" collide and the second throws.
        if (!ALL_MODELS.add(modelLayerLocation)) {
            throw new IllegalStateException("Duplicate model layer name: " + name);
        } else {
            return modelLayerLocation;
        }
    }

    private static ModelLayerLocation createLocation(String name, String layer) {
        return new ModelLayerLocation(AshesModLoader.prefix(name), layer);
    }
}
