// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.crafting;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import org.apache.logging.log4j.LogManager;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraftforge.registries.ForgeRegistry;
import org.apache.logging.log4j.Logger;

public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** The recipes of the type, in the order they were given. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes) {
            if (recipe.m_6671_() == type) found.add((T) recipe);
        }
        return found;
    }

    public Collection<Recipe<?>> m_44051_() {
        return List.copyOf(recipes);
    }

    /** Replaces every recipe, as the server's recipe sync does on a client. */
    public void m_44024_(Iterable<Recipe<?>> newRecipes) {
        recipes.clear();
        newRecipes.forEach(recipes::add);
    }

    /**
     * The data load: every data/<namespace>/recipes/<path>.json, read by the serializer its "type"
     * names, replaces the recipes; one that fails to read is logged and left out, as the game does.
     */
    public void load(ResourceManager resources) {
        List<Recipe<?>> loaded = new ArrayList<>();
        resources.m_214159_("recipes", file -> file.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring("recipes/".length(), path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String type = GsonHelper.m_13906_(json, "type");
                RecipeSerializer<?> serializer = ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_).getValue(new ResourceLocation(type));
                if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
                loaded.add(serializer.m_6729_(id, json));
            } catch (Exception e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        this.m_44024_(loaded);
    }
}
