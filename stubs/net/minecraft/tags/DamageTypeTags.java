// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Several keys use the field's own name as the tag path, unlike Minecraft's real tag paths, so
 * data-pack tags of those names never match them.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268413_ = create("bypasses_enchantments");
    public static final TagKey<DamageType> f_268419_ = create("f_268419_");
    public static final TagKey<DamageType> f_268437_ = create("bypasses_effects");
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor");
    public static final TagKey<DamageType> f_268524_ = create("f_268524_");
    public static final TagKey<DamageType> f_268549_ = create("f_268549_");
    public static final TagKey<DamageType> f_268630_ = create("bypasses_resistance");
    public static final TagKey<DamageType> f_268731_ = create("f_268731_");
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268745_ = create("f_268745_");
    public static final TagKey<DamageType> f_273821_ = create("always_hurts_ender_dragons");
    public static final TagKey<DamageType> f_273918_ = create("bypasses_cooldown");
    public static final TagKey<DamageType> f_276146_ = create("bypasses_shield");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
