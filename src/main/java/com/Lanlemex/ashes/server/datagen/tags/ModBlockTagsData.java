/*
 * Generates the "ashes" block tag data, placing mod blocks from ModBlocks and some vanilla Blocks
 * fields under keys from vanilla BlockTags, Forge Tags and ModTags. The single override opens each
 * key with m_206424_ and lists its members with chained m_255245_ calls. The roamer immunity key
 * instead pulls in other keys by reference with addOptionalTag. Many blocks sit in several keys,
 * so renaming or removing one means checking every chain it appears in.
 */
package com.Lanlemex.ashes.server.datagen.tags;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles all the blocks tagged data.
 * <p>
 * A tag is like datapacks, it groups different data
 * and other mods will be able to use it using the exact
 * path of the tag. So you can use it like this: #groupwewantdefined.
 * Which saves a lot of time, instead of adding each block
 * as a target.
 * We provide the different data from the provider `BlockTagsProvider`.
 * We use the method `tag` to grab the tag for the block, with the method
 * `add` we define which blocks should be under that tag.
 * <p>
 * See {@link ModTags.BlockTags}
 * For more information about tags, check {@link BlockTagsProvider}.
 */
public class ModBlockTagsData extends BlockTagsProvider {
    public ModBlockTagsData(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The literal "ashes" is the namespace handed to the superclass, and the damage type,
        // entity and item tag providers pass the same literal, so a change here has to be matched
        // there.
        super(pOutput, pLookupProvider, "ashes", existingFileHelper);
    }

    /**
     * pProvider is never read; ModBlocks entries are fetched with .get() only while this method
     * runs, not at construction.
     */
    @Override
    protected void m_6577_(HolderLookup.@NotNull Provider pProvider) {
        //Mineable
        m_206424_(BlockTags.f_144282_)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(ModBlocks.ASHES_SMITHING_TABLE.get())
                .m_255245_(ModBlocks.ASHESRACK.get())
                .m_255245_(ModBlocks.ASHES_IRON_ORE.get())
                .m_255245_(ModBlocks.ASHES_GOLD_ORE.get())
                .m_255245_(ModBlocks.ASHES_DIAMOND_ORE.get())
                .m_255245_(ModBlocks.VOID_ROCK.get())
                .m_255245_(ModBlocks.SCARLET_STONE.get())
                .m_255245_(ModBlocks.RAW_ASHES_ORE.get())
                .m_255245_(ModBlocks.POINTED_SCARLET_STONE.get())
                .m_255245_(ModBlocks.SMALL_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.LARGE_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.BUDDING_SCARLET_STONE.get())
                .m_255245_(ModBlocks.SCARLET_STONE_CLUSTER.get())
                .m_255245_(ModBlocks.CINDER_IRON_BLOCK.get());

        // ASHES_WOLVES_SPAWN mixes four vanilla Blocks fields with four mod blocks, and ASHESRACK
        // and SCARLET_STONE are also under f_144282_ above.
        m_206424_(ModTags.BlockTags.ASHES_WOLVES_SPAWN)
                .m_255245_(Blocks.f_50134_)
                .m_255245_(Blocks.f_50690_)
                .m_255245_(Blocks.f_50135_)
                .m_255245_(Blocks.f_50136_)
                .m_255245_(ModBlocks.WITHER_GRASS.get())
                .m_255245_(ModBlocks.ASHES_DIRT.get())
                .m_255245_(ModBlocks.ASHESRACK.get())
                .m_255245_(ModBlocks.SCARLET_STONE.get());

        // Each of these four blocks is also listed under f_144282_, and RAW_ASHES_ORE is under
        // f_144285_ below as well.
        m_206424_(BlockTags.f_144284_)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(ModBlocks.VOID_ROCK.get())
                .m_255245_(ModBlocks.RAW_ASHES_ORE.get())
                .m_255245_(ModBlocks.ASHES_SMITHING_TABLE.get());

        // Pairs ASHESRACK with one vanilla block, f_50730_.
        m_206424_(ModTags.BlockTags.ASHES_STONE_REPLACEABLE)
                .m_255245_(ModBlocks.ASHESRACK.get())
                .m_255245_(Blocks.f_50730_);

        // Eleven blocks: three ores, RAW_ASHES_ORE and the seven scarlet stone blocks;
        // CINDER_IRON_BLOCK joins this same key in a separate chain further down.
        m_206424_(BlockTags.f_144285_)
                .m_255245_(ModBlocks.ASHES_IRON_ORE.get())
                .m_255245_(ModBlocks.ASHES_GOLD_ORE.get())
                .m_255245_(ModBlocks.RAW_ASHES_ORE.get())
                .m_255245_(ModBlocks.SCARLET_STONE.get())
                .m_255245_(ModBlocks.POINTED_SCARLET_STONE.get())
                .m_255245_(ModBlocks.ASHES_DIAMOND_ORE.get())
                .m_255245_(ModBlocks.SMALL_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.LARGE_SCARLET_STONE_BUD.get())
                .m_255245_(ModBlocks.BUDDING_SCARLET_STONE.get())
                .m_255245_(ModBlocks.SCARLET_STONE_CLUSTER.get());

        m_206424_(BlockTags.f_144286_)
                .m_255245_(ModBlocks.ASHESRACK.get());
        // Opens f_144285_ a second time just for CINDER_IRON_BLOCK, so an edit to that key means
        // checking both chains.
        m_206424_(BlockTags.f_144285_)
                .m_255245_(ModBlocks.CINDER_IRON_BLOCK.get());

        //Ores
        m_206424_(Tags.Blocks.ORES)
                .m_255245_(ModBlocks.ASHES_IRON_ORE.get())
                .m_255245_(ModBlocks.ASHES_GOLD_ORE.get())
                .m_255245_(ModBlocks.RAW_ASHES_ORE.get())
                .m_255245_(ModBlocks.ASHES_DIAMOND_ORE.get());

        // ASHES_DIRT also appears in ASHES_WOLVES_SPAWN above.
        m_206424_(BlockTags.f_144274_)
                .m_255245_(ModBlocks.ASHES_CORE_DIRT.get())
                .m_255245_(ModBlocks.ASHES_DIRT.get());
        m_206424_(BlockTags.f_13076_).m_255245_(ModBlocks.ASHES_FIRE_BLOCK.get());

        m_206424_(BlockTags.f_13079_)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(ModBlocks.CINDER_IRON_BLOCK.get());
        // Seventeen entries: ASHESITE_BLOCK, ASHES_FIRE_BLOCK and fifteen vanilla Blocks fields.
        // ASHES_WARDEN_IMMUNE below repeats all seventeen and adds ASHES_SHRIEKER_BLOCK, so an
        // edit to one list has to be copied to the other by hand.
        m_206424_(ModTags.BlockTags.ASHES_WITHER_IMMUNE)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(Blocks.f_50375_)
                .m_255245_(Blocks.f_50752_)
                .m_255245_(Blocks.f_50257_)
                .m_255245_(Blocks.f_50258_)
                .m_255245_(Blocks.f_50446_)
                .m_255245_(Blocks.f_50272_)
                .m_255245_(Blocks.f_50448_)
                .m_255245_(Blocks.f_50447_)
                .m_255245_(Blocks.f_50677_)
                .m_255245_(Blocks.f_50678_)
                .m_255245_(Blocks.f_50110_)
                .m_255245_(Blocks.f_50084_)
                .m_255245_(Blocks.f_50083_)
                .m_255245_(ModBlocks.ASHES_FIRE_BLOCK.get())
                .m_255245_(Blocks.f_49990_)
                .m_255245_(Blocks.f_49991_);
        // Names no blocks itself and resolves to the union of the four referenced tags, including
        // anything other packs add to the two vanilla keys. References are resolved when tags
        // load, so it does not matter that three of them are filled later in this method.
        // addOptionalTag lets loading continue if a referenced tag is absent.
        m_206424_(ModTags.BlockTags.ASHES_ROAMER_IMMUNE)
                .addOptionalTag(BlockTags.f_13069_)
                .addOptionalTag(BlockTags.f_13070_)
                .addOptionalTag(ModTags.BlockTags.ASHES_WARDEN_IMMUNE)
                .addOptionalTag(ModTags.BlockTags.ASHES_WITHER_IMMUNE);
        // Through the reference above, these two blocks also count for ASHES_ROAMER_IMMUNE.
        m_206424_(BlockTags.f_13069_)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(ModBlocks.ASHES_FIRE_BLOCK.get());
        m_206424_(BlockTags.f_13070_)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(ModBlocks.ASHES_FIRE_BLOCK.get());
        // Through the roamer reference, ASHES_SHRIEKER_BLOCK is the one entry this list adds to
        // the roamer union beyond the wither list.
        m_206424_(ModTags.BlockTags.ASHES_WARDEN_IMMUNE)
                .m_255245_(ModBlocks.ASHESITE_BLOCK.get())
                .m_255245_(Blocks.f_50375_)
                .m_255245_(Blocks.f_50752_)
                .m_255245_(Blocks.f_50257_)
                .m_255245_(Blocks.f_50258_)
                .m_255245_(Blocks.f_50446_)
                .m_255245_(Blocks.f_50272_)
                .m_255245_(Blocks.f_50448_)
                .m_255245_(Blocks.f_50447_)
                .m_255245_(Blocks.f_50677_)
                .m_255245_(Blocks.f_50678_)
                .m_255245_(Blocks.f_50110_)
                .m_255245_(Blocks.f_50084_)
                .m_255245_(Blocks.f_50083_)
                .m_255245_(ModBlocks.ASHES_FIRE_BLOCK.get())
                .m_255245_(Blocks.f_49990_)
                .m_255245_(Blocks.f_49991_)
                .m_255245_(ModBlocks.ASHES_SHRIEKER_BLOCK.get());
        // Only vanilla Blocks fields are listed; no mod block can be broken through this key.
        m_206424_(ModTags.BlockTags.MAUL_SLAM_ATTACK_CAN_BREAK)
                .m_255245_(Blocks.f_152594_)
                .m_255245_(Blocks.f_50736_)
                .m_255245_(Blocks.f_152594_)
                .m_255245_(Blocks.f_50224_)
                .m_255245_(Blocks.f_50713_);
        // This is SCARLET_STONE's fourth key here, after f_144282_, ASHES_WOLVES_SPAWN and
        // f_144285_.
        m_206424_(BlockTags.f_144273_).m_255245_(ModBlocks.SCARLET_STONE.get());
    }
}
