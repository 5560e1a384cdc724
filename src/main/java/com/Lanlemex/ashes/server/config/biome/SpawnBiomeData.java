package com.Lanlemex.ashes.server.config.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A set of biome conditions. Entries with the same pool number must all hold; a biome matches the
 * set when any one pool holds. A negated entry holds when its biome is not the one named.
 */
public class SpawnBiomeData {
    private final List<BiomeEntry> biomes = new ArrayList<>();

    public SpawnBiomeData addBiomeEntry(BiomeEntryType type, boolean negate, String value, int pool) {
        this.biomes.add(new BiomeEntry(type, negate, value, pool));
        return this;
    }

    public boolean matches(ResourceLocation biomeName) {
        String name = biomeName.toString();
        List<Integer> pools = new ArrayList<>();
        for (BiomeEntry entry : this.biomes) {
            if (!pools.contains(entry.pool)) pools.add(entry.pool);
        }
        for (int pool : pools) {
            boolean all = true;
            for (BiomeEntry entry : this.biomes) {
                if (entry.pool == pool && !entry.matches(name)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    private static class BiomeEntry {
        private final BiomeEntryType type;
        private final boolean negate;
        private final String value;
        private final int pool;

        private BiomeEntry(BiomeEntryType type, boolean negate, String value, int pool) {
            this.type = type;
            this.negate = negate;
            this.value = value;
            this.pool = pool;
        }

        private boolean matches(String biomeName) {
            boolean found = this.type == BiomeEntryType.registry_name && biomeName.equals(this.value);
            return this.negate != found;
        }
    }
}
