// Stand-in for Minecraft: the server's load of the registries that data declares; of them only the damage types.
package net.minecraft.resources;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.registries.ForgeRegistry;

public final class RegistryDataLoader {
    private RegistryDataLoader() {
    }

    /**
     * Registers vanilla's damage types (the keys of DamageTypes, each with its path for message id)
     * and those data/<namespace>/damage_type/<path>.json declare (their "message_id"). Gives how many
     * the data declared.
     */
    @SuppressWarnings("unchecked")
    public static int load(ResourceManager resources) throws Exception {
        ForgeRegistry<DamageType> registry = ForgeRegistry.of(Registries.f_268580_);
        for (Field field : DamageTypes.class.getFields()) {
            ResourceLocation id = ((ResourceKey<DamageType>) field.get(null)).m_135782_();
            registry.register(id, new DamageType(id.m_135815_()));
        }
        Map<ResourceLocation, Resource> files = resources.m_214159_("damage_type", id -> id.m_135815_().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> file : files.entrySet()) {
            String path = file.getKey().m_135815_();
            try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                String messageId = GsonHelper.m_13906_(JsonParser.parseReader(reader).getAsJsonObject(), "message_id");
                registry.register(new ResourceLocation(file.getKey().m_135827_(), path.substring("damage_type/".length(), path.length() - ".json".length())),
                        new DamageType(messageId));
            }
        }
        return files.size();
    }
}
