// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class BlockModelBuilder extends ModelBuilder<BlockModelBuilder> {
    public BlockModelBuilder(ResourceLocation outputLocation) {
        super(outputLocation);
    }
}
