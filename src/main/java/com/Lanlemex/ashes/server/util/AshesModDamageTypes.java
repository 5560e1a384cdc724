/*
 * Declares resource keys for the mod's damage types, each namespaced through AshesModLoader.res.
 * It builds DamageSource instances by resolving a key in the level's damage type registry.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.AshesModLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class AshesModDamageTypes {
    public static final ResourceKey<DamageType> BLEEDING = register("bleeding");
    public static final ResourceKey<DamageType> ASHES_DAMAGE = register("ashes_damage");
    public static final ResourceKey<DamageType> MAUL_SMASH = register("maul_smash");

    private static ResourceKey<DamageType> register(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, AshesModLoader.res(name));
    }

    /**
     * The key is resolved on every call, so each key used here needs a matching damage type entry
     * in the registry of that level.
     */
    public static DamageSource getDamageSource(Level level, ResourceKey<DamageType> type) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type));
    }
}
