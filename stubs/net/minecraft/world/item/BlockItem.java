// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Item.f_41373_.put(block, this);
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
