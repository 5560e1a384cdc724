// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.extensions;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.client.model.data.ModelData;

public interface IForgeBakedModel {
    default TextureAtlasSprite getParticleIcon(ModelData data) {
        return null;
    }
}
