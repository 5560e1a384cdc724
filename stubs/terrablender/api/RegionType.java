// Stand-in for TerraBlender: only what the mod calls, with plain bodies.
package terrablender.api;

public enum RegionType {
    OVERWORLD, NETHER
}
