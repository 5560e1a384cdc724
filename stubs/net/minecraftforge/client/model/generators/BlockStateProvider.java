// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();
    private final ModelProvider<BlockModelBuilder> blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new ModelProvider<>(output, modid, "block", BlockModelBuilder::new, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // Nothing is cleared before this step, so a second run registers every block again and the
        // duplicate check in simpleBlockWithItem throws. Forge's run clears its models and block
        // states first.
        registerStatesAndModels();
        CompletableFuture<?>[] futures = blockStates.entrySet().stream()
                .map(e -> DataProvider.m_253162_(cache, e.getValue(), output.m_245114_()
                        .resolve("assets/" + e.getKey().m_135827_() + "/blockstates/" + e.getKey().m_135815_() + ".json")))
                .toArray(CompletableFuture[]::new);
        return CompletableFuture.allOf(CompletableFuture.allOf(futures), blockModels.generateAll(cache), itemModels.generateAll(cache));
    }

    @Override
    public String m_6055_() {
        return "Block States: " + this.modid;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(this.modid, name);
    }

    public ModelFile cubeAll(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return blockModels.getBuilder(id.m_135815_())
                .parent(new ModelFile.UncheckedModelFile("block/cube_all"))
                .texture("all", new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()));
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.getLocation().toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (blockStates.put(id, json) != null) throw new IllegalStateException("Duplicate block state for " + id);
        itemModels.getBuilder(id.m_135815_()).parent(model);
    }
}
