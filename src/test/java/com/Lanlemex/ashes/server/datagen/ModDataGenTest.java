/*
 * Runs the data-generation start once into a shared temporary output folder, then reads the
 * written JSON back with Gson and checks it. Sample recipes, advancements, loot tables, tags,
 * language files, block states, models and sounds must hold expected values. References between
 * generated files must resolve, and the mod's recipes must stay out of the base game's namespace.
 * All three tests read the same output through read, so they rely on the @BeforeAll run having
 * finished and must not write into it.
 */
package com.Lanlemex.ashes.server.datagen;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModDataGenTest {
    @TempDir
    static Path out;

    @BeforeAll
    static void generate() throws Exception {
        // The first path is a throwaway game directory and the second is the output the tests
        // read.
        StandInLauncher.start("data", Files.createTempDirectory("ashes-run"), out);
    }

    @Test
    void theDataRunWritesTheModsDataAndAssets() throws Exception {
        JsonObject recipe = read("data/ashes/recipes/cinder_iron_block.json");
        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
        // A shaped recipe's key maps pattern symbols to ingredients, and here "#" is bound to the
        // cinder iron ingot.
        assertEquals("ashes:cinder_iron_ingot", recipe.getAsJsonObject("key").getAsJsonObject("#").get("item").getAsString());
        assertEquals("ashes:trait", read("data/ashes/recipes/trait_universal_tools.json").get("type").getAsString());
        // The unlock advancement sits under the recipe's category folder and names the recipe in
        // its has_the_recipe criterion.
        assertEquals("ashes:cinder_iron_block", read("data/ashes/advancements/recipes/building_blocks/cinder_iron_block.json")
                .getAsJsonObject("criteria").getAsJsonObject("has_the_recipe").getAsJsonObject("conditions").get("recipe").getAsString());

        assertEquals("minecraft:block", read("data/ashes/loot_tables/blocks/ashesite_block.json").get("type").getAsString());
        // Reads the first entry of the first pool, so the drop order in the table matters.
        assertEquals("minecraft:magma_block", read("data/ashes/loot_tables/entities/ashes_magma_cube.json").getAsJsonArray("pools")
                .get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        // Index 2 makes the order matter: iron_sword must be the third value of the tag.
        assertEquals("minecraft:iron_sword", read("data/ashes/tags/items/is_swords_for_vanilla.json").getAsJsonArray("values").get(2).getAsString());

        assertEquals("A Wisp of Ember", read("assets/ashes/lang/en_us.json").get("advancement.ashes.ash_dust").getAsString());
        // The same advancement key is read from both language files, one English and one Chinese.
        assertEquals("一缕余烬", read("assets/ashes/lang/zh_cn.json").get("advancement.ashes.ash_dust").getAsString());
        // A block with no properties has its one variant under the empty key "".
        assertEquals("ashes:block/ashesite_block", read("assets/ashes/blockstates/ashesite_block.json").getAsJsonObject("variants")
                .getAsJsonObject("").get("model").getAsString());
        assertEquals("ashes:item/ash_dust", read("assets/ashes/models/item/ash_dust.json").getAsJsonObject("textures").get("layer0").getAsString());
        // The jump sound must list four sound files.
        assertEquals(4, read("assets/ashes/sounds.json").getAsJsonObject("ashes_magma_cube_jump").getAsJsonArray("sounds").size());

        // The root advancement fires on summoning a wither, and its entity condition is an array
        // whose first entry holds the type predicate.
        JsonObject summon = read("data/ashes/advancements/root.json").getAsJsonObject("criteria").getAsJsonObject("summon_wither");
        assertEquals("minecraft:summoned_entity", summon.get("trigger").getAsString());
        assertEquals("minecraft:wither", summon.getAsJsonObject("conditions").getAsJsonArray("entity").get(0).getAsJsonObject()
                .getAsJsonObject("predicate").get("type").getAsString());
        // Trait data lives under data/ashes/traits/<namespace>/<item>.json, so this is the iron
        // ingot's first definition and its first attribute effect.
        assertEquals("minecraft:generic.attack_damage", read("data/ashes/traits/minecraft/iron_ingot.json").getAsJsonArray("definitions")
                .get(0).getAsJsonObject().getAsJsonObject("effects").getAsJsonArray("attributes").get(0).getAsJsonObject()
                .get("attribute").getAsString());
    }

    @Test
    void theGeneratedDataNamesOnlyWhatTheRunWrote() throws Exception {
        // Each recipe_crafted criterion names a recipe the run wrote.
        List<String> recipes = new ArrayList<>();
        // Files.walk holds directory handles open until closed, hence the try-with-resources, and
        // toList collects the paths before the loop reads them.
        try (Stream<Path> files = Files.walk(out.resolve("data/ashes/advancements"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                // Each advancement file must carry a criteria object, or this line throws.
                for (var criterion : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
                    JsonObject c = criterion.getValue().getAsJsonObject();
                    // Only recipe_crafted criteria are collected, so has_the_recipe and other
                    // triggers are skipped.
                    if (c.get("trigger").getAsString().equals("minecraft:recipe_crafted")) recipes.add(c.getAsJsonObject("conditions").get("recipe_id").getAsString());
                }
            }
        }
        // Keeps the next loop from passing on an empty list: at least this known id must have been
        // found.
        assertTrue(recipes.contains("ashes:scarlet_ashesite_sword_smithing"));
        // The id becomes a path by turning the colon into "/recipes/", so
        // ashes:scarlet_ashesite_sword_smithing maps to
        // data/ashes/recipes/scarlet_ashesite_sword_smithing.json, and the id is the failure
        // message.
        for (String id : recipes) assertTrue(Files.exists(out.resolve("data/" + id.replace(":", "/recipes/") + ".json")), id);

        // Both languages have the same keys, among them every subtitle the sounds name.
        JsonObject en = read("assets/ashes/lang/en_us.json");
        JsonObject zh = read("assets/ashes/lang/zh_cn.json");
        // Equal key sets mean neither language has a key the other lacks.
        assertEquals(en.keySet(), zh.keySet());
        JsonObject sounds = read("assets/ashes/sounds.json");
        for (String sound : sounds.keySet()) {
            JsonObject definition = sounds.getAsJsonObject(sound);
            // Sounds without a subtitle are skipped, and the sound's name is the failure message.
            if (definition.has("subtitle")) assertTrue(en.has(definition.get("subtitle").getAsString()), sound);
        }
        // Subtitle keys are dotted paths, unlike the underscored sound names they belong to.
        assertEquals("subtitles.ashes.mace.hit_ground.heavy", sounds.getAsJsonObject("mace_hit_ground_heavy").get("subtitle").getAsString());
        assertEquals("ashes:entity/ashes_wither/music", sounds.getAsJsonObject("ashes_wither_music").getAsJsonArray("sounds")
                .get(0).getAsString());
    }

    @Test
    void theModsRecipesLeaveTheBaseGamesOwnAndCopyTemplatesInPairs() throws Exception {
        // The ash bone's bone meal recipe has an id of its own, so minecraft:bone_meal stays the base game's.
        assertFalse(Files.exists(out.resolve("data/minecraft/recipes/bone_meal.json")));
        // The file lives under the mod's id but still yields the base game's item.
        assertEquals("minecraft:bone_meal", read("data/ashes/recipes/has_bone_meal_from_ash_bone.json").getAsJsonObject("result")
                .get("item").getAsString());
        // A template copy recipe takes one template and gives it back with a copy.
        assertEquals(2, read("data/ashes/recipes/has_ashesite_upgrade_template_copy.json").getAsJsonObject("result").get("count").getAsInt());
        assertEquals(2, read("data/ashes/recipes/has_scarlet_ashesite_upgrade_template_copy.json").getAsJsonObject("result").get("count")
                .getAsInt());
    }

    /**
     * Each call reads and parses the file from disk again. The path is relative to out, and a
     * missing file ends the test with NoSuchFileException rather than an assertion.
     */
    private static JsonObject read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }
}
