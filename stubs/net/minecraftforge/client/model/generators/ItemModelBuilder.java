// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    protected final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }

    public ItemModelBuilder.OverrideBuilder override() {
        OverrideBuilder override = new OverrideBuilder();
        overrides.add(override);
        return override;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        if (!overrides.isEmpty()) {
            JsonArray array = new JsonArray();
            for (OverrideBuilder override : overrides) array.add(override.toJson());
            json.add("overrides", array);
        }
        return json;
    }

    public class OverrideBuilder {
        private ModelFile model;
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

        public ItemModelBuilder.OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key, value);
            return this;
        }

        public ItemModelBuilder.OverrideBuilder model(ModelFile model) {
            // Forge's OverrideBuilder.model also asserts that the model file exists; this stub
            // only stores it, so a model that does not exist goes into the JSON without any error.
            this.model = model;
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            JsonObject predicateObj = new JsonObject();
            predicates.forEach((key, value) -> predicateObj.addProperty(key.toString(), value));
            json.add("predicate", predicateObj);
            if (model != null) json.addProperty("model", model.getLocation().toString());
            return json;
        }
    }
}
