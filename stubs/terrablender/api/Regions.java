// Stand-in for TerraBlender: only what the mod calls, with plain bodies.
package terrablender.api;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public class Regions {
    private static final List<Region> regions = new ArrayList<>();

    public static void register(Region region) { regions.add(region); }

    /** The registered regions of one type, in the order they came. */
    public static List<Region> get(RegionType type) {
        return regions.stream().filter(region -> region.getType() == type).toList();
    }

    /** As TerraBlender builds a dimension's biomes at the server start: each registered region's addBiomes gives its biomes with their climate points. */
    public static Map<Region, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>>> buildBiomes(Registry<Biome> registry) {
        Map<Region, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>>> biomes = new LinkedHashMap<>();
        for (Region region : regions) {
            List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();
            region.addBiomes(registry, points::add);
            biomes.put(region, points);
        }
        return biomes;
    }
}
