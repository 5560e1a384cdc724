/*
 * A data-generation provider that hands the pack output, the registry lookup future and the
 * advancement generators to ForgeAdvancementProvider unchanged. Each generator builds its
 * advancements, and the parent class writes them to the pack.
 */
package com.Lanlemex.ashes.server.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

/**
 * Writes the advancements that the given generators build into the data pack.
 */
public class ModAdvancementData extends ForgeAdvancementProvider {
    public ModAdvancementData(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> subProviders) {
        super(output, registries, existingFileHelper, subProviders);
    }
}
