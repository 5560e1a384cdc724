// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Forge's handleServerAboutToStart takes only the server and returns nothing; this one also takes
 * the resource manager and returns the biome builders.
 */
public class ServerLifecycleHooks {
    /** The stand-in's biomes: vanilla's Nether biomes and, outside the Nether, the plains. */
    private static final List<String> BIOMES = List.of("minecraft:nether_wastes", "minecraft:soul_sand_valley", "minecraft:crimson_forest",
            "minecraft:warped_forest", "minecraft:basalt_deltas", "minecraft:plains");
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /**
     * The server about to start becomes the current one, and the biome modifiers of the data
     * (data/<namespace>/forge/biome_modifier/*.json), each decoded by the codec registered for its
     * "type", run their ADD phase on each biome; gives the builder of each biome.
     */
    public static Map<ResourceLocation, ModifiableBiomeInfo.BiomeInfo.Builder> handleServerAboutToStart(MinecraftServer server, ResourceManager data) {
        currentServer = server;
        List<BiomeModifier> modifiers = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Resource> file : data.m_214159_("forge/biome_modifier", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                Codec<? extends BiomeModifier> codec = ForgeRegistry.<Codec<? extends BiomeModifier>>of(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS)
                        .getValue(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null) throw new JsonSyntaxException("Unknown biome modifier type in " + file.getKey() + ": " + json.get("type"));
                modifiers.add(codec.parse(new Dynamic<>(JsonOps.INSTANCE, json)).resultOrPartial(e -> { })
                        .orElseThrow(() -> new JsonSyntaxException("Could not decode the biome modifier " + file.getKey())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<ResourceLocation, ModifiableBiomeInfo.BiomeInfo.Builder> biomes = new LinkedHashMap<>();
        // Only the six listed biomes are modified; Forge modifies every biome in the server's
        // biome registry.
        for (String name : BIOMES) {
            ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name));
            ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
            // Only the ADD phase runs here; Forge runs each phase in turn over all modifiers.
            for (BiomeModifier modifier : modifiers) modifier.modify(new Holder.Reference<>(key, null), BiomeModifier.Phase.ADD, builder);
            biomes.put(key.m_135782_(), builder);
        }
        return biomes;
    }
}
