// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ForgeAdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> subProviders;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> subProviders) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // Blocks on the registries here; the vanilla provider Forge extends chains its work with
        // thenCompose instead.
        HolderLookup.Provider lookup = registries.join();
        for (AdvancementGenerator generator : subProviders) {
            generator.generate(lookup, advancement -> {
                ResourceLocation id = advancement.m_138327_();
                if (!ids.add(id)) throw new IllegalStateException("Duplicate advancement " + id);
                futures.add(DataProvider.m_253162_(cache, advancement.m_138313_().m_138400_(),
                        output.m_245114_().resolve("data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json")));
            }, existingFileHelper);
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Advancements";
    }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }
}
