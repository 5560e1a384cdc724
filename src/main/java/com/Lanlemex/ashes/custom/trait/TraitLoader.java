/*
 * Rebuilds a per-item table of trait definitions from JSON resources on each resource reload and
 * answers lookups against it. Each file under the traits folder names its target item by its path,
 * so traits/<namespace>/<path>.json attaches to item <namespace>:<path>. Parsed definitions are
 * gathered into a fresh map that replaces the static table only after every file has been tried.
 * The static getters pick definitions by the addition item and filter them by the base stack.
 */
package com.Lanlemex.ashes.custom.trait;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraitLoader implements ResourceManagerReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FOLDER = "traits";

    private static Map<Item, List<TraitDefinition>> TRAITS = new HashMap<>();

    @Override
    public void m_6213_(@NotNull ResourceManager resourceManager) {
        Map<Item, List<TraitDefinition>> newTraits = new HashMap<>();
        // Collects resources under the traits folder whose path ends in .json; the file's own
        // namespace plays no part in choosing the item.
        Map<ResourceLocation, Resource> resources = resourceManager.m_214159_(
                FOLDER,
                filePath -> filePath.m_135815_().endsWith(".json")
        );

        for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
            ResourceLocation fileId = entry.getKey();
            Resource resource = entry.getValue();

            String path = fileId.m_135815_();
            if (!path.startsWith(FOLDER)) continue;
            // Strips the folder prefix, leading slash and extension, so
            // traits/minecraft/diamond.json becomes minecraft/diamond.
            String relative = path.substring(FOLDER.length());
            if (relative.startsWith("/")) relative = relative.substring(1);
            if (relative.endsWith(".json")) relative = relative.substring(0, relative.length() - 5);

            String[] parts = relative.split("/");
            // At least two segments are needed, one for the item namespace and the rest for its
            // path; a file directly inside the traits folder is skipped.
            if (parts.length < 2) {
                LOGGER.warn("Invalid trait file path (missing namespace): {}", fileId);
                continue;
            }

            String itemNamespace = parts[0];
            // Deeper folders stay in the item path, so traits/ashes/tools/blade.json targets
            // ashes:tools/blade.
            String itemPath = String.join("/", Arrays.copyOfRange(parts, 1, parts.length));
            ResourceLocation itemId = new ResourceLocation(itemNamespace, itemPath);

            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            // Ids with no registered item, or resolving to Items.f_41852_, are logged and skipped
            // rather than stored.
            if (item == null || item == Items.f_41852_) {
                LOGGER.warn("Unknown item for trait: {}", itemId);
                continue;
            }

            // Read, JSON and parse errors, including a file whose content parses to null, are
            // caught per file, so one bad file loses only its own definitions and the reload goes
            // on.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8))) {
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                List<TraitDefinition> definitions = parseDefinitions(root);
                if (!definitions.isEmpty()) {
                    // Definitions accumulate, so files from different namespaces that map to the
                    // same item all add to its list.
                    newTraits.computeIfAbsent(item, k -> new ArrayList<>()).addAll(definitions);
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Failed to load trait file: {}", fileId, e);
            }
        }

        // Publishing the finished map in one assignment keeps lookups from seeing a half-built
        // table during a reload.
        TRAITS = newTraits;
        LOGGER.info("Loaded {} trait items with {} definitions total",
                TRAITS.size(), TRAITS.values().stream().mapToInt(List::size).sum());
    }

    /**
     * Accepts two layouts: a single effects object with an optional applicable ingredient, or a
     * definitions array of such objects; when both keys exist only the top-level effects is read.
     */
    private List<TraitDefinition> parseDefinitions(JsonObject root) {
        List<TraitDefinition> list = new ArrayList<>();

        if (root.has("effects")) {
            JsonObject effectsObj = root.getAsJsonObject("effects");
            UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromJson(effectsObj);
            Ingredient applicable = root.has("applicable") ? Ingredient.m_43917_(root.get("applicable")) : null;
            list.add(new TraitDefinition(applicable, effects));
        } else if (root.has("definitions")) {
            JsonArray defsArray = root.getAsJsonArray("definitions");
            for (JsonElement elem : defsArray) {
                JsonObject defObj = elem.getAsJsonObject();
                // Array entries without effects are dropped silently; a non-object entry throws
                // and fails the whole file.
                if (!defObj.has("effects")) continue;
                Ingredient applicable = defObj.has("applicable") ? Ingredient.m_43917_(defObj.get("applicable")) : null;
                UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromJson(defObj.getAsJsonObject("effects"));
                list.add(new TraitDefinition(applicable, effects));
            }
        } else {
            LOGGER.warn("Trait file has neither 'effects' nor 'definitions', skipped");
        }
        return list;
    }

    /**
     * Returns the list held in the table itself, or an empty immutable list when the item has no
     * traits.
     */
    public static List<TraitDefinition> getTraitDefinitions(Item additionItem) {
        return TRAITS.getOrDefault(additionItem, Collections.emptyList());
    }

    @Nullable
    public static UpgradeEffectApplier.Effects getTraitFor(ItemStack additionStack, ItemStack baseStack) {
        List<TraitDefinition> defs = TRAITS.get(additionStack.m_41720_());
        if (defs == null) return null;
        // Definitions are tried in list order and the first whose filter accepts the base stack
        // wins; null means the item has no traits or none apply.
        for (TraitDefinition def : defs) {
            if (def.isApplicable(baseStack)) {
                return def.effects();
            }
        }
        return null;
    }
}
