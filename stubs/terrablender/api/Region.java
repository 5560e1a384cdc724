// Stand-in for TerraBlender: only what the mod calls, with plain bodies.
package terrablender.api;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public abstract class Region {
    private final ResourceLocation name;
    private final RegionType type;
    /**
     * Stored but never read; TerraBlender uses it to weigh how often the region appears.
     */
    private final int weight;

    public Region(ResourceLocation name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public ResourceLocation getName() { return this.name; }

    public RegionType getType() { return this.type; }

    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
    }
}
