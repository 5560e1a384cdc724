// Stand-in for TerraBlender: only what the mod calls, with plain bodies.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public class Regions {
    private static final List<Region> regions = new ArrayList<>();

    public static void register(Region region) { regions.add(region); }

    /** The registered regions of one type, in the order they came. */
    public static List<Region> get(RegionType type) {
        return regions.stream().filter(region -> region.getType() == type).toList();
    }
}
