/*
 * Registers the mod's brewing recipes with Forge's BrewingRecipeRegistry. Each recipe is a
 * ModBrewingRecipeInit built from an input potion, an ingredient item and an output potion.
 * ASHES_SCRAP turns vanilla base potions into the ashen family, while ASH_BONE and SCARLET_SHARD
 * take a plain ashen potion to its LONG or STRONG form. Every mod item and potion argument is
 * resolved with get() when setup runs, so setup must come after InitHandler.modItemsInit has
 * registered ModItems and ModPotion.
 */
package com.Lanlemex.ashes.server.api.initialize;

import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.util.ModBrewingRecipeInit;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

/**
 * Holds no fields, so all of its work happens inside setup.
 */
public class BrewRecipesInit {

    public BrewRecipesInit() {

    }

    public void setup() {
        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43593_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.ASHEN_BLOOD_REGENERATION.get()
        ));

        // LONG_ASHEN_BLOOD_REGENERATION has two routes: from vanilla f_43594_ with ASHES_SCRAP
        // here, and from the plain ashen potion with ASH_BONE just below. Changing the output of
        // one route does not change the other.
        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43594_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASHEN_BLOOD_REGENERATION.get(),
                ModItems.ASH_BONE.get(),
                ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get()
        ));

        // STRONG_ASHEN_BLOOD_REGENERATION has no vanilla route in this method; it is brewed only
        // from the plain ashen potion with SCARLET_SHARD.
        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASHEN_BLOOD_REGENERATION.get(),
                ModItems.SCARLET_SHARD.get(),
                ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get()
        ));

        // Erosion is the only family here that gets a vanilla route for all three forms: f_43587_,
        // f_43588_ and f_43589_ map to plain, LONG and STRONG, each with ASHES_SCRAP. The scarlet
        // and bone recipes further down then give a second route to STRONG and LONG.
        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43587_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.ASH_EROSION.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43588_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.LONG_ASH_EROSION.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43589_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.STRONG_ASH_EROSION.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASH_EROSION.get(),
                ModItems.SCARLET_SHARD.get(),
                ModPotion.STRONG_ASH_EROSION.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASH_EROSION.get(),
                ModItems.ASH_BONE.get(),
                ModPotion.LONG_ASH_EROSION.get()
        ));

        // Burning follows the blood regeneration pattern: vanilla routes exist only for the plain
        // and LONG forms, and STRONG_ASH_BURNING is reached only through SCARLET_SHARD on
        // ASH_BURNING.
        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43610_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.ASH_BURNING.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                Potions.f_43611_,
                ModItems.ASHES_SCRAP.get(),
                ModPotion.LONG_ASH_BURNING.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASH_BURNING.get(),
                ModItems.SCARLET_SHARD.get(),
                ModPotion.STRONG_ASH_BURNING.get()
        ));

        BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                ModPotion.ASH_BURNING.get(),
                ModItems.ASH_BONE.get(),
                ModPotion.LONG_ASH_BURNING.get()
        ));

        // Each of the three loops pairs one base potion with every item in its list, so three
        // lists of three items give nine recipes, all brewing THE_BREW_OF_ULTIMATE_EXPERIENCE. The
        // extra true argument is passed only to these nine. Adding an item to a list adds exactly
        // one more recipe for that list's base potion.
        List<Item> COMMAND_BLOCKS = List.of(
                Items.f_42353_, Items.f_42352_, Items.f_42263_
        );
        for (Item COMMAND_BLOCK : COMMAND_BLOCKS) {
            BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                    Potions.f_43601_, COMMAND_BLOCK, ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), true
            ));
        }
        List<Item> MUNDANE_MATERIALS = List.of(
                Items.f_41829_, Items.f_42127_, Items.f_151033_
        );
        for (Item MUNDANE_MATERIAL : MUNDANE_MATERIALS) {
            BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                    Potions.f_43600_, MUNDANE_MATERIAL, ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), true
            ));
        }
        List<Item> AWKWARD_MATERIALS = List.of(
                Items.f_42101_, Items.f_254703_, Items.f_254669_
        );
        for (Item AWKWARD_MATERIAL : AWKWARD_MATERIALS) {
            BrewingRecipeRegistry.addRecipe(new ModBrewingRecipeInit(
                    Potions.f_43602_, AWKWARD_MATERIAL, ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), true
            ));
        }
    }
}
