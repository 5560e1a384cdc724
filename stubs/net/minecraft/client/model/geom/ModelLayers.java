// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171209_ = register("allay", "main");
    public static final ModelLayerLocation f_171285_ = register("creeper", "main");
    public static final ModelLayerLocation f_171129_ = register("creeper", "armor");
    public static final ModelLayerLocation f_171197_ = register("magma_cube", "main");
    public static final ModelLayerLocation f_171236_ = register("skeleton", "main");
    public static final ModelLayerLocation f_171238_ = register("skeleton", "inner_armor");
    public static final ModelLayerLocation f_171239_ = register("skeleton", "outer_armor");
    public static final ModelLayerLocation f_233548_ = register("warden", "main");

    private static ModelLayerLocation register(String path, String layer) {
        // No duplicate check: Minecraft keeps each location in a set and throws
        // IllegalStateException on re-registration.
        return new ModelLayerLocation(new ResourceLocation("minecraft", path), layer);
    }
}
