/*
 * Plain block type with no behaviour of its own: it passes its properties straight to Block and
 * overrides nothing.
 */
package com.Lanlemex.ashes.server.commons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 绯红石块，绯红石晶簇与绯红石母岩的基类
 */
public class ScarletStoneBlock extends Block {
    public ScarletStoneBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
