/*
 * Skull-style block item, placeable on a floor or a wall, that supplies its own client renderer.
 * The texture supplier passed in is stored and handed to a new GenericSkullItemRenderer each time
 * getCustomRenderer is called.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.client.render.block.GenericSkullItemRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ModSkullItem extends StandingAndWallBlockItem {

    /**
     * Kept as a supplier, so the item passes it on unevaluated instead of fixing a texture
     * location when it is built.
     */
    private final Supplier<ResourceLocation> textureSupplier;

    public ModSkullItem(Block floorBlock, Block wallBlock, Item.Properties properties, Direction placement, Supplier<ResourceLocation> textureSupplier) {
        super(floorBlock, wallBlock, properties, placement);
        this.textureSupplier = textureSupplier;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The anonymous extension captures textureSupplier from this item; no renderer is cached,
        // so every getCustomRenderer call builds a fresh one.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return new GenericSkullItemRenderer(textureSupplier);
            }
        });
    }
}
