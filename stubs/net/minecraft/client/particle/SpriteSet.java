// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    TextureAtlasSprite m_5819_(int age, int lifetime);

    TextureAtlasSprite m_213979_(RandomSource random);
}
