/*
 * Defines block loot tables for data generation. The overridden m_245660_ registers a table for
 * each listed mod block, either through the superclass's m_245724_ or through lambdas passed to
 * m_246481_ that call this class's builders. Each builder takes a single LootItem entry for the
 * given item and wraps it with the block through m_246108_. The two builders that set a count then
 * add ApplyBonusCount. getKnownBlocks supplies the blocks from ModBlocks.BLOCKS that this provider
 * covers.
 */
package com.Lanlemex.ashes.server.datagen.lootTables;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootTablesData extends BlockLootSubProvider {
    public ModBlockLootTablesData() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());

    }

    @Override
    protected void m_245660_() {
        // Each block in this run is passed to m_245724_ alone, with no item or count given.
        m_245724_(ModBlocks.ASHESITE_BLOCK.get());
        m_245724_(ModBlocks.CINDER_IRON_BLOCK.get());
        m_245724_(ModBlocks.ASHES_SMITHING_TABLE.get());
        m_245724_(ModBlocks.ASHES_LIGHT.get());
        m_245724_(ModBlocks.ASHESRACK.get());
        m_245724_(ModBlocks.SCARLET_STONE.get());
        m_245724_(ModBlocks.POINTED_SCARLET_STONE.get());
        m_245724_(ModBlocks.ASHES_DIRT.get());
        m_245724_(ModBlocks.ASHES_TUFF.get());
        m_245724_(ModBlocks.RAW_ASHES_ORE.get());
        m_245724_(ModBlocks.ASHES_CORE_DIRT.get());
        m_245724_(ModBlocks.VOID_ROCK.get());
        m_245724_(ModBlocks.BUDDING_SCARLET_STONE.get());
        // The bud sizes differ only in the constant count: 1, 2 and 3 shards for small, medium and
        // large, each then passed through ApplyBonusCount. The lambdas ignore their block argument
        // and fetch the block again.
        m_246481_(ModBlocks.SMALL_SCARLET_STONE_BUD.get(),
                (block) -> {
                    return this.createItemDrops(ModBlocks.SMALL_SCARLET_STONE_BUD.get(),ModItems.SCARLET_SHARD.get(),1);
                });
        m_246481_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get(),
                (block) -> {
                    return this.createItemDrops(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get(),ModItems.SCARLET_SHARD.get(),2);
                });
        m_246481_(ModBlocks.LARGE_SCARLET_STONE_BUD.get(),
                (block) -> {
                    return this.createItemDrops(ModBlocks.LARGE_SCARLET_STONE_BUD.get(),ModItems.SCARLET_SHARD.get(),3);
                });
        // The cluster rolls a uniform 3 to 5 shards before the bonus, while the largest bud gives
        // exactly 3.
        m_246481_(ModBlocks.SCARLET_STONE_CLUSTER.get(),
                (block) -> {return this.createOreDropsEX(ModBlocks.SCARLET_STONE_CLUSTER.get(),ModItems.SCARLET_SHARD.get(),3,5);});

        // The two skulls map to their head items through m_246125_ rather than through one of this
        // class's builders.
        m_246125_(ModBlocks.ASHES_CREEPER_SKULL.get(),ModItems.ASHES_CREEPER_HEAD.get());
        m_246125_(ModBlocks.ASHES_SKELETON_SKULL.get(),ModItems.ASHES_SKELETON_HEAD.get());
        // WITHER_GRASS yields the ASHES_DIRT block as its item, with no count function applied.
        m_246481_(ModBlocks.WITHER_GRASS.get(),(block)->{return createGrassDropsSingeBlock(ModBlocks.WITHER_GRASS.get(), ModBlocks.ASHES_DIRT.get());});
        // The int bounds widen to the float parameters; the range is 1 to 4 here, 1 to 3 for
        // ASHES_GOLD_ORE and 1 to 2 for ASHES_DIAMOND_ORE.
        m_246481_(ModBlocks.ASHES_IRON_ORE.get(),(block) -> {return createOreDropsEX(ModBlocks.ASHES_IRON_ORE.get(), Items.f_42416_,1,4);});
        m_246481_(ModBlocks.ASHES_GOLD_ORE.get(), (block) -> {
            return createOreDropsEX(ModBlocks.ASHES_GOLD_ORE.get(), Items.f_42417_,1,3);
        });
        m_246481_(ModBlocks.ASHES_DIAMOND_ORE.get(), (block) -> {
            return createOreDropsEX(ModBlocks.ASHES_DIAMOND_ORE.get(),Items.f_42415_,1,2);
        });
    }

    /**
     * The count is drawn uniformly between min and max, and ApplyBonusCount with
     * Enchantments.f_44987_ then adjusts it. The cast lets the result of m_246108_ be passed to
     * m_247502_ as an entry builder.
     */
    protected LootTable.Builder createOreDropsEX(Block pBlock, Item pItem,float min,float max) {
        return m_247502_(pBlock,(LootPoolEntryContainer.Builder<?>) m_246108_(pBlock,
                LootItem.m_79579_(pItem).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min,max))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }


    /**
     * Uses the same chain as createOreDropsEX, but with a fixed count of number instead of a
     * range.
     */
    protected LootTable.Builder createItemDrops(Block pBlock, Item pItem,int number) {
        return m_247502_(pBlock,(LootPoolEntryContainer.Builder<?>) m_246108_(pBlock,
                LootItem.m_79579_(pItem).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(number))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    protected LootTable.Builder createGrassDropsSingeBlock(Block pBlock,Block item) {
        // Uses m_247184_ instead of m_247502_ and sets no count, so the table holds the single
        // LootItem entry as m_246108_ returns it.
        return m_247184_(pBlock,(LootPoolEntryContainer.Builder<?>) m_246108_(pBlock,LootItem.m_79579_(item)));
    }
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference makes an Iterable whose iterator builds a fresh stream each time.
        // It calls get() on each entry only when iterated, so the registry objects must be present
        // by then.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
