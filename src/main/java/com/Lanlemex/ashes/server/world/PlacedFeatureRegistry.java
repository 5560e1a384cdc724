/*
 * Builds placed-feature registry keys by pairing that registry with the id AshesModLoader.res
 * makes from a bare name.
 */
package com.Lanlemex.ashes.server.world;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class PlacedFeatureRegistry {
   public static ResourceKey<PlacedFeature> createKey(String name) {
      return ResourceKey.m_135785_(Registries.f_256988_, AshesModLoader.res(name));
   }
}
