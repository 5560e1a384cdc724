/*
 * Checks that the class path holds every ashes file the client would load. It gathers names from
 * item models, blockstate variants and their models, particle descriptions and entity renderers.
 * It then looks up each collected ashes texture and each sound listed in sounds.json. Every helper
 * appends to the one missing list, so a single assertion reports all gaps at once. json reads a
 * file or records its absence, model walks parents and overrides recursively, and texture turns a
 * texture name into a file location under a folder.
 */
package com.Lanlemex.ashes.client;

import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AssetsTest {
    /**
     * The client's resource load finds in the built mod the model of every item and the blockstate and models of every block
     * (parents within ashes followed), every ashes texture these models, the particle descriptions and the renderers of the
     * mod's entities name, and every sound file of sounds.json; a sprite-set particle without its description gets no
     * sprite (ParticleProvidersTest).
     */
    @Test
    void everyModelTextureAndSoundTheClientLoadsIsShipped() throws Exception {
        // The registries and the client must be filled before their keys are read and renderers
        // are asked for.
        TestRegistries.fillClient();
        // A TreeSet checks a texture named by several models only once and reports textures in
        // sorted order.
        List<String> missing = new ArrayList<>();
        Set<String> textures = new TreeSet<>();
        // An item's model is looked up as ashes:item/<its path>, e.g. ashes:ash_dust gives
        // models/item/ash_dust.json.
        for (ResourceLocation item : ForgeRegistry.of(ForgeRegistries.Keys.ITEMS).getKeys())
            if (item.m_135827_().equals("ashes")) model("ashes:item/" + item.m_135815_(), missing, textures);
        for (ResourceLocation block : ForgeRegistry.of(ForgeRegistries.Keys.BLOCKS).getKeys()) {
            // Blocks outside ashes give null and are skipped. A missing blockstate is recorded by
            // json and also gives null.
            JsonObject state = block.m_135827_().equals("ashes") ? json("blockstates/" + block.m_135815_() + ".json", missing) : null;
            // Each entry under "variants" names one model, which is checked with its parents.
            if (state != null) for (Map.Entry<String, JsonElement> variant : state.getAsJsonObject("variants").entrySet())
                model(variant.getValue().getAsJsonObject().get("model").getAsString(), missing, textures);
        }
        // A particle without a description file is skipped, not reported. A sprite name such as
        // ashes:ash becomes ashes:textures/particle/ash.png.
        for (ResourceLocation particle : ForgeRegistry.of(ForgeRegistries.Keys.PARTICLE_TYPES).getKeys())
            if (particle.m_135827_().equals("ashes") && ClassLoader.getSystemResource("assets/ashes/particles/" + particle.m_135815_() + ".json") != null)
                for (JsonElement sprite : json("particles/" + particle.m_135815_() + ".json", missing).getAsJsonArray("textures"))
                    textures.add(texture(sprite.getAsString(), "textures/particle/"));
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            // Each entity is built in the client's level only to ask its renderer for the location
            // it draws with; a null location adds nothing.
            Entity entity = type.get().m_20615_(Minecraft.m_91087_().f_91073_);
            ResourceLocation texture = Minecraft.m_91087_().m_91290_().m_114382_(entity).m_5478_(entity);
            if (texture != null) textures.add(texture.toString());
        }
        for (String texture : textures)
            if (texture.startsWith("ashes:") && ClassLoader.getSystemResource("assets/ashes/" + texture.substring(6)) == null) missing.add(texture);
        for (JsonElement event : json("sounds.json", missing).asMap().values())
            for (JsonElement sound : event.getAsJsonObject().getAsJsonArray("sounds")) {
                // An entry is either a plain name or an object holding "name". The lookup uses
                // only the path under sounds/ with .ogg, not the name's namespace.
                String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
                if (ClassLoader.getSystemResource("assets/ashes/sounds/" + new ResourceLocation(name).m_135815_() + ".ogg") == null) missing.add(name);
            }
        // Comparing with an empty list makes a failure print every missing entry.
        assertEquals(List.of(), missing);
    }

    /** Checks an ashes model, its parents and override models within ashes, and collects the ashes textures they name. */
    private static void model(String name, List<String> missing, Set<String> textures) throws Exception {
        ResourceLocation id = new ResourceLocation(name);
        // A model outside ashes ends the walk unchecked, so a parent chain stops at the first
        // non-ashes parent.
        JsonObject model = id.m_135827_().equals("ashes") ? json("models/" + id.m_135815_() + ".json", missing) : null;
        if (model == null) return;
        if (model.has("textures")) for (JsonElement texture : model.getAsJsonObject("textures").asMap().values())
            if (!texture.getAsString().startsWith("#")) textures.add(texture(texture.getAsString(), "textures/"));
        if (model.has("parent")) model(model.get("parent").getAsString(), missing, textures);
        if (model.has("overrides")) for (JsonElement override : model.getAsJsonArray("overrides"))
            model(override.getAsJsonObject().get("model").getAsString(), missing, textures);
    }

    /**
     * For example, "ashes:block/ash" with "textures/" gives "ashes:textures/block/ash.png". A name
     * without a namespace takes ResourceLocation's default, and the check then skips it as not
     * ashes.
     */
    private static String texture(String name, String folder) {
        ResourceLocation id = new ResourceLocation(name);
        return id.m_135827_() + ":" + folder + id.m_135815_() + ".png";
    }

    /** The file assets/ashes/<path> as the client's resource load reads it from the class path; null (and noted) when missing. */
    private static JsonObject json(String path, List<String> missing) throws Exception {
        // Looked up through the system class loader, so the built resources must be on the test
        // class path.
        URL file = ClassLoader.getSystemResource("assets/ashes/" + path);
        if (file == null) {
            missing.add(path);
            return null;
        }
        // Read as UTF-8 and closed by try-with-resources; a file whose top level is not a JSON
        // object throws and fails the test.
        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
