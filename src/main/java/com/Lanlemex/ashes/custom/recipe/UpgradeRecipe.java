/*
 * Smithing recipe that raises a base item one upgrade level at a time, each level having its own
 * addition ingredient and effect bundle. The current level lives in the item's UpgradeLevel tag;
 * matching looks up the entry for the next level and tests slot 2 against that entry's addition.
 * Assembly merges that level's effects into those the item already carries through
 * UpgradeEffectApplier, applies them, then writes the new level and the recipe's top level back to
 * the tag. The nested Serializer reads the level list from JSON or the network.
 */
package com.Lanlemex.ashes.custom.recipe;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

public class UpgradeRecipe implements SmithingRecipe {
    private final ResourceLocation id;
    @Nullable
    private final Ingredient template;
    private final Ingredient base;
    /**
     * Sorted ascending by level in the constructor; getMaxLevel relies on the last element being
     * the highest.
     */
    private final List<LevelEntry> levels; // 按等级排序

    public UpgradeRecipe(ResourceLocation id, @Nullable Ingredient template, Ingredient base, List<LevelEntry> levels) {
        this.id = id;
        this.template = template;
        this.base = base;
        // The stream sort is stable, so entries sharing a level keep their input order.
        this.levels = levels.stream()
                .sorted(Comparator.comparingInt(LevelEntry::getLevel))
                .collect(Collectors.toList());
    }

    @Override
    public boolean m_5818_(Container inv, Level level) {
        if (template != null && !template.test(inv.m_8020_(0))) return false;
        if (!base.test(inv.m_8020_(1))) return false;

        // 获取当前等级，如果没有标签则为 0
        int currentLevel = getCurrentLevel(inv.m_8020_(1));
        // Levels must run without gaps from 1: with entries for 1, 2 and 4, an item at level 2
        // finds no entry 3 and never matches again.
        LevelEntry nextLevel = getLevelEntry(currentLevel + 1);
        if (nextLevel == null) return false; // 无下一级或已满级
        // Only the next level's addition is accepted; an addition for a later level fails here
        // even though m_266253_ admits it to the slot.
        return nextLevel.getAddition().test(inv.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container inv, RegistryAccess reg) {
        ItemStack result = inv.m_8020_(1).m_41777_();
        int oldLevel = getCurrentLevel(result);
        int newLevel = oldLevel + 1;
        // Repeats the top-level check from matching; an item already at the highest level is
        // returned unchanged.
        if (oldLevel >= getMaxLevel()) return result; // 已满级，不再升级

        LevelEntry targetEntry = getLevelEntry(newLevel);
        if (targetEntry == null) return result;

        // 合并所有从 oldLevel+1 到 newLevel 的效果
        List<UpgradeEffectApplier.Effects> newEffectsList = new ArrayList<>();
        // Since newLevel is oldLevel + 1 the range covers one level: from level 2 this collects
        // every entry with level 3, including several entries sharing that level.
        for (LevelEntry entry : levels) {
            if (entry.getLevel() > oldLevel && entry.getLevel() <= newLevel) {
                newEffectsList.add(entry.getEffects());
            }
        }
        UpgradeEffectApplier.Effects newEffects = UpgradeEffectApplier.mergeEffects(newEffectsList);

        // 读取物品原有的效果
        UpgradeEffectApplier.Effects existingEffects = UpgradeEffectApplier.getEffectsFromItem(result);
        // 合并原有效果和本次计算的新效果
        UpgradeEffectApplier.Effects combined = UpgradeEffectApplier.mergeEffects(List.of(existingEffects, newEffects));
        UpgradeEffectApplier.applyEffects(result, combined);

        // The level is written after the effects are applied, and MaxUpgradeLevel is refreshed
        // alongside it.
        setCurrentLevel(result, newLevel);
        return result;
    }

    /**
     * 根据等级获取对应的强化条目
     */
    private LevelEntry getLevelEntry(int level) {
        for (LevelEntry entry : levels) {
            if (entry.getLevel() == level) {
                return entry;
            }
        }
        return null;
    }

    private int getCurrentLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag, or no UpgradeLevel key, counts as level 0, so the first upgrade
        // looks for the level 1 entry.
        return tag != null ? tag.m_128451_("UpgradeLevel") : 0;
    }

    private void setCurrentLevel(ItemStack stack, int level) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("UpgradeLevel", level);
        // 记录最大等级
        tag.m_128405_("MaxUpgradeLevel", getMaxLevel());
    }

    private int getMaxLevel() {
        // With no levels the maximum is 0; matching then finds no level 1 entry, and assembly
        // returns the item unchanged.
        return levels.isEmpty() ? 0 : levels.get(levels.size() - 1).getLevel();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess reg) {
        return base.m_43908_()[0].m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.UPGRADE_SERIALIZER.get();
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        return template != null && template.test(stack);
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return base.test(stack);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        // Any level's addition may go in the slot; matching then tests the next level's.
        return levels.stream().anyMatch(entry -> entry.getAddition().test(stack));
    }

    public static class LevelEntry {
        private final int level;
        private final Ingredient addition;
        private final UpgradeEffectApplier.Effects effects;

        public LevelEntry(int level, Ingredient addition, UpgradeEffectApplier.Effects effects) {
            this.level = level;
            this.addition = addition;
            this.effects = effects;
        }

        public int getLevel() { return level; }
        public Ingredient getAddition() { return addition; }
        public UpgradeEffectApplier.Effects getEffects() { return effects; }
    }

    public static class Serializer implements RecipeSerializer<UpgradeRecipe> {
        @Override
        public UpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient template = json.has("template") ? Ingredient.m_43917_(json.get("template")) : null;
            // Base and levels are required; GsonHelper throws when either is missing or of the
            // wrong type. Each entry needs level, addition and an effects object.
            Ingredient base = Ingredient.m_43917_(GsonHelper.m_13930_(json, "base"));
            List<LevelEntry> levels = new ArrayList<>();
            JsonArray levelsArray = GsonHelper.m_13933_(json, "levels");
            for (int i = 0; i < levelsArray.size(); i++) {
                JsonObject obj = levelsArray.get(i).getAsJsonObject();
                int level = GsonHelper.m_13927_(obj, "level");
                Ingredient addition = Ingredient.m_43917_(obj.get("addition"));
                UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromJson(obj.getAsJsonObject("effects"));
                levels.add(new LevelEntry(level, addition, effects));
            }
            return new UpgradeRecipe(id, template, base, levels);
        }

        @Override
        public UpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            boolean hasTemplate = buf.readBoolean();
            Ingredient template = hasTemplate ? Ingredient.m_43940_(buf) : null;
            Ingredient base = Ingredient.m_43940_(buf);
            // Count and level values are var-ints, mirroring m_6178_; entries arrive already
            // sorted and the constructor sorts them again.
            int size = buf.m_130242_();
            List<LevelEntry> levels = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                int level = buf.m_130242_();
                Ingredient addition = Ingredient.m_43940_(buf);
                UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromNetwork(buf);
                levels.add(new LevelEntry(level, addition, effects));
            }
            return new UpgradeRecipe(id, template, base, levels);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, UpgradeRecipe recipe) {
            buf.writeBoolean(recipe.template != null);
            if (recipe.template != null) recipe.template.m_43923_(buf);
            recipe.base.m_43923_(buf);
            // Levels are written in sorted order, each as level, addition, then effects, the order
            // m_8005_ reads them back.
            buf.m_130130_(recipe.levels.size());
            for (LevelEntry entry : recipe.levels) {
                buf.m_130130_(entry.getLevel());
                entry.getAddition().m_43923_(buf);
                entry.getEffects().toNetwork(buf);
            }
        }
    }
}
