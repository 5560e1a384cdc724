// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final Function<ResourceLocation, T> factory;
    protected final Map<ResourceLocation, T> generatedModels = new HashMap<>();
    protected final ExistingFileHelper existingFileHelper;

    protected ModelProvider(PackOutput output, String modid, String folder, Function<ResourceLocation, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    public T getBuilder(String path) {
        ResourceLocation outputLoc = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(this.modid, path);
        if (!outputLoc.m_135815_().contains("/")) outputLoc = new ResourceLocation(outputLoc.m_135827_(), folder + "/" + outputLoc.m_135815_());
        // Forge also records the location as generated so later existence checks find it; this
        // stub does not.
        return this.generatedModels.computeIfAbsent(outputLoc, this.factory);
    }

    public T withExistingParent(String name, String parent) {
        // The parent is not checked here; Forge looks it up as an existing model and throws if it
        // is absent.
        return this.getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    protected abstract void registerModels();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        generatedModels.clear();
        registerModels();
        return generateAll(output);
    }

    protected CompletableFuture<?> generateAll(CachedOutput cache) {
        return CompletableFuture.allOf(generatedModels.entrySet().stream()
                .map(e -> DataProvider.m_253162_(cache, e.getValue().toJson(), output.m_245114_()
                        .resolve("assets/" + e.getKey().m_135827_() + "/models/" + e.getKey().m_135815_() + ".json")))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Models: " + this.modid;
    }
}
