/*
 * Generates the "ashes" item tag data, placing items from ModItems and ModMaulItems, plus six
 * vanilla Items fields, under keys from vanilla ItemTags, Forge Tags and ModTags. The single
 * override opens each key with m_206424_ and lists its members with chained m_255245_ calls. One
 * key instead includes a vanilla key by reference through addOptionalTag. Many items sit in
 * several keys, so removing or renaming one means searching every chain.
 */
package com.Lanlemex.ashes.server.datagen.tags;

import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Handles all the items tagged data.
 * <p>
 * A tag is like datapacks, it groups different data
 * and other mods will be able to use it using the exact
 * path of the tag. So you can use it like this: #groupwewantdefined.
 * Which saves a lot of time, instead of adding each item
 * as a target.
 * We provide the different data from the provider `ItemTagsProvider`.
 * We use the method `tag` to grab the tag for the item, with the method
 * `add` we define which items should be under that tag.
 * <p>
 * See {@link ModTags.ItemTags}
 * For more information about tags, check {@link ItemTagsProvider}.
 */
public class ModItemTagsData extends ItemTagsProvider {

    /**
     * On top of the output and lookup futures, ItemTagsProvider takes a future of block tag
     * lookups. It is passed on unchanged, with the "ashes" namespace the other tag providers also
     * use.
     */
    public ModItemTagsData(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, pBlockTags, "ashes", existingFileHelper);
    }

    /**
     * pProvider is not read; items come from .get() on ModItems and ModMaulItems fields while this
     * runs.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // The scarlet template is also under NEED_TEMPLATE_UPGRADE, the plain one under f_265940_.
        m_206424_(ModTags.ItemTags.IS_ASHES)
                .m_255245_(ModItems.ASHESITE_INGOT.get())
                .m_255245_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());
        // The Forge NETHER_STARS tag lets code checking that shared tag accept ASHED_NETHER_STAR.
        // It is also the sole member of IS_LOOT_FROM_BOSSES.
        m_206424_(Tags.Items.NETHER_STARS).m_255245_(ModItems.ASHED_NETHER_STAR.get());

        // Vanilla
        m_206424_(ItemTags.f_271388_)
                .m_255245_(ModItems.ASHESITE_SWORD.get())
                .m_255245_(ModItems.CINDER_IRON_SWORD.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_SWORD.get());
        m_206424_(ItemTags.f_271138_).m_255245_(ModItems.CINDER_IRON_SHOVEL.get());
        m_206424_(ItemTags.f_271360_).m_255245_(ModItems.CINDER_IRON_PICKAXE.get());
        // Three mod axes plus all seven mauls, including the iron, golden, diamond and netherite
        // ones. Only the ashesite and scarlet mauls recur in IS_ASHES_EQUIPMENT.
        m_206424_(ItemTags.f_271207_)
                .m_255245_(ModItems.CINDER_IRON_AXE.get())
                .m_255245_(ModItems.ASHESITE_AXE.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_AXE.get())
                .m_255245_(ModMaulItems.IRON_MAUL.get())
                .m_255245_(ModMaulItems.GOLDEN_MAUL.get())
                .m_255245_(ModMaulItems.CINDER_IRON_MAUL.get())
                .m_255245_(ModMaulItems.DIAMOND_MAUL.get())
                .m_255245_(ModMaulItems.NETHERITE_MAUL.get())
                .m_255245_(ModMaulItems.ASHESITE_MAUL.get())
                .m_255245_(ModMaulItems.SCARLET_ASHESITE_MAUL.get());
        m_206424_(ItemTags.f_271298_).m_255245_(ModItems.CINDER_IRON_HOE.get());

        // The same two ingots go to f_265843_ below in a separate chain.
        m_206424_(Tags.Items.INGOTS).m_255245_(ModItems.ASHESITE_INGOT.get()).m_255245_(ModItems.CINDER_IRON_INGOT.get());
        m_206424_(Tags.Items.DUSTS).m_255245_(ModItems.ASH_DUST.get());
        m_206424_(ItemTags.f_13161_).m_255245_(ModItems.ASH_ARROW.get());

        m_206424_(ItemTags.f_265843_).m_255245_(ModItems.ASHESITE_INGOT.get()).m_255245_(ModItems.CINDER_IRON_INGOT.get());
        // By reference, CAN_APPLY_TRAITS covers both ingots above and anything else placed in
        // f_265843_. The optional reference keeps loading going if that key is absent.
        m_206424_(ModTags.ItemTags.CAN_APPLY_TRAITS).addOptionalTag(ItemTags.f_265843_);
        m_206424_(ItemTags.f_265940_).m_255245_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());

        // Six vanilla Items fields and no mod item; the mod swords sit under f_271388_ instead.
        m_206424_(ModTags.ItemTags.IS_SWORDS_FOR_VANILLA)
                .m_255245_(Items.f_42420_)
                .m_255245_(Items.f_42425_)
                .m_255245_(Items.f_42383_)
                .m_255245_(Items.f_42430_)
                .m_255245_(Items.f_42388_)
                .m_255245_(Items.f_42393_);
        m_206424_(ModTags.ItemTags.IS_LOOT_FROM_BOSSES).m_255245_(ModItems.ASHED_NETHER_STAR.get());
        // Sixteen pieces: per ashesite tier a sword, axe, bow and four armour slots, plus the two
        // top mauls. No cinder iron item is included, unlike the armour keys below.
        m_206424_(ModTags.ItemTags.IS_ASHES_EQUIPMENT)
                .m_255245_(ModItems.ASHESITE_SWORD.get())
                .m_255245_(ModItems.ASHESITE_AXE.get())
                .m_255245_(ModItems.ASHES_BOW.get())
                .m_255245_(ModItems.ASHESITE_HELMET.get())
                .m_255245_(ModItems.ASHESITE_CHESTPLATE.get())
                .m_255245_(ModItems.ASHESITE_LEGGINGS.get())
                .m_255245_(ModItems.ASHESITE_BOOTS.get())
                .m_255245_(ModItems.SCARLET_ASHES_BOW.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_HELMET.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_CHESTPLATE.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_LEGGINGS.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_BOOTS.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_SWORD.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_AXE.get())
                .m_255245_(ModMaulItems.ASHESITE_MAUL.get())
                .m_255245_(ModMaulItems.SCARLET_ASHESITE_MAUL.get());

        // Equipment
        m_206424_(Tags.Items.ARMORS_HELMETS)
                .m_255245_(ModItems.ASHESITE_HELMET.get())
                .m_255245_(ModItems.CINDER_IRON_HELMET.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_HELMET.get());

        // Each Forge armour slot tag takes one ashesite, one cinder iron and one scarlet ashesite
        // piece, in the helmet chain's order.
        m_206424_(Tags.Items.ARMORS_CHESTPLATES)
                .m_255245_(ModItems.ASHESITE_CHESTPLATE.get())
                .m_255245_(ModItems.CINDER_IRON_CHESTPLATE.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_CHESTPLATE.get());

        m_206424_(Tags.Items.ARMORS_LEGGINGS)
                .m_255245_(ModItems.ASHESITE_LEGGINGS.get())
                .m_255245_(ModItems.CINDER_IRON_LEGGINGS.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_LEGGINGS.get());

        m_206424_(Tags.Items.ARMORS_BOOTS)
                .m_255245_(ModItems.ASHESITE_BOOTS.get())
                .m_255245_(ModItems.CINDER_IRON_BOOTS.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_BOOTS.get());
        m_206424_(Tags.Items.TOOLS_BOWS).m_255245_(ModItems.ASHES_BOW.get());
        // Mixes ASHESITE_INGOT, the scarlet template, ASHES_SCRAP and SCARLET_SHARD. The first two
        // are also in IS_ASHES.
        m_206424_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE)
                .m_255245_(ModItems.ASHESITE_INGOT.get())
                .m_255245_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get())
                .m_255245_(ModItems.ASHES_SCRAP.get())
                .m_255245_(ModItems.SCARLET_SHARD.get());
    }
}
