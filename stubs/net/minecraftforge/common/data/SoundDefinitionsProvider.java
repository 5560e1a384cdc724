// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<ResourceLocation, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    protected void add(Supplier<SoundEvent> soundEvent, SoundDefinition definition) {
        sounds.put(soundEvent.get().m_11660_(), definition);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // Forge checks each sound against the existing-file helper before writing; this stub never
        // reads the helper and writes unchecked.
        registerSounds();
        JsonObject json = new JsonObject();
        sounds.forEach((id, definition) -> json.add(id.m_135815_(), definition.toJson()));
        return DataProvider.m_253162_(cache, json, output.m_245114_().resolve("assets/" + modId + "/sounds.json"));
    }

    @Override
    public String m_6055_() {
        return "Sound Definitions";
    }
}
