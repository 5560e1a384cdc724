package com.Lanlemex.ashes.server.world.feature.configuration;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Keeps key creation in one place so every configured feature shares the mod namespace.
 */
public class ConfiguredFeatureRegistry {
   public static ResourceKey<ConfiguredFeature<?, ?>> createKey(String name) {
      return ResourceKey.m_135785_(Registries.f_256911_, AshesModLoader.res(name));
   }
}
