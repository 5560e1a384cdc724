/*
 * Drives the mod's JEI plugin through JEI's own plugin finder and loader on a client instance, and
 * checks what the plugin registers. That covers its three smithing categories, the smithing-table
 * catalyst, recipe counts, hidden item stacks, slot layouts, and trait displays built from
 * recipes. One test uses the recipes the client start synced, one puts a hand-made recipe list
 * into a new client world, and one runs with no world. The client's world field is shared game
 * state, so it is saved before each test and put back after.
 */
package com.Lanlemex.ashes.server.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.recipe.TraitRecipe;
import com.Lanlemex.ashes.custom.trait.TestDataReload;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.commons.recipe.NbtSmithingTransform;

import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.forge.startup.ForgePluginFinder;
import mezz.jei.library.gui.recipes.RecipeLayoutBuilder;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AshesJeiPluginTest {
    /**
     * Reused across tests when an instance already exists.
     */
    private Minecraft minecraft;
    /**
     * The world held before the test, written back by restoreLevel.
     */
    private ClientLevel levelBefore;

    /** JEI runs on a client: the game's instance, whose world is set per test and put back after. */
    @BeforeEach
    void client() {
        TestRegistries.fillClient();
        // Takes the instance the first call returns, and only makes a new one when that call gives
        // null.
        minecraft = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft();
        levelBefore = minecraft.f_91073_;
    }

    @AfterEach
    void restoreLevel() {
        // Without this, the ClientLevel or null a test sets would be seen by the tests that
        // follow.
        minecraft.f_91073_ = levelBefore;
    }

    @Test
    void jeiFindsThePluginAndLaysOutTheShippedSmithingNbtAndTraitRecipes() {
        // In the world the client start joined, to which the recipes the start loaded from the mod's data were synced.
        List<IModPlugin> plugins = ForgePluginFinder.getModPlugins();
        // The finder must discover AshesJeiPlugin among all plugins; it is not handed the plugin
        // directly.
        assertTrue(plugins.stream().anyMatch(AshesJeiPlugin.class::isInstance));
        // Building the loader runs each plugin's registration, and the assertions below read its
        // results.
        PluginLoader jei = new PluginLoader(plugins);

        // The list is compared in order, so the categories must register in exactly this order.
        assertEquals(List.of(NbtSmithingRecipeCategory.TYPE, TraitsSmithingRecipeCategory.TYPE, AshesSmithingRecipeCategory.TYPE),
                jei.getCategoryRegistration().getRecipeCategories().stream().map(c -> c.getRecipeType()).toList());
        // The first catalyst of the trait category must be the item of
        // ModBlocks.ASHES_SMITHING_TABLE.
        assertEquals(ModBlocks.ASHES_SMITHING_TABLE.get().m_5456_(),
                jei.getCatalystRegistration().getCatalysts().get(TraitsSmithingRecipeCategory.TYPE).get(0).m_41720_());
        assertEquals(22, jei.getRecipeRegistration().getRecipes().get(AshesSmithingRecipeCategory.TYPE).size());
        // Four item stacks must be hidden from the ingredient list.
        assertEquals(4, jei.getIngredientManager().getRemovedIngredients(VanillaTypes.ITEM_STACK).size());

        List<Object> nbtRecipes = jei.getRecipeRegistration().getRecipes().get(NbtSmithingRecipeCategory.TYPE);
        assertEquals(32, nbtRecipes.size());
        // Each layout has four slots: template, base, addition and output, as the sword layout
        // below shows.
        for (Object recipe : nbtRecipes) assertEquals(4, jei.getLayout(recipe).getSlots().size());
        // The recipe is found by id, because the list is ordered by level rather than by name.
        Object swordLevel1 = nbtRecipes.stream()
                .filter(r -> ((NbtSmithingTransform) r).m_6423_().equals(AshesModLoader.res("ashesite_sword_smithing_nbt_level_1"))).findFirst().orElseThrow();
        RecipeLayoutBuilder nbtLayout = jei.getLayout(swordLevel1);
        // slots renders each slot as "ROLE x,y ids", so a whole layout is compared as one list.
        assertEquals(List.of("INPUT 26,11 ashes:ashesite_upgrade_template", "INPUT 68,30 ashes:ashesite_sword",
                "INPUT 26,50 minecraft:netherite_ingot", "OUTPUT 137,30 ashes:ashesite_sword"), slots(nbtLayout));
        // The base shows the level the recipe asks for, the output the next level.
        assertEquals(0, nbtLayout.getSlots().get(1).getStacks().get(0).m_41783_().m_128451_("SmithingLevel"));
        assertEquals(1, nbtLayout.getSlots().get(3).getStacks().get(0).m_41783_().m_128451_("SmithingLevel"));

        // A trait display a pair of a tagged base and a tagged addition that has a trait, such as a
        // helmet of #forge:armors/helmets with a diamond of #minecraft:trim_materials.
        JeiTraitDisplay helmet = jei.getRecipeRegistration().getRecipes().get(TraitsSmithingRecipeCategory.TYPE).stream()
                .map(JeiTraitDisplay.class::cast)
                .filter(d -> d.base().m_150930_(ModItems.CINDER_IRON_HELMET.get()) && d.addition().m_150930_(Items.f_42415_)).findFirst().orElseThrow();
        // Only the first three slots are compared, and the template position shows ash dust here.
        assertEquals(List.of("INPUT 26,11 ashes:ash_dust", "INPUT 68,30 ashes:cinder_iron_helmet", "INPUT 26,50 minecraft:diamond"),
                slots(jei.getLayout(helmet)).subList(0, 3));
        // The result's Traits tag has an entry keyed by the addition's id with a Count of 1.
        assertEquals(1, helmet.result().m_41783_().m_128469_("Traits").m_128469_("minecraft:diamond").m_128451_("Count"));
    }

    @Test
    void nbtRecipesComeByLevelAndEachTraitPairIsShownOnce() throws Exception {
        // Reloads trait data first, so the trait displays below are built against it.
        TestDataReload.reload("base");
        NbtSmithingTransform level2 = nbtRecipe("level2", 2);
        // A level of -1 makes nbtRecipe leave the SmithingLevel key out entirely.
        NbtSmithingTransform noLevel = nbtRecipe("no_level", -1);
        NbtSmithingTransform level0 = nbtRecipe("level0", 0);
        // Two base options of one item, a second recipe of the same pair, and an addition
        // without trait data.
        Ingredient swords = Ingredient.m_43927_(new ItemStack(ModItems.ASHESITE_SWORD.get()), new ItemStack(ModItems.ASHESITE_SWORD.get()));
        TraitRecipe first = new TraitRecipe(AshesModLoader.res("first"), Ingredient.m_43929_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()),
                swords, Ingredient.m_43929_(ModItems.ASH_DUST.get()));
        // Same base and addition as first, but with a null template, so it repeats first's pair.
        TraitRecipe again = new TraitRecipe(AshesModLoader.res("again"), null, swords, Ingredient.m_43929_(ModItems.ASH_DUST.get()));
        TraitRecipe noTrait = new TraitRecipe(AshesModLoader.res("no_trait"), null, swords, Ingredient.m_43929_(ModItems.SCARLET_SHARD.get()));
        // A new client world replaces the synced one, so only the six recipes below are seen.
        minecraft.f_91073_ = new ClientLevel();
        // The recipes go in out of level order, with the trait recipes mixed among them.
        minecraft.f_91073_.m_7465_().m_44024_(List.of(level2, first, noLevel, again, level0, noTrait));

        PluginLoader jei = new PluginLoader(ForgePluginFinder.getModPlugins());

        // Only the three NBT recipes land here, sorted by level, with the one that has no level
        // first.
        assertEquals(List.of(noLevel, level0, level2), jei.getRecipeRegistration().getRecipes().get(NbtSmithingRecipeCategory.TYPE));
        List<Object> displays = jei.getRecipeRegistration().getRecipes().get(TraitsSmithingRecipeCategory.TYPE);
        // first and again share a pair and count once, and noTrait's addition has no trait data,
        // which leaves one display.
        assertEquals(1, displays.size());
        // The kept display is first's, the only one of the pair with a template.
        assertEquals(ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), ((JeiTraitDisplay) displays.get(0)).template().m_41720_());
    }

    @Test
    void withoutAClientWorldNoRecipeIsRegisteredAndNothingIsHidden() {
        // Clears the world, and restoreLevel puts it back after the test.
        minecraft.f_91073_ = null;

        PluginLoader jei = new PluginLoader(ForgePluginFinder.getModPlugins());

        // The three categories register even without a world, while recipes and hidden stacks do
        // not.
        assertEquals(3, jei.getCategoryRegistration().getRecipeCategories().size());
        assertTrue(jei.getRecipeRegistration().getRecipes().isEmpty());
        assertTrue(jei.getIngredientManager().getRemovedIngredients(VanillaTypes.ITEM_STACK).isEmpty());
    }

    private static NbtSmithingTransform nbtRecipe(String name, int level) {
        CompoundTag nbt = new CompoundTag();
        // A negative level leaves the tag empty, which models a recipe without a level.
        if (level >= 0) nbt.m_128405_("SmithingLevel", level);
        // Every helper recipe shares its template, base, addition and result, so only the id and
        // the level differ, and the order can come only from the level.
        return new NbtSmithingTransform(AshesModLoader.res(name), Ingredient.m_43929_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()),
                Ingredient.m_43929_(ModItems.ASHES_BOW.get()), Ingredient.m_43929_(ModItems.ASHESITE_INGOT.get()),
                new ItemStack(ModItems.ASHES_BOW.get()), nbt);
    }

    private static List<String> slots(RecipeLayoutBuilder layout) {
        // Stacks in one slot are joined with "|", and String.valueOf turns a missing registry key
        // into "null" instead of throwing.
        return layout.getSlots().stream()
                .map(slot -> slot.getRole() + " " + slot.getX() + "," + slot.getY() + " " + slot.getStacks().stream()
                        .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())))
                        .collect(Collectors.joining("|")))
                .toList();
    }
}
