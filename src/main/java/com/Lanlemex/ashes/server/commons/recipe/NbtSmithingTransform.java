/*
 * Implements a smithing-table recipe that tests slots 0, 1 and 2 against template, base and
 * addition. It can also require the base item's NBT to contain given key and value pairs, and it
 * raises a smithing level on the result. m_5818_ adds isBaseNbtMatching to the three ingredient
 * tests. m_5874_ copies the base's tag onto a copy of the result and then raises SmithingLevel,
 * capped by MaxSmithingLevel. The nested Serializer reads the optional requirement from a base_nbt
 * string and sends it over the network, possibly null, after the result stack.
 */
package com.Lanlemex.ashes.server.commons.recipe;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class NbtSmithingTransform implements SmithingRecipe {
    // 锻造等级相关常量
    private static final String SMITHING_LEVEL = "SmithingLevel";
    private static final String MAX_SMITHING_LEVEL = "MaxSmithingLevel";

    private final ResourceLocation id;
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;
    /**
     * Required subset of the base item's tag; null accepts any base item whatever its tag holds.
     */
    @Nullable
    private final CompoundTag baseNbt;

    public NbtSmithingTransform(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result, @Nullable CompoundTag baseNbt) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
        this.baseNbt = baseNbt;
    }

    public final Ingredient getTemplate() {
        return this.template;
    }

    public final Ingredient getBase() {
        return this.base;
    }

    public final Ingredient getAddition() {
        return this.addition;
    }

    public final ItemStack getResult() {
        return this.result;
    }

    @Nullable
    public final CompoundTag getBaseNbt() {
        return this.baseNbt;
    }

    public boolean m_5818_(Container container, Level pLevel) {
        // isBaseNbtMatching runs last, so the tag comparison happens only once all three
        // ingredients match.
        return this.template.test(container.m_8020_(0)) && this.base.test(container.m_8020_(1)) && this.addition.test(container.m_8020_(2)) && isBaseNbtMatching(container.m_8020_(1));
    }

    @Override
    public @NotNull ItemStack m_5874_(@NotNull Container container, @NotNull RegistryAccess pRegistryAccess) {
        ItemStack resultItemStack = this.result.m_41777_();
        ItemStack inputItemStack = container.m_8020_(1);
        CompoundTag compoundTag = inputItemStack.m_41783_();

        // re-sets the nbt of the base item to the result
        if (compoundTag != null) {
            // The copied tag replaces the result's whole tag, so any tag written on the JSON
            // result is lost when the base has one.
            resultItemStack.m_41751_(compoundTag.m_6426_());
        }

        // 增加锻造等级
        if (resultItemStack.m_41784_().m_128441_(SMITHING_LEVEL)) {
            // The level is raised only when the copied tag already holds SmithingLevel, so items
            // without one get no level added.
            int currentlevel = resultItemStack.m_41784_().m_128451_(SMITHING_LEVEL);
            // Level 2 with MaxSmithingLevel 5 becomes 3, and level 5 stays 5. If MaxSmithingLevel
            // is absent it reads as 0, so the level is set to 0.
            resultItemStack.m_41784_().m_128405_(SMITHING_LEVEL,Math.min(currentlevel + 1, resultItemStack.m_41784_().m_128451_(MAX_SMITHING_LEVEL)));
        }
        return resultItemStack;
    }


    /**
     * Every key of baseNbt must be present in the stack's tag with an equal value, and extra keys
     * on the stack are ignored. For example, base_nbt {SmithingLevel:2} matches a tag
     * {SmithingLevel:2,Damage:3} but not {SmithingLevel:3} or a stack with no tag.
     */
    public boolean isBaseNbtMatching(ItemStack pStack) {
        if (this.baseNbt == null) {
            return true;
        }

        CompoundTag compoundTag = pStack.m_41783_();
        if (compoundTag == null) {
            return false;
        }

        for (String key : this.baseNbt.m_128431_()) {
            Tag requiredValue = this.baseNbt.m_128423_(key);
            Tag actualValue = compoundTag.m_128423_(key);
            // A missing key gives null, which never equals the required tag. NBT tag equality also
            // compares type, so 2b does not match 2.
            if (!requiredValue.equals(actualValue)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean m_266166_(ItemStack pStack) {
        return this.template.test(pStack);
    }

    @Override
    public boolean m_266343_(ItemStack pStack) {
        return this.base.test(pStack);
    }

    @Override
    public boolean m_266253_(ItemStack pStack) {
        return this.addition.test(pStack);
    }

    @Override
    public ItemStack m_8043_(@NotNull RegistryAccess pRegistryAccess) {
        return this.result;
    }

    @Override
    public @NotNull ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializer.NBT_SMITHING_SERIALIZER.get();
    }


    public static class Serializer implements RecipeSerializer<NbtSmithingTransform> {

        @Override
        public NbtSmithingTransform m_6729_(@NotNull ResourceLocation id, @NotNull JsonObject jsonObject) {
            AshesModLoader.LOGGER.info("Serializer.fromJson called for {}", id);
            Ingredient template = Ingredient.m_43917_(GsonHelper.m_289747_(jsonObject, "template"));
            Ingredient base = Ingredient.m_43917_(GsonHelper.m_289747_(jsonObject, "base"));
            Ingredient addition = Ingredient.m_43917_(GsonHelper.m_289747_(jsonObject, "addition"));

            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(jsonObject, "result"));
            CompoundTag nbt = null;

            // base_nbt is optional and must be an SNBT string. Any parse failure is rethrown as a
            // JsonSyntaxException that names the bad text, so the recipe fails to load.
            if (jsonObject.has("base_nbt")) {
                String nbtString = GsonHelper.m_13906_(jsonObject, "base_nbt");
                try {
                    nbt = TagParser.m_129359_(nbtString);
                } catch (Exception e) {
                    throw new JsonSyntaxException("Invalid base_nbt: " + nbtString, e);
                }
            }
            return new NbtSmithingTransform(id, template, base, addition, result, nbt);
        }

        @Override
        public NbtSmithingTransform m_8005_(@NotNull ResourceLocation id, @NotNull FriendlyByteBuf buffer) {
            Ingredient template = Ingredient.m_43940_(buffer);
            Ingredient base = Ingredient.m_43940_(buffer);
            Ingredient addition = Ingredient.m_43940_(buffer);
            ItemStack result = buffer.m_130267_();

            // Reads the requirement after the result, mirroring m_6178_. A null baseNbt is written
            // and read back as null, so recipes without base_nbt stay unrestricted on the
            // receiving side.
            CompoundTag nbt = buffer.m_130260_();

            return new NbtSmithingTransform(id, template, base, addition, result, nbt);
        }

        @Override
        public void m_6178_(@NotNull FriendlyByteBuf buffer, @NotNull NbtSmithingTransform recipe) {
            recipe.template.m_43923_(buffer);
            recipe.base.m_43923_(buffer);
            recipe.addition.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
            buffer.m_130079_(recipe.baseNbt);
        }
    }
}
