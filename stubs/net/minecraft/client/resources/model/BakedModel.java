// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraftforge.client.extensions.IForgeBakedModel;

public interface BakedModel extends IForgeBakedModel {
    ItemOverrides m_7343_();
}
