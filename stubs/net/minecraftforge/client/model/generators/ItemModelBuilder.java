// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    public ItemModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }

    public ItemModelBuilder.OverrideBuilder override() {
        return new ItemModelBuilder.OverrideBuilder();
    }

    public class OverrideBuilder {
        public ItemModelBuilder.OverrideBuilder predicate(ResourceLocation key, float value) {
            return this;
        }

        public ItemModelBuilder.OverrideBuilder model(ModelFile model) {
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }
    }
}
