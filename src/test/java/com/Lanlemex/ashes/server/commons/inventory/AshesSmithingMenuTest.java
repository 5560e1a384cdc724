/*
 * Drives the ashes smithing menu as a player would: a player on the running server places the
 * table, right-clicks it and fills the three input slots, and the tests then read and take the
 * result. player(gateDone) grants or withholds the two advancements the menu's gate checks.
 * levelled builds bases carrying the SmithingLevel and MaxSmithingLevel tags that the level-based
 * recipes read. Taking a result is expected to use up the template and addition and award the
 * matching smithing advancement, which done reads back from the player's progress.
 */
package com.Lanlemex.ashes.server.commons.inventory;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The ashes smithing table with the recipes and tags that the server start loaded from the mod's data. */
class AshesSmithingMenuTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /**
     * A player who joined the started server; one who has done ashes:root and respawned the dragon
     * passes the menu's gate on inputs of #ashes:is_ashes.
     */
    private static ServerPlayer player(boolean gateDone) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The level belongs to the started server, so advancements, recipes and tags come from the
        // mod's loaded data.
        ServerPlayer player = new ServerPlayer(new ServerLevel(server));
        // Every criterion of each advancement is awarded, which completes it; with gateDone false
        // the list is empty and the player completes none.
        for (String id : gateDone ? List.of("ashes:root", "minecraft:end/respawn_dragon") : List.<String>of()) {
            Advancement advancement = server.m_129889_().m_136041_(new ResourceLocation(id));
            advancement.m_138325_().keySet().forEach(criterion -> player.m_8960_().m_135988_(advancement, criterion));
        }
        return player;
    }

    /** The player places an ashes smithing table on the ground and right-clicks it: the menu it opens. */
    private static AshesSmithingMenu menu(ServerPlayer player) {
        Level level = player.m_9236_();
        // Dirt at the origin gives the table something to be placed on.
        level.m_46597_(BlockPos.f_121853_, ModBlocks.ASHES_DIRT.get().m_49966_());
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        // The first click places the held table on the dirt, and the empty hand checked below
        // shows the block was placed.
        click(player, BlockPos.f_121853_);
        assertTrue(player.m_21205_().m_41619_());
        // The second click, on the table one block above the origin, opens its menu, which becomes
        // the player's open container.
        click(player, BlockPos.f_121853_.m_7494_());
        return (AshesSmithingMenu) player.f_36096_;
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        BlockHitResult top = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, top);
    }

    /**
     * Level 0 with max 4 leaves room for upgrades, while level equal to max, as in 4 of 4, marks a
     * base already at its cap.
     */
    private static ItemStack levelled(Item item, int level, int max) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("SmithingLevel", level);
        stack.m_41784_().m_128405_("MaxSmithingLevel", max);
        return stack;
    }

    /** Puts the stacks into the input slots as a player's clicks do: each only where its slot may take it. */
    private static void put(AshesSmithingMenu menu, ItemStack template, ItemStack base, ItemStack addition) {
        ItemStack[] stacks = {template, base, addition};
        for (int i = 0; i < stacks.length; i++) {
            Slot slot = menu.m_38853_(i);
            // An empty stack skips the check, and a stack the slot refuses fails the test, since a
            // player could not put it there.
            assertTrue(stacks[i].m_41619_() || slot.m_5857_(stacks[i]));
            // The stack is written straight into the slot's container at index i, relying on the
            // first three slots mapping to container indexes 0 to 2.
            slot.f_40218_.m_6836_(i, stacks[i]);
        }
    }

    private static boolean done(ServerPlayer player, String id) {
        // Looks up the advancement by its mod-namespaced id and reports whether the player's
        // progress on it is complete.
        return player.m_8960_().m_135996_(ServerLifecycleHooks.getCurrentServer().m_129889_().m_136041_(AshesModLoader.res(id))).m_8193_();
    }

    @Test
    void equipmentTransformTurnsTheBaseIntoTheResultKeepingItsTagAndTakingItEarnsTheScarletAdvancement() {
        ServerPlayer player = player(true);
        AshesSmithingMenu menu = menu(player);
        ItemStack template = new ItemStack(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());
        // scarlet_ashesite_sword_smithing.
        put(menu, template, levelled(ModItems.ASHESITE_SWORD.get(), 2, 4), new ItemStack(ModItems.SCARLET_SHARD.get()));

        // The result is read right after the inputs are put in, with no further call.
        Slot result = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT);
        assertSame(ModItems.SCARLET_ASHESITE_SWORD.get(), result.m_7993_().m_41720_());
        // The base's SmithingLevel of 2 is carried into the scarlet sword.
        assertEquals(2, result.m_7993_().m_41783_().m_128451_("SmithingLevel"));
        // The gated player may take the result, but the advancement is not earned until it is
        // actually taken.
        assertTrue(result.m_8010_(player));
        assertFalse(done(player, "smithing/scarlet"));
        // Taking the result must leave the test's template stack empty and award the scarlet
        // advancement.
        result.m_142406_(player, result.m_7993_());
        assertTrue(template.m_41619_());
        // The recipe counts as crafted: one of the eight scarlet recipes, any of which earns the advancement.
        assertTrue(done(player, "smithing/scarlet"));
    }

    @Test
    void aSwordAtLevelZeroWithANetheriteIngotGoesToLevelOneAndTakingItEarnsTheAdvancement() {
        ServerPlayer player = player(true);
        AshesSmithingMenu menu = menu(player);
        ItemStack template = new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());
        // Two of the addition go in so the check after taking can show that exactly one was used,
        // leaving 1.
        ItemStack addition = new ItemStack(Items.f_42418_, 2);
        // ashesite_sword_smithing_nbt_level_1, whose base_nbt asks for level 0.
        put(menu, template, levelled(ModItems.ASHESITE_SWORD.get(), 0, 4), addition);

        Slot result = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT);
        // Level 0 goes to 1, with the max of 4 leaving room.
        assertEquals(1, result.m_7993_().m_41783_().m_128451_("SmithingLevel"));
        assertFalse(done(player, "smithing/nbt_smithing"));
        result.m_142406_(player, result.m_7993_());
        assertTrue(template.m_41619_());
        assertEquals(1, addition.m_41613_());
        assertTrue(done(player, "smithing/nbt_smithing"));
    }

    @Test
    void aBowKeepsThePowerItsInventoryTickGaveItThroughAnUpgrade() {
        ServerPlayer player = player(true);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The player is added to the level so that the level tick reaches the bow in its
        // inventory.
        level.m_7967_(player);
        AshesSmithingMenu menu = menu(player);
        ItemStack bow = levelled(ModItems.ASHES_BOW.get(), 2, 4);
        // The bow sits in the player's inventory, not the menu, while the level ticks.
        player.m_150109_().m_36054_(bow);
        // At level 2 the bow's inventory tick gives it Power III (its level + 1, added only while it has no Power).
        level.m_8793_(() -> true);
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow));
        // ashes_bow_smithing_nbt_level_3 copies the base's tag, its Enchantments list with it.
        put(menu, new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), bow, new ItemStack(ModItems.ASHES_SCRAP.get()));
        // The level and the enchantment are both read from the result stack rather than from the
        // bow.
        ItemStack upgraded = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_();
        assertEquals(3, upgraded.m_41783_().m_128451_("SmithingLevel"));
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44988_, upgraded));
    }

    @Test
    void theIsAshesGateKeepsTheResultFromAPlayerWithoutTheAdvancements() {
        // The template is in #ashes:is_ashes: the recipe matches, but nothing is made.
        AshesSmithingMenu menu = menu(player(false));
        put(menu, new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), levelled(ModItems.ASHESITE_SWORD.get(), 0, 4), new ItemStack(Items.f_42418_));
        // The recipe is found (1) but the gate condition is unmet (0), so the result slot stays
        // empty.
        assertEquals(1, menu.getRecipeIsValid());
        assertEquals(0, menu.getCondition());
        assertTrue(menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_().m_41619_());
    }

    @Test
    void aPlayerWithoutTheAdvancementsCannotTakeTheResultShownForABaseAtItsMaxLevel() {
        ServerPlayer player = player(false);
        AshesSmithingMenu menu = menu(player);
        // scarlet_ashesite_sword_smithing on a sword at its cap: the result shows with the max-level mark.
        put(menu, new ItemStack(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()), levelled(ModItems.ASHESITE_SWORD.get(), 4, 4), new ItemStack(ModItems.SCARLET_SHARD.get()));
        Slot result = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT);
        // getIsMaxLevel of 1 marks a base at its cap; the result still shows, but the slot refuses
        // it to this ungated player.
        assertEquals(1, menu.getIsMaxLevel());
        assertFalse(result.m_7993_().m_41619_());
        assertFalse(result.m_8010_(player));
    }

    @Test
    void theAdditionSlotTakesWhatSomeLevelOfAnUpgradeAsksFor() {
        // vanilla_sword_damage_bonus asks for copper at its first level and gold at its third.
        SmithingRecipe upgrade = new ServerLevel(null).m_7465_().m_44013_(RecipeType.f_44113_).stream()
                .filter(recipe -> recipe.m_6423_().equals(AshesModLoader.res("vanilla_sword_damage_bonus"))).findFirst().orElseThrow();
        // The recipe's addition check accepts the items that different levels of the upgrade ask
        // for and refuses ashes scrap.
        assertTrue(upgrade.m_266253_(new ItemStack(Items.f_151052_)));
        assertTrue(upgrade.m_266253_(new ItemStack(Items.f_42417_)));
        assertFalse(upgrade.m_266253_(new ItemStack(ModItems.ASHES_SCRAP.get())));
        // The menu's addition slot takes an item that some level asks for and refuses one that
        // none asks for.
        Slot addition = menu(player(false)).m_38853_(AshesSmithingMenu.ADDITIONAL_SLOT);
        assertTrue(addition.m_5857_(new ItemStack(Items.f_42417_)));
        assertFalse(addition.m_5857_(new ItemStack(Items.f_42585_)));
    }

    @Test
    void nothingIsMadeForABaseAtItsMaxLevelOrWithoutATemplate() {
        ServerPlayer player = player(true);
        AshesSmithingMenu menu = menu(player);
        // With the levelling template and a base already at 4 of 4, nothing is made even for a
        // gated player.
        put(menu, new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), levelled(ModItems.ASHESITE_SWORD.get(), 4, 4), new ItemStack(Items.f_42418_));
        assertTrue(menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_().m_41619_());

        // A second player and menu keep the first menu's filled slots from carrying over.
        ServerPlayer other = player(true);
        AshesSmithingMenu untemplated = menu(other);
        // An empty template stack skips put's slot check, so only the menu decides whether a
        // result appears.
        put(untemplated, ItemStack.f_41583_, levelled(ModItems.ASHESITE_SWORD.get(), 1, 4), new ItemStack(Items.f_42418_));
        assertTrue(untemplated.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_().m_41619_());
        // The empty result slot cannot be taken from either.
        assertFalse(untemplated.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_8010_(other));
    }
}
