/*
 * Defines three tool tiers as enum constants. Each carries a level, durability, mining speed,
 * attack damage bonus, enchantability and a lazily built repair ingredient, and maps to the block
 * tag that marks blocks needing that tier.
 */
package com.Lanlemex.ashes.server.commons.init;

import java.util.function.Supplier;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

public enum ModTiers implements Tier {
    ASHESITE(5, 4000, 3.0F, 6.0F, 20, () -> Ingredient.m_43929_(ModItems.ASHESITE_INGOT.get())),
    /**
     * The repair ingredient accepts either the scarlet shard or the ashesite ingot.
     */
    SCARLET_ASHESITE(5, 4100, 3.1F, 6.2F, 21, () -> Ingredient.m_43929_(ModItems.SCARLET_SHARD.get(), ModItems.ASHESITE_INGOT.get())),
    CINDER_IRON(3, 400, 7.0F, 4.0F, 16, () -> Ingredient.m_43929_(ModItems.CINDER_IRON_INGOT.get()))
    ;

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    /**
     * Wrapped in LazyLoadedValue so the ModItems lookups inside each supplier run only when the
     * repair ingredient is first requested, not when the enum constants are created. After that,
     * the same Ingredient is returned.
     */
    private final LazyLoadedValue<Ingredient> repairIngredient;

    private ModTiers(int pLevel, int pUses, float pSpeed, float pDamage, int pEnchantmentValue, Supplier<Ingredient> pRepairIngredient) {
        this.level = pLevel;
        this.uses = pUses;
        this.speed = pSpeed;
        this.damage = pDamage;
        this.enchantmentValue = pEnchantmentValue;
        this.repairIngredient = new LazyLoadedValue<>(pRepairIngredient);
    }

    public int m_6609_() {
        return this.uses;
    }

    public float m_6624_() {
        return this.speed;
    }

    public float m_6631_() {
        return this.damage;
    }

    public int m_6604_() {
        return this.level;
    }

    public int m_6601_() {
        return this.enchantmentValue;
    }

    public Ingredient m_6282_() {
        return this.repairIngredient.m_13971_();
    }

    @Nullable
    public TagKey<Block> getTag() {
        return getTagFromVanillaTier(this);
    }
    private static TagKey<Block> getTagFromVanillaTier(ModTiers tier) {
        // A switch expression over an enum must be exhaustive, so adding a tier constant without a
        // case here stops compilation. Both ashesite tiers share the Forge netherite-tool tag.
        return switch (tier) {
            case CINDER_IRON -> BlockTags.f_144285_;
            case ASHESITE, SCARLET_ASHESITE -> Tags.Blocks.NEEDS_NETHERITE_TOOL;
        };
    }
}
