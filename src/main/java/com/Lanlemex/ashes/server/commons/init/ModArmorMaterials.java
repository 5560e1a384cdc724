/*
 * Defines three armor materials as enum constants that implement ArmorMaterial. Each constant
 * carries a per-slot protection map, a multiplier, an enchantment value, a sound, toughness,
 * knockback resistance and a repair-ingredient supplier. The overrides mostly return these fields
 * as stored. The exceptions are the durability figure, which scales the shared
 * HEALTH_FUNCTION_FOR_TYPE table by the constant's multiplier, and the repair ingredient, which is
 * resolved lazily so ModItems entries are read only after item registration.
 */
package com.Lanlemex.ashes.server.commons.init;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Protection for ASHESITE is 4, 8, 10 and 4 for boots, leggings, chestplate and helmet. Every
     * slot that gets queried needs an entry here, because the lookup in m_7366_ unboxes whatever
     * the map returns.
     */
    ASHESITE("ashesite", 60, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 4);
        map.put(ArmorItem.Type.LEGGINGS, 8);
        map.put(ArmorItem.Type.CHESTPLATE, 10);
        map.put(ArmorItem.Type.HELMET, 4);
    }), 15, SoundEvents.f_11679_, 4.75f, 0.35f, () -> {
        // The supplier reads ModItems.ASHESITE_INGOT only when the ingredient is first requested,
        // so the enum can load before items are registered.
        return Ingredient.m_43929_(ModItems.ASHESITE_INGOT.get());
    }),
    CINDER_IRON("cinder_iron", 30, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 3);
        map.put(ArmorItem.Type.LEGGINGS, 6);
        map.put(ArmorItem.Type.CHESTPLATE, 8);
        map.put(ArmorItem.Type.HELMET, 3);
    }),12, SoundEvents.f_11677_, 0.5f, 0.05f,() ->{
        return Ingredient.m_151265_();
    }),
    SCARLET_ASHESITE("scarlet_ashesite", 65, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 4);
        map.put(ArmorItem.Type.LEGGINGS, 9);
        map.put(ArmorItem.Type.CHESTPLATE, 11);
        map.put(ArmorItem.Type.HELMET, 4);
    }), 16, SoundEvents.f_11679_, 4.77f, 0.38f, () -> {
        // SCARLET_ASHESITE builds its repair ingredient from both SCARLET_SHARD and
        // ASHESITE_INGOT.
        return Ingredient.m_43929_(ModItems.SCARLET_SHARD.get(),ModItems.ASHESITE_INGOT.get());
    });;
    /**
     * Base values per slot, shared by all three materials; only durabilityMultiplier differs per
     * constant. For example, an ASHESITE chestplate gets 16 × 60 = 960, and CINDER_IRON boots get
     * 13 × 30 = 390.
     */
    private static final EnumMap<ArmorItem.Type,Integer> HEALTH_FUNCTION_FOR_TYPE = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 13);
        map.put(ArmorItem.Type.LEGGINGS, 15);
        map.put(ArmorItem.Type.CHESTPLATE, 16);
        map.put(ArmorItem.Type.HELMET, 11);
    });
    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<ArmorItem.Type, Integer> protectionFunctionForType;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * LazyLoadedValue runs the supplier on first access and reuses the result afterwards, which
     * keeps the ModItems lookups out of enum construction.
     */
    private final LazyLoadedValue<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, EnumMap<ArmorItem.Type, Integer> protectionFunctionForType, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionFunctionForType = protectionFunctionForType;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The Integer from the map is unboxed before multiplying, so a type with no entry throws
        // here. A SCARLET_ASHESITE helmet gives 11 × 65 = 715.
        return HEALTH_FUNCTION_FOR_TYPE.get(type) * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Same unboxing rule as above, but applied to the constant's own protection map rather
        // than the shared table.
        return this.protectionFunctionForType.get(type);
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }


    @Override
    public SoundEvent m_7344_() {
        return this.sound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient.m_13971_();
    }

    @Override
    public String m_6082_() {
        // Prefixes the mod namespace, so CINDER_IRON yields "ashes:cinder_iron", while
        // getSerializedName returns the bare "cinder_iron".
        return "ashes:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }

    public String getSerializedName() {
        return this.name;
    }
}
