// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();

    protected ModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T parent(ModelFile parent) {
        // No existence check here; Forge asserts the parent exists.
        this.parent = parent;
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        // Forge throws when the texture is in no known resource pack; nothing is checked here.
        textures.put(key, texture.toString());
        return self();
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", serializeLoc(parent.getLocation()));
        if (!textures.isEmpty()) {
            JsonObject textureObj = new JsonObject();
            textures.forEach((key, texture) -> textureObj.addProperty(key, serializeLoc(new ResourceLocation(texture))));
            json.add("textures", textureObj);
        }
        return json;
    }

    private static String serializeLoc(ResourceLocation loc) {
        return loc.m_135827_().equals("minecraft") ? loc.m_135815_() : loc.toString();
    }
}
