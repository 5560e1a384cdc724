/*
 * Registers every data provider of the mod when Forge fires GatherDataEvent on the mod event bus.
 * Server data (recipes, loot tables, traits, advancements, tags and datapack registry entries) is
 * added only when the event includes server output. Client assets (two language files,
 * blockstates, item models and sounds) are added only when it includes client output. All
 * providers share one PackOutput, one ExistingFileHelper and one lookup future, and the item tag
 * provider depends on the block tag provider built just before it.
 */
package com.Lanlemex.ashes.server.datagen;

import com.Lanlemex.ashes.server.datagen.biomes.AshesBiomeBootstrap;
import com.Lanlemex.ashes.server.datagen.biomes.AshesCarverBootstrap;
import com.Lanlemex.ashes.server.datagen.language.ModLangEnUsData;
import com.Lanlemex.ashes.server.datagen.language.ModLangZhCnData;
import com.Lanlemex.ashes.server.datagen.lootTables.ModBlockLootTablesData;
import com.Lanlemex.ashes.server.datagen.lootTables.ModEntityLootTablesData;
import com.Lanlemex.ashes.server.datagen.recipes.ModRecipeData;
import com.Lanlemex.ashes.server.datagen.tags.ModBlockTagsData;
import com.Lanlemex.ashes.server.datagen.tags.ModDamageTypeTagsData;
import com.Lanlemex.ashes.server.datagen.tags.ModEntityTagsData;
import com.Lanlemex.ashes.server.datagen.tags.ModItemTagsData;
import com.Lanlemex.ashes.server.datagen.traits.TraitDataProvider;
import com.Lanlemex.ashes.server.world.AshesFeatures;
import com.Lanlemex.ashes.server.world.AshesPlacements;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDataGen {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // Passed unresolved, as a future, to every provider that takes it.
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();

        generator.addProvider(event.includeServer(), new ModRecipeData(packOutput));
        // The empty Set.of() names no tables as required; each SubProviderEntry pairs a loot table
        // generator with the context parameter set its tables are checked against.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLootTablesData::new, LootContextParamSets.f_81421_),
                new LootTableProvider.SubProviderEntry(ModEntityLootTablesData::new, LootContextParamSets.f_81415_)
        )));
        generator.addProvider(event.includeServer(), new TraitDataProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModAdvancementData(packOutput, lookup, existingFileHelper, List.of(new ModAdvancementGenerator())));

        // addProvider returns the provider it was given, which lets this block tag provider be
        // kept; it must be created before the item tag provider below.
        BlockTagsProvider blockTagsProvider = generator.addProvider(event.includeServer(), new ModBlockTagsData(packOutput, lookup, existingFileHelper));
        // The item tags receive the block tag provider's m_274426_ value, which ties the two
        // providers together.
        generator.addProvider(event.includeServer(), new ModItemTagsData(packOutput, lookup, blockTagsProvider.m_274426_(), existingFileHelper));

        generator.addProvider(event.includeServer(), new ModDamageTypeTagsData(packOutput, lookup, existingFileHelper));
        generator.addProvider(event.includeServer(), new ModEntityTagsData(packOutput, lookup, existingFileHelper));
        // Writes the entries from four bootstrap methods, one per registry key, as datapack JSON;
        // Set.of("ashes") limits the output to the ashes namespace.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(
                packOutput,
                lookup,
                new RegistrySetBuilder()
                        .m_254916_(Registries.f_256911_, AshesFeatures::bootstrap)
                        .m_254916_(Registries.f_256988_, AshesPlacements::bootstrap)
                        .m_254916_(Registries.f_256952_, AshesBiomeBootstrap::bootstrap)
                        .m_254916_(Registries.f_257003_, AshesCarverBootstrap::bootstrap),
                Set.of("ashes")
        ));

        // These providers write resource pack assets and are skipped when the event excludes
        // client output.
        generator.addProvider(event.includeClient(), new ModLangEnUsData(packOutput));
        generator.addProvider(event.includeClient(), new ModLangZhCnData(packOutput));
        generator.addProvider(event.includeClient(), new ModBlockStateData(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelData(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModSoundData(packOutput, existingFileHelper));
    }
}
