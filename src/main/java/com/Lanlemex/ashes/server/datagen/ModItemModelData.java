/*
 * Generates item model JSON for the mod's items: flat generated models for materials and armor,
 * handheld models for tools, template spawn egg models, and bow models with pull overrides.
 * registerModels drives all of it. It calls the item-based tool and spawnEgg overloads, which look
 * up each item's registry id. For each bow it builds the three pulling models before the main bow
 * model that points at them.
 */
package com.Lanlemex.ashes.server.datagen;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;

import java.util.Objects;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItemModelData extends ItemModelProvider {
    public ModItemModelData(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "ashes", existingFileHelper);
    }

    private ItemModelBuilder tool(ResourceLocation item) {
        // The model is named by the full item id, and its only texture, layer0, sits under item/
        // in the id's namespace, built from the id's m_135827_ and m_135815_ values.
        return this.getBuilder(item.toString())
                .parent(new ModelFile.UncheckedModelFile("item/handheld"))
                .texture("layer0", new ResourceLocation(item.m_135827_(), "item/" + item.m_135815_()));
    }

    private ItemModelBuilder spawnEgg(ResourceLocation item) {
        // No texture is set here; the model takes everything from the item/template_spawn_egg
        // parent.
        return this.getBuilder(item.toString())
                .parent(new ModelFile.UncheckedModelFile("item/template_spawn_egg"));
    }

    private ItemModelBuilder bowItem(String item, ResourceLocation... layer) {
        // withExistingParent checks through the ExistingFileHelper that item/bow exists. Each
        // given location becomes layer0, layer1 and so on in argument order, so two locations give
        // layer0 and layer1.
        ItemModelBuilder itemModelBuilder = withExistingParent(item.toString(), "item/bow");
        for (int i = 0; i < layer.length; ++i) {
            itemModelBuilder = itemModelBuilder.texture("layer" + i, layer[i]);
        }
        return itemModelBuilder;
    }

    private void bowTexture(RegistryObject<Item> item, ModelFile pullModel0, ModelFile pullModel1, ModelFile pullModel2) {
        // The base model uses the location that AshesModLoader.prefix gives for item/<name>, then
        // adds three overrides. Minecraft uses the last override whose predicates all hold, each
        // value being at least its threshold, so order matters: pull 0.5 picks pullModel0, 0.7
        // picks pullModel1, and 0.95 matches all three and picks pullModel2.
        bowItem(item.getId().m_135815_(),
                AshesModLoader.prefix("item/"+ item.getId().m_135815_())
        ).override()
                .predicate(new ResourceLocation("pulling"), 1f).model(pullModel0).end()
                .override()
                .predicate(new ResourceLocation("pulling"), 1f)
                .predicate(new ResourceLocation("pull"), 0.65f)
                .model(pullModel1).end()
                .override()
                .predicate(new ResourceLocation("pulling"), 1f)
                .predicate(new ResourceLocation("pull"), 0.9f)
                .model(pullModel2).end();
    }

    public ItemModelBuilder tool(Item item) {
        // Objects.requireNonNull throws NullPointerException if the registry has no key for the
        // item, which stops generation before a model with a null name can be written.
        return tool(Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(item)));
    }

    public ItemModelBuilder spawnEgg(Item item) {
        return spawnEgg(Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(item)));
    }

    @Override
    protected void registerModels() {
        // basicItem gives a flat item/generated model textured from item/<name>, so each item
        // listed needs a texture of that name.
        basicItem(ModItems.ASH_ARROW.get());
        basicItem(ModItems.ASH_DUST.get());
        basicItem(ModItems.ASHES_SCRAP.get());
        basicItem(ModItems.ASHESITE_INGOT.get());
        basicItem(ModItems.ASHESITE_HELMET.get());
        basicItem(ModItems.ASHESITE_CHESTPLATE.get());
        basicItem(ModItems.ASHESITE_LEGGINGS.get());
        basicItem(ModItems.ASHESITE_BOOTS.get());
        basicItem(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());
        basicItem(ModItems.ASHED_NETHER_STAR.get());
        basicItem(ModItems.ASHES_CORE_SCRAP.get());

        basicItem(ModItems.ASH_BONE.get());
        basicItem(ModItems.EROSION_BRAND.get());
        basicItem(ModItems.SCARLET_SHARD.get());

        basicItem(ModItems.CINDER_IRON_INGOT.get());
        basicItem(ModItems.CINDER_IRON_HELMET.get());
        basicItem(ModItems.CINDER_IRON_CHESTPLATE.get());
        basicItem(ModItems.CINDER_IRON_LEGGINGS.get());
        basicItem(ModItems.CINDER_IRON_BOOTS.get());

        spawnEgg(ModSpawnEggItems.ASHES_WARDEN_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_WOLF_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_ALLAY_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_WITHER_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_CREEPER_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_REAPER_SPAWN_EGG.get());
        spawnEgg(ModSpawnEggItems.ASHES_MAGMA_CUBE_SPAWN_EGG.get());

        tool(ModItems.CINDER_IRON_HOE.get());
        tool(ModItems.CINDER_IRON_SHOVEL.get());
        tool(ModItems.CINDER_IRON_SWORD.get());
        tool(ModItems.CINDER_IRON_PICKAXE.get());
        tool(ModItems.CINDER_IRON_AXE.get());


        // The pull models are built first because bowTexture takes them as arguments; their names
        // carry no namespace, so they land in the provider's ashes namespace, and their textures
        // sit in one folder per bow.
        ModelFile ashesPulling0 = bowItem("ashes_bow_pulling_0",
                AshesModLoader.prefix("item/ashes_bow/ashes_bow_pulling_0"));
        ModelFile ashesPulling1 = bowItem("ashes_bow_pulling_1",
                AshesModLoader.prefix("item/ashes_bow/ashes_bow_pulling_1"));
        ModelFile ashesPulling2 = bowItem("ashes_bow_pulling_2",
                AshesModLoader.prefix("item/ashes_bow/ashes_bow_pulling_2"));

        ModelFile scarletAshesBowPulling0 = bowItem("scarlet_ashes_bow_pulling_0",
                AshesModLoader.prefix("item/scarlet_ashes_bow/scarlet_ashes_bow_pulling_0"));
        ModelFile scarletAshesBowPulling1 = bowItem("scarlet_ashes_bow_pulling_1",
                AshesModLoader.prefix("item/scarlet_ashes_bow/scarlet_ashes_bow_pulling_1"));
        ModelFile scarletAshesBowPulling2 = bowItem("scarlet_ashes_bow_pulling_2",
                AshesModLoader.prefix("item/scarlet_ashes_bow/scarlet_ashes_bow_pulling_2"));

        // The RegistryObject itself is passed because bowTexture reads the id from it.
        bowTexture(ModItems.ASHES_BOW,ashesPulling0, ashesPulling1, ashesPulling2);
        bowTexture(ModItems.SCARLET_ASHES_BOW,scarletAshesBowPulling0, scarletAshesBowPulling1, scarletAshesBowPulling2);

        basicItem(ModItems.SCARLET_ASHESITE_HELMET.get());
        basicItem(ModItems.SCARLET_ASHESITE_CHESTPLATE.get());
        basicItem(ModItems.SCARLET_ASHESITE_LEGGINGS.get());
        basicItem(ModItems.SCARLET_ASHESITE_BOOTS.get());
        basicItem(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());
    }
}
