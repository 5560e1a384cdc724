/*
 * Smithing recipe that stacks traits onto a base item: the addition item's registry id names the
 * trait, and each application adds one layer of that trait's effects. Matching checks the optional
 * template in slot 0, the base in slot 1 and the addition in slot 2, asks TraitLoader for the
 * trait's effects, then enforces the layer and trait limits stored in the base item's tag.
 * Assembly rereads that tag, merges the new layer into the per-trait entry and into the item-wide
 * effects through UpgradeEffectApplier, and writes both back. The nested Serializer reads the
 * recipe from JSON or the network.
 */
package com.Lanlemex.ashes.custom.recipe;

import com.Lanlemex.ashes.custom.trait.TraitLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

public class TraitRecipe implements SmithingRecipe {
    /**
     * Cap on distinct traits per item, compared against the TraitCount tag; layers of a single
     * trait are capped separately at 5.
     */
    public static final int MAX_TRAITS = 4;

    private final ResourceLocation id;
    /**
     * Null means the template slot is not checked at all.
     */
    @Nullable private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    public TraitRecipe(ResourceLocation id, @Nullable Ingredient template, Ingredient base, Ingredient addition) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    public final Ingredient getBase() {
        return this.base;
    }

    public final Ingredient getAddition() {
        return this.addition;
    }

    @Nullable
    public final Ingredient getTemplate() {
        return this.template;
    }

    @Override
    public boolean m_5818_(Container inv, Level level) {
        // 模板槽可选
        if (template != null && !template.test(inv.m_8020_(0))) return false;
        // 基础槽必须存在
        if (!base.test(inv.m_8020_(1))) return false;
        // 强化物必须存在且有对应特质定义
        ItemStack additionStack = inv.m_8020_(2);
        if (!addition.test(additionStack)) return false;

        ItemStack baseStack = inv.m_8020_(1);
        // Null means TraitLoader has no trait for this addition on this base, which rejects the
        // recipe.
        UpgradeEffectApplier.Effects effects = TraitLoader.getTraitFor(additionStack, baseStack);
        if (effects == null) return false;

        // 检查该特质的当前层数
        CompoundTag tag = baseStack.m_41777_().m_41784_();
        // The addition item's registry id, in namespace:path form, is the key of this trait's
        // entry inside the Traits compound.
        String traitId = BuiltInRegistries.f_257033_.m_7981_(additionStack.m_41720_()).toString();
        CompoundTag traitsTag = tag.m_128469_("Traits");
        if (traitsTag.m_128441_(traitId)) {
            CompoundTag oldEntry = traitsTag.m_128469_(traitId);
            // An entry without Count is read as one layer. Re-adding a trait already present skips
            // the TraitCount check, so only the layer cap applies: Count 4 matches, Count 5 does
            // not.
            int count = oldEntry.m_128441_("Count") ? oldEntry.m_128451_("Count") : 1;
            // 如果当前层数已经达到5层，则不能再添加
            return count < 5;
        }
        // 如果之前没有该特质，需要检查特质种类数量
        int currentTraitCount = tag.m_128451_("TraitCount");
        return currentTraitCount < MAX_TRAITS;
    }

    @Override
    public ItemStack m_5874_(Container inv, RegistryAccess registryAccess) {
        ItemStack result = inv.m_8020_(1).m_41777_();
        ItemStack additionStack = inv.m_8020_(2);
        UpgradeEffectApplier.Effects newEffects = TraitLoader.getTraitFor(additionStack, result);
        if (newEffects == null) return result;

        ResourceLocation registryName = BuiltInRegistries.f_257033_.m_7981_(additionStack.m_41720_());
        String traitId = registryName.toString();
        CompoundTag tag = result.m_41784_();
        CompoundTag traitsTag = tag.m_128469_("Traits");

        // 获取该特质当前的效果（如果存在）以及当前层数
        UpgradeEffectApplier.Effects existingTraitEffects = null;
        int currentCount = 0;
        if (traitsTag.m_128441_(traitId)) {
            CompoundTag oldTag = traitsTag.m_128469_(traitId);
            // Stored per-trait effects are rebuilt from the entry that toNBT wrote on earlier
            // layers.
            existingTraitEffects = UpgradeEffectApplier.Effects.fromNBT(oldTag);
            currentCount = oldTag.m_128441_("Count") ? oldTag.m_128451_("Count") : 1;
        }

        // 如果已达最大层数，不修改（防御性返回）
        if (currentCount >= 5) {
            return result;
        }

        // 合并效果：现有特质效果（如果有）与新层效果相加
        UpgradeEffectApplier.Effects updatedTraitEffects;
        if (existingTraitEffects != null) {
            // The per-trait total grows by one layer: if each layer gives +2 of some effect, two
            // applications store +4 with Count 2.
            updatedTraitEffects = UpgradeEffectApplier.mergeEffects(List.of(existingTraitEffects, newEffects));
        } else {
            updatedTraitEffects = newEffects;
        }

        // 保存更新后的特质数据
        CompoundTag newEntry = UpgradeEffectApplier.Effects.toNBT(updatedTraitEffects);
        newEntry.m_128405_("Count", currentCount + 1);
        traitsTag.m_128365_(traitId, newEntry);
        // Writing Traits back is needed when the compound was absent, because the lookup then
        // returns a fresh compound not attached to the tag.
        tag.m_128365_("Traits", traitsTag);

        // 如果是新特质，增加特质种类计数
        if (existingTraitEffects == null) {
            // TraitCount rises only for a trait not yet present, so it counts distinct traits
            // rather than layers; the MAX_TRAITS limit itself is checked only in matching.
            tag.m_128405_("TraitCount", tag.m_128451_("TraitCount") + 1);
        }

        // 应用最新效果到物品（合并物品现有效果与新层效果）
        UpgradeEffectApplier.Effects existingFullEffects = UpgradeEffectApplier.getEffectsFromItem(result);
        // Only the new layer is added to the item-wide effects, because the item already carries
        // the earlier layers; merging updatedTraitEffects here would count those layers twice.
        UpgradeEffectApplier.Effects finalFullEffects = UpgradeEffectApplier.mergeEffects(List.of(existingFullEffects, newEffects));
        UpgradeEffectApplier.applyEffects(result, finalFullEffects);

        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return base.m_43908_()[0].m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.TRAIT_SERIALIZER.get();
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        // Without a template, no stack counts as a template for this recipe.
        return this.template != null && this.template.test(stack);
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return this.base.test(stack);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return this.addition.test(stack);
    }

    public static class Serializer implements RecipeSerializer<TraitRecipe> {
        @Override
        public TraitRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Template is optional in JSON; base and addition must be present and be JSON objects,
            // or reading fails.
            Ingredient template = json.has("template") ? Ingredient.m_43917_(json.get("template")) : null;
            Ingredient base = Ingredient.m_43917_(json.get("base").getAsJsonObject());
            Ingredient addition = Ingredient.m_43917_(json.get("addition").getAsJsonObject());
            return new TraitRecipe(id, template, base, addition);
        }

        @Override
        public TraitRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads in the exact order m_6178_ writes: presence flag, optional template, base,
            // addition.
            boolean hasTemplate = buffer.readBoolean();
            Ingredient template = hasTemplate ? Ingredient.m_43940_(buffer) : null;
            Ingredient base = Ingredient.m_43940_(buffer);
            Ingredient addition = Ingredient.m_43940_(buffer);
            return new TraitRecipe(id, template, base, addition);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, TraitRecipe recipe) {
            buffer.writeBoolean(recipe.template != null);
            if (recipe.template != null) recipe.template.m_43923_(buffer);
            recipe.base.m_43923_(buffer);
            recipe.addition.m_43923_(buffer);
        }
    }
}
