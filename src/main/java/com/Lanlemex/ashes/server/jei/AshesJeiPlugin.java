/*
 * Feeds JEI three custom smithing views and hides the brew potion stacks from its ingredient list.
 * registerCategories builds the three categories and registerRecipeCatalysts links the mod's
 * smithing table to two of them. registerRecipes reads smithing recipes from the client world and
 * splits them by concrete class. NBT transforms are sorted by required level. Trait recipes are
 * expanded into one JeiTraitDisplay per base and addition item pair, with a result built ahead of
 * time by buildOutputWithTrait. Ashes transforms pass through unchanged.
 */
package com.Lanlemex.ashes.server.jei;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.recipe.TraitRecipe;
import com.Lanlemex.ashes.custom.trait.TraitLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.recipe.AshesSmithingTransform;
import com.Lanlemex.ashes.server.commons.recipe.NbtSmithingTransform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;

@JeiPlugin
public class AshesJeiPlugin implements IModPlugin {

    /**
     * Id JEI uses to tell this plugin apart, built by AshesModLoader.res from the path jei_plugin.
     */
    private static final ResourceLocation PLUGIN_ID = AshesModLoader.res("jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Each category gets the GUI helper so it can build its background and icon drawables
        // once, in its constructor.
        registration.addRecipeCategories(
                new NbtSmithingRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new TraitsSmithingRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new AshesSmithingRecipeCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The smithing table stack is listed as the workstation for the NBT and trait categories
        // only; the Ashes transform category gets none here.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()), 
                NbtSmithingRecipeCategory.TYPE, 
                TraitsSmithingRecipeCategory.TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes come from the client world, so with no world loaded this returns before
        // registering anything, including the ingredient hiding at the end.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        var rm = Minecraft.m_91087_().f_91073_.m_7465_();

        // Every smithing-type recipe is fetched and only NbtSmithingTransform instances are kept;
        // the later passes query the same list again and filter by their own class.
        List<NbtSmithingTransform> nbtRecipes = rm.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44113_).stream()
                .filter(r -> r instanceof NbtSmithingTransform)
                .map(r -> (NbtSmithingTransform) r)
                .sorted((r1, r2) -> {
                    CompoundTag nbt1 = r1.getBaseNbt();
                    CompoundTag nbt2 = r2.getBaseNbt();
                    // Recipes with no base NBT or no SmithingLevel get -1 and sort first, so
                    // required levels 2, none and 0 come out as none, 0, 2.
                    int level1 = nbt1 != null && nbt1.m_128441_("SmithingLevel") ? nbt1.m_128451_("SmithingLevel") : -1;
                    int level2 = nbt2 != null && nbt2.m_128441_("SmithingLevel") ? nbt2.m_128451_("SmithingLevel") : -1;
                    return Integer.compare(level1, level2);
                })
                .toList();

        List<JeiTraitDisplay> displays = new ArrayList<>();
        // Holds keys of the form baseId_additionId, so each item pair yields a single display even
        // when several recipes or ingredient entries produce it.
        Set<String> seen = new HashSet<>();

        List<TraitRecipe> traitRecipes = rm.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44113_).stream()
                .filter(r -> r instanceof TraitRecipe)
                .map(r -> (TraitRecipe) r)
                .toList();

        for (TraitRecipe recipe : traitRecipes) {

            // Only the first stack of the template ingredient is shown; a missing or empty
            // template becomes the empty stack, which the trait category then leaves out.
            ItemStack template = (recipe.getTemplate() != null &&
                    recipe.getTemplate().m_43908_().length > 0)
                    ? recipe.getTemplate().m_43908_()[0].m_41777_()
                    : ItemStack.f_41583_;

            // Every base stack is crossed with every addition stack, so a recipe with 3 base items
            // and 2 additions can give up to 6 displays.
            for (ItemStack base : recipe.getBase().m_43908_()) {
                ItemStack baseCopy = base.m_41777_();

                for (ItemStack addition : recipe.getAddition().m_43908_()) {
                    ItemStack additionCopy = addition.m_41777_();

                    UpgradeEffectApplier.Effects effects =
                            TraitLoader.getTraitFor(additionCopy, baseCopy);

                    // Pairs for which TraitLoader returns no effects are skipped, so only
                    // additions that map to a trait for that base are shown.
                    if (effects == null) continue;

                    // The key uses item registry ids only and ignores NBT, so two stacks of one
                    // item with different tags count as the same pair.
                    String key =
                            BuiltInRegistries.f_257033_.m_7981_(baseCopy.m_41720_()) +
                            "_" +
                            BuiltInRegistries.f_257033_.m_7981_(additionCopy.m_41720_());

                    if (seen.contains(key)) continue;
                    seen.add(key);

                    ItemStack result =
                            buildOutputWithTrait(
                                    baseCopy,
                                    additionCopy,
                                    effects
                            );

                    displays.add(new JeiTraitDisplay(
                            template,
                            baseCopy,
                            additionCopy,
                            result
                    ));
                }
            }
        }
        List<AshesSmithingTransform> ashesSmithing = rm.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44113_).stream()
                .filter(r -> r instanceof AshesSmithingTransform)
                .map(r -> (AshesSmithingTransform) r)
                .toList();

        registration.addRecipes(TraitsSmithingRecipeCategory.TYPE, displays);
        registration.addRecipes(NbtSmithingRecipeCategory.TYPE, nbtRecipes);
        registration.addRecipes(AshesSmithingRecipeCategory.TYPE, ashesSmithing);

        IIngredientManager ingredientManager = registration.getIngredientManager();
        // Four different item stacks, each carrying the brew potion, are built here and removed
        // from JEI's ingredient list at runtime.
        List<ItemStack> hiddenStacks = List.of(
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_),
                        ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()),
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_),
                        ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()),
                PotionUtils.m_43549_(new ItemStack(Items.f_42739_),
                        ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()),
                PotionUtils.m_43549_(new ItemStack(Items.f_42738_),
                        ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get())
        );

        ingredientManager.removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hiddenStacks);
    }

    /**
     * Predicts the stack that one trait addition makes from a base, working on a copy so the
     * display's base stack is not changed. The trait is stored under Traits, keyed by the addition
     * item's registry id.
     */
    private ItemStack buildOutputWithTrait(
            ItemStack baseStack,
            ItemStack additionStack,
            UpgradeEffectApplier.Effects effects
    ) {
        String traitId = BuiltInRegistries.f_257033_.m_7981_(additionStack.m_41720_()).toString();
        ItemStack output = baseStack.m_41777_();
        CompoundTag tag = output.m_41784_();

        // The Traits compound is copied, and an empty one is used when it is absent; the copy is
        // written back below.
        CompoundTag traitsTag = tag.m_128469_("Traits").m_6426_();

        // A trait that is already present only has its Count raised, capped at 5: a missing Count
        // is read as 1 and becomes 2, and a Count of 5 stays 5.
        if (traitsTag.m_128441_(traitId)) {
            CompoundTag oldEntry = traitsTag.m_128469_(traitId);
            int count = oldEntry.m_128441_("Count") ? oldEntry.m_128451_("Count") : 1;
            int newCount = Math.min(count + 1, 5);
            oldEntry.m_128405_("Count", newCount);
            traitsTag.m_128365_(traitId, oldEntry);
        } else {

            // A new trait stores its effects as NBT with Count 1 and raises TraitCount, which
            // reads 0 when absent, so a tagless base ends with TraitCount 1.
            CompoundTag newEntry = UpgradeEffectApplier.Effects.toNBT(effects);
            newEntry.m_128405_("Count", 1);
            traitsTag.m_128365_(traitId, newEntry);
            tag.m_128405_("TraitCount", tag.m_128451_("TraitCount") + 1);
        }

        tag.m_128365_("Traits", traitsTag);

        // Both branches reach this step: effects read back from the output are merged with this
        // trait's effects and applied, so the shown result carries the combined values.
        UpgradeEffectApplier.Effects existingFull =
                UpgradeEffectApplier.getEffectsFromItem(output);

        UpgradeEffectApplier.Effects combined =
                UpgradeEffectApplier.mergeEffects(List.of(existingFull, effects));

        UpgradeEffectApplier.applyEffects(output, combined);

        return output;
    }
}
