// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model.geom;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    public boolean equals(Object o) {
        return this == o || o instanceof ModelLayerLocation other && this.model.equals(other.model) && this.layer.equals(other.layer);
    }

    public int hashCode() {
        return Objects.hash(this.model, this.layer);
    }

    public String toString() {
        return this.model + "#" + this.layer;
    }
}
