/*
 * Builds the loot tables for the mod's entities as data-generation output. The constructor passes
 * a feature flag set to the vanilla entity loot provider. The overridden m_246942_ then registers
 * one table per entity through m_245309_. Each table is built as a chain of pools, and
 * getKnownEntityTypes narrows the Forge entity registry to types whose key reports "ashes". Every
 * pool rolls on its own, so a table's drops are the combined results of independent pools, not a
 * single pick among items.
 */
package com.Lanlemex.ashes.server.datagen.lootTables;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;

import java.util.stream.Stream;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemDamageFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.providers.number.BinomialDistributionGenerator;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The class holds no fields of its own; the tables passed to m_245309_ are kept by the base
 * provider.
 */
public class ModEntityLootTablesData extends EntityLootSubProvider {
    /**
     * The flag set comes from FeatureFlags.f_244280_ through m_247355_ and is handed to the base
     * provider unchanged.
     */
    public ModEntityLootTablesData() {
        super(FeatureFlags.f_244280_.m_247355_());
    }

    /**
     * Builds every table in one pass. Each ModEntities entry is resolved with get(), so those
     * registry objects must already exist when this runs. Each call pairs an entity type with a
     * LootTable builder whose pools are appended in sequence. Reordering the pools in a chain does
     * not change any drop chance, because each pool rolls separately.
     */
    @Override
    public void m_246942_() {
        // The wolf table holds one pool with no entries, so nothing can be picked from it and the
        // entity yields no items.
        this.m_245309_(ModEntities.ASHES_WOLF.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()));
        // The warden table has the same shape as the wolf's: a table is registered, but its single
        // pool has no entries and drops nothing.
        this.m_245309_(ModEntities.ASHES_WARDEN.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()));
        // Five pools, each gated by a binomial roll with one trial. That gives one roll with
        // chance p and none otherwise; here p is 0.4, 0.3, 0.5, 0.02 and 0.8. Because the pools
        // are independent, a kill yields both the first vanilla item and the ASHESRACK block with
        // chance 0.4 × 0.3 = 0.12. The ASHESRACK pool uses a constant count of one and has no
        // Looting function, so Looting never raises it. The ASHES_SCRAP count range starts at 0.0
        // rather than 1.0.
        this.m_245309_(ModEntities.ASHES_MAGMA_CUBE.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.4F))
                        .m_79076_(LootItem.m_79579_(Items.f_42258_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f,2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.3F))
                        .m_79076_(LootItem.m_79579_(ModBlocks.ASHESRACK.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.5F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.02F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.8F))
                        .m_79076_(LootItem.m_79579_(Items.f_42542_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
        );
        // Same five-pool pattern, with chances 0.4, 0.13, 0.5, 0.08 and 0.75. ASHES_CORE_SCRAP
        // drops a constant single item with no Looting function, so neither its chance nor its
        // count depends on the killer's weapon. ASH_DUST here starts from a 2–3 base count instead
        // of the magma cube's single item. The chance that neither scrap pool fires on a kill is
        // 0.87 × 0.92 ≈ 0.80.
        this.m_245309_(ModEntities.ASHES_REAPER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.4F))
                        .m_79076_(LootItem.m_79579_(Items.f_42419_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f,2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.13F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_CORE_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.5F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f,3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.08F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f,2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.75F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_BONE.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
        );
        // Three pools at 0.6, 0.01 and 0.2. ASHES_SCRAP fires about once per hundred kills, but
        // when it does it uses the same 2–3 base count as the other two pools. The scrap and
        // SCARLET_SHARD pools take a Looting range starting at 0.0, while ASH_DUST uses 1.0–2.0.
        this.m_245309_(ModEntities.ASHES_ROAMER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.6F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f, 3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.01F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f, 3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.2F))
                        .m_79076_(LootItem.m_79579_(ModItems.SCARLET_SHARD.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f,3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                )
        );
        // Ten pools. The first three use a constant roll of 1 instead of a binomial, so they roll
        // on every death. The ASHED_NETHER_STAR and Blocks.f_50273_ pools also carry
        // LootItemKilledByPlayerCondition, so a death without a player killer drops neither of
        // them, while ASH_DUST still drops 4–6 before Looting. The remaining seven pools are
        // binomial, with chances from 0.9 down to 0.005. The ASHESITE_UPGRADE_TEMPLATE pool has no
        // count or Looting function and fires about once in 200 kills. The last pool is both 1%
        // and player-kill only.
        this.m_245309_(ModEntities.ASHES_WITHER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHED_NETHER_STAR.get()))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_())
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(Blocks.f_50273_))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_())
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0f, 6.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.9F))
                        .m_79076_(LootItem.m_79579_(Items.f_42593_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0f, 8.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.35F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f,3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f,2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.07F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHESITE_INGOT.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f,1.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f,3.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.75F))
                        .m_79076_(LootItem.m_79579_(Items.f_42418_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(12.0f, 24.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(2.0f, 3.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.05F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SKELETON_HEAD.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f,1.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f,3.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.005F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.01F))
                        .m_79076_(LootItem.m_79579_(Items.f_42690_))
                        .m_79078_(new SetEnchantmentsFunction.Builder().m_165374_(ModEnchantments.EROSION_FIRE.get(),UniformGenerator.m_165780_(0.0f,2.0f)))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F)))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_())
                )
        );
        // Two pools. ASH_DUST drops at 40% with a 2–3 base count. Items.f_42403_ uses a constant
        // roll, so it drops on every death with a 4–6 base count, and its Looting range of 1.0–3.0
        // is wider than the dust pool's 1.0–2.0.
        this.m_245309_(ModEntities.ASHES_CREEPER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.4F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0f, 3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42403_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0f, 6.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 3.0f)))
                )
        );
        // The first pool rolls on every death, giving a 1–3 base count of ASH_DUST plus the
        // Looting bonus. The second pool fires at 5% and drops Items.f_42430_ with a count range
        // of 0–1. Its functions run in the listed order: count, then an Enchantments.f_44977_
        // level drawn from 0.0–3.0, then a SetItemDamageFunction value drawn from 3.0–6.0. This
        // pool has no LootItemKilledByPlayerCondition, so it can fire on any death.
        this.m_245309_(ModEntities.ASHES_ALLAY.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0f))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.05F))
                        .m_79076_(LootItem.m_79579_(Items.f_42430_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0f, 1.0f)))
                        .m_79078_(new SetEnchantmentsFunction.Builder().m_165374_(Enchantments.f_44977_, UniformGenerator.m_165780_(0.0f, 3.0f)))
                        .m_79078_(SetItemDamageFunction.m_165430_(UniformGenerator.m_165780_(3.0f, 6.0f)))
                )
        );
        // Five pools. ASH_DUST rolls on every death with a 1–4 base count, while the other pools
        // are gated at 0.35, 0.75, 0.15 and 0.05. The ASHES_BOW pool applies Enchantments.f_44988_
        // at a level drawn from 0.0–5.0 and requires a player kill. A bow therefore drops in about
        // 5% of player kills and never from other deaths. The ASHES_BOW pool is the only one in
        // this table without a Looting function.
        this.m_245309_(ModEntities.ASHES_SKELETON.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.35F))
                        .m_79076_(LootItem.m_79579_(Items.f_42419_))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 3.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_DUST.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 4.0F)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.75F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASH_BONE.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1,0.15F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_SCRAP.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                        .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(1.0f, 2.0f)))
                )
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(BinomialDistributionGenerator.m_165659_(1, 0.05F))
                        .m_79076_(LootItem.m_79579_(ModItems.ASHES_BOW.get()))
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                        .m_79078_(new SetEnchantmentsFunction.Builder().m_165374_(Enchantments.f_44988_, UniformGenerator.m_165780_(0.0f, 5.0f)))
                        .m_79080_(LootItemKilledByPlayerCondition.m_81901_())
                )
        );
    }

    /**
     * Overrides the base provider's set of entity types with one drawn from the Forge entity
     * registry instead.
     */
    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // ForgeRegistries.ENTITY_TYPES.getKey is looked up for each registered type, and the key's
        // m_135827_() value is compared with "ashes" using equals, so the match is exact and
        // case-sensitive. Types whose key gives any other value are left out of the stream.
        return ForgeRegistries.ENTITY_TYPES.getValues().stream().filter((entityType) -> ForgeRegistries.ENTITY_TYPES.getKey(entityType).m_135827_().equals("ashes"));
    }
}
