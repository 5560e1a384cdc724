/*
 * Checks the mod's start-up after TestRegistries.fill. It confirms that mod entries appear in
 * fifteen registries, that mob attributes are filled in, that network messages are registered in a
 * fixed order and that the config file is written. Further checks make sure that posting a
 * client-side layer event on the mod bus reaches no subscriber. They also walk every JSON file
 * under three data roots and report each minecraft: id that the data names but no registry holds.
 * Each test calls fill itself before asserting.
 */
package com.Lanlemex.ashes;

import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.message.MessageBossBar;
import com.Lanlemex.ashes.server.message.MessageMusic;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.network.ParticleEffectPacket;
import com.Lanlemex.simpleAnimLib.server.packet.SyncAnimationPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesModLoaderTest {
    @Test
    void theLauncherFillsEveryRegistryAndRegistersTheMessagesInOrder() throws Exception {
        TestRegistries.fill();

        // Thirteen of the keys come from Forge's key set and two from vanilla Registries fields. A
        // registry added to the mod but not listed here is not checked.
        List<ResourceKey<? extends Registry<?>>> registries = List.of(ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCKS,
                ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.ENCHANTMENTS,
                ForgeRegistries.Keys.POTIONS, ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.PARTICLE_TYPES,
                ForgeRegistries.Keys.MENU_TYPES, Registries.f_256764_, ForgeRegistries.Keys.FEATURES,
                ForgeRegistries.Keys.ATTRIBUTES, ForgeRegistries.Keys.SENSOR_TYPES, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
                Registries.f_279569_);
        for (ResourceKey<? extends Registry<?>> key : registries) {
            // Passes when at least one id in the registry uses the mod's namespace. The key's text
            // is the failure message, so a failure names the registry that has no mod entry.
            assertTrue(ForgeRegistry.of(key).getKeys().stream().anyMatch(id -> id.m_135827_().equals(AshesModLoader.MODID)), key.toString());
        }
        // addEntityAttributes gives every mob of the mod the mod's attributes.
        assertNotNull(DefaultAttributes.m_22297_(ModEntities.ASHES_REAPER.get()).m_22250_(ModAttributes.VULNERABILITY.get()));
        // List equality checks order as well as members. Registering the same five messages in
        // another order fails this assertion.
        assertEquals(List.of(MessageMusic.class, MessageSwing.class, ParticleEffectPacket.class, MessageBossBar.class, SyncAnimationPacket.class),
                List.copyOf(AshesModLoader.NETWORK_SEVER.getMessageTypes().values()));
        // Reads the file the mod wrote into FML's config directory. Only the presence of this one
        // line with value 40 is checked, not the rest of the file.
        assertTrue(Files.readString(FMLPaths.CONFIGDIR.get().resolve("ashes.toml")).contains("BossReturnHome = 40"));
    }

    @Test
    void aDedicatedServerLeavesTheClientOnlySubscribersOut() throws Exception {
        TestRegistries.fill();
        List<ModelLayerLocation> registered = new ArrayList<>();
        // The anonymous event records each location instead of building a layer. An empty list
        // afterwards shows that no subscriber on the mod bus called registerLayerDefinition.
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions() {
            @Override
            public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
                registered.add(location);
            }
        });
        assertTrue(registered.isEmpty());
    }

    /** Where the shipped data names a vanilla item, block, enchantment, effect or entity type: the key it stands under. */
    private static final Map<String, ResourceKey<? extends Registry<?>>> ID_KEYS = Map.ofEntries(Map.entry("item", ForgeRegistries.Keys.ITEMS),
            Map.entry("items", ForgeRegistries.Keys.ITEMS), Map.entry("name", ForgeRegistries.Keys.ITEMS), Map.entry("block", ForgeRegistries.Keys.BLOCKS),
            Map.entry("enchantment", ForgeRegistries.Keys.ENCHANTMENTS), Map.entry("enchantments", ForgeRegistries.Keys.ENCHANTMENTS),
            Map.entry("effect", ForgeRegistries.Keys.MOB_EFFECTS), Map.entry("predicate/type", ForgeRegistries.Keys.ENTITY_TYPES),
            Map.entry("tags/items/values", ForgeRegistries.Keys.ITEMS), Map.entry("tags/blocks/values", ForgeRegistries.Keys.BLOCKS),
            Map.entry("tags/entity_types/values", ForgeRegistries.Keys.ENTITY_TYPES));

    @Test
    void everyVanillaIdThatTheShippedDataNamesIsRegisteredAtTheStart() throws Exception {
        TestRegistries.fill();
        TreeSet<String> missing = new TreeSet<>();
        // Files.walk throws when a root directory is absent, so all three roots must exist for the
        // test to pass.
        for (String root : List.of("src/main/resources/data", "src/generated/resources/data", "stubs/data")) {
            try (Stream<Path> files = Files.walk(Path.of(root))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    // The path is relative to its root and starts with the namespace folder, for
                    // example "ashes/tags/items/swords.json".
                    String path = Path.of(root).relativize(file).toString();
                    // A trait's file names its addition item (traits/minecraft/diamond.json), a tag's folder what it holds.
                    if (path.startsWith("ashes/traits/minecraft/")) checkId(ForgeRegistries.Keys.ITEMS, "minecraft:" + file.getFileName().toString().replace(".json", ""), missing);
                    // Cuts the path from the tags folder on and keeps two segments. For
                    // "ashes/tags/items/swords.json", indexOf plus one gives
                    // "tags/items/swords.json", and the regex reduces that to "tags/items". Deeper
                    // folders reduce the same way, and non-tag files get "".
                    String tagFolder = path.contains("/tags/") ? path.substring(path.indexOf("/tags/") + 1).replaceAll("^(tags/[a-z_]+)/.*", "$1") : "";
                    // The tag folder becomes the starting key with an empty parent. A tag's
                    // top-level "values" entry then looks up "tags/items/values" and is checked
                    // against items.
                    checkIds(JsonParser.parseString(Files.readString(file)), tagFolder, "", missing);
                }
            }
        }
        // Comparing against an empty TreeSet makes a failure print every missing id at once,
        // sorted by registry and id.
        assertEquals(new TreeSet<>(), missing);
    }

    /**
     * key is the JSON name an element sits under and parent is the name above it. Arrays pass both
     * on unchanged, so every element of "items": [...] is checked as an item. Objects recurse with
     * each entry's own name as key and the current key as parent. A string is looked up by its key
     * first, then by parent/key. For example, {"predicate": {"type": "minecraft:zombie"}} reaches
     * "predicate/type" and is checked as an entity type.
     */
    private static void checkIds(JsonElement json, String key, String parent, TreeSet<String> missing) {
        if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> checkIds(e, key, parent, missing));
        else if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> {
            // Under "enchantments" the ids are the object's own keys, as in
            // {"minecraft:sharpness": 1}. The keys are checked here before their values are
            // walked.
            if (key.equals("enchantments")) checkId(ID_KEYS.get(key), e.getKey(), missing);
            checkIds(e.getValue(), e.getKey(), key, missing);
        });
        else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            ResourceKey<? extends Registry<?>> registry = ID_KEYS.getOrDefault(key, ID_KEYS.get(parent + "/" + key));
            if (registry != null) checkId(registry, json.getAsString(), missing);
        }
    }

    private static void checkId(ResourceKey<? extends Registry<?>> registry, String id, TreeSet<String> missing) {
        // Ids in any other namespace are skipped. A missing id is recorded as the registry's path,
        // a space, then the id, so the same id missing from two registries appears twice.
        if (id.startsWith("minecraft:") && !ForgeRegistry.of(registry).containsKey(new ResourceLocation(id))) missing.add(registry.m_135782_().m_135815_() + " " + id);
    }
}
