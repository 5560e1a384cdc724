/*
 * Generates blockstate, block model and item model JSON for the mod's plain cube blocks under the
 * ashes namespace. Forge's data generator calls registerStatesAndModels, which pairs each block
 * with a cubeAll model so that one texture covers all six faces. blockLoc is a helper that builds
 * texture paths with a suffix.
 */
package com.Lanlemex.ashes.server.datagen;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateData extends BlockStateProvider {
    public ModBlockStateData(PackOutput output, ExistingFileHelper exFileHelper) {
        // The "ashes" string is the namespace for every file written and for every modLoc result.
        super(output, "ashes", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each get() needs the block to be registered already, which holds while data generation
        // runs; listing a block here only makes its models, and the block itself must still be
        // declared in ModBlocks.
        simpleBlockWithItem(ModBlocks.ASHESITE_BLOCK.get(), cubeAll(ModBlocks.ASHESITE_BLOCK.get()));
        simpleBlockWithItem(ModBlocks.CINDER_IRON_BLOCK.get(), cubeAll(ModBlocks.CINDER_IRON_BLOCK.get()));

        // Each cubeAll model takes its single texture from the block's own name, so every block
        // listed needs a texture of that name.
        simpleBlockWithItem(ModBlocks.ASHESRACK.get(), cubeAll(ModBlocks.ASHESRACK.get()));
        simpleBlockWithItem(ModBlocks.ASHES_IRON_ORE.get(), cubeAll(ModBlocks.ASHES_IRON_ORE.get()));
        simpleBlockWithItem(ModBlocks.ASHES_GOLD_ORE.get(), cubeAll(ModBlocks.ASHES_GOLD_ORE.get()));
        simpleBlockWithItem(ModBlocks.ASHES_DIRT.get(), cubeAll(ModBlocks.ASHES_DIRT.get()));
        simpleBlockWithItem(ModBlocks.ASHES_TUFF.get(), cubeAll(ModBlocks.ASHES_TUFF.get()));
        simpleBlockWithItem(ModBlocks.ASHES_DIAMOND_ORE.get(), cubeAll(ModBlocks.ASHES_DIAMOND_ORE.get()));
        simpleBlockWithItem(ModBlocks.ASHES_CORE_DIRT.get(), cubeAll(ModBlocks.ASHES_CORE_DIRT.get()));
        simpleBlockWithItem(ModBlocks.RAW_ASHES_ORE.get(), cubeAll(ModBlocks.RAW_ASHES_ORE.get()));
        simpleBlockWithItem(ModBlocks.VOID_ROCK.get(), cubeAll(ModBlocks.VOID_ROCK.get()));
        simpleBlockWithItem(ModBlocks.ASHES_LIGHT.get(), cubeAll(ModBlocks.ASHES_LIGHT.get()));

        simpleBlockWithItem(ModBlocks.SCARLET_STONE.get(), cubeAll(ModBlocks.SCARLET_STONE.get()));
        simpleBlockWithItem(ModBlocks.BUDDING_SCARLET_STONE.get(), cubeAll(ModBlocks.BUDDING_SCARLET_STONE.get()));
    }

    public ResourceLocation blockLoc(RegistryObject<? extends Block> block, String suffix){
        // Builds ashes:block/ followed by the m_135815_ value of the block's id, an underscore and
        // the suffix; a suffix of "top" makes the path end in "_top".
        return modLoc("block/" + block.getId().m_135815_() + "_" + suffix);
    }
}
