package com.Lanlemex.ashes.server.commons.inventory;

import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.advancements.SmithingTrigger;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesSmithingMenuTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /** A recipe read from its JSON by the serializer its "type" names, as the recipe manager does. */
    private static Recipe<?> recipe(String name, String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        RecipeSerializer<?> serializer = ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_)
                .getValue(new ResourceLocation(object.get("type").getAsString()));
        return serializer.m_6729_(new ResourceLocation("ashes", name), object);
    }

    /** The player places an ashes smithing table on the ground and right-clicks it: the menu it opens. */
    private static AshesSmithingMenu menu(ServerPlayer player, Recipe<?>... recipes) {
        Level level = player.m_9236_();
        level.m_7465_().m_44024_(List.of(recipes));
        level.m_46597_(BlockPos.f_121853_, ModBlocks.ASHES_DIRT.get().m_49966_());
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        click(player, BlockPos.f_121853_);
        assertTrue(player.m_21205_().m_41619_());
        click(player, BlockPos.f_121853_.m_7494_());
        return (AshesSmithingMenu) player.f_36096_;
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        BlockHitResult top = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, top);
    }

    /** One level of an ashesite sword for a template and a scrap. */
    private static Recipe<?> swordLevel() {
        return recipe("sword_level", """
                {"type": "ashes:nbt_smithing",
                 "template": {"item": "ashes:ashesite_upgrade_template"},
                 "base": {"item": "ashes:ashesite_sword"},
                 "addition": {"item": "ashes:ashes_scrap"},
                 "result": {"item": "ashes:ashesite_sword"}}""");
    }

    private static ItemStack levelled(Item item, int level, int max) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("SmithingLevel", level);
        stack.m_41784_().m_128405_("MaxSmithingLevel", max);
        return stack;
    }

    private static void put(AshesSmithingMenu menu, ItemStack template, ItemStack base, ItemStack addition) {
        menu.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).f_40218_.m_6836_(AshesSmithingMenu.TEMPLATE_SLOT, template);
        menu.m_38853_(AshesSmithingMenu.BASE_SLOT).f_40218_.m_6836_(AshesSmithingMenu.BASE_SLOT, base);
        menu.m_38853_(AshesSmithingMenu.ADDITIONAL_SLOT).f_40218_.m_6836_(AshesSmithingMenu.ADDITIONAL_SLOT, addition);
    }

    @Test
    void equipmentTransformTurnsTheBaseIntoTheResultKeepingItsTag() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(null));
        AshesSmithingMenu menu = menu(player, recipe("scarlet_sword", """
                {"type": "ashes:equipment_transform",
                 "template": {"item": "ashes:scarlet_ashesite_upgrade_template"},
                 "base": {"item": "ashes:ashesite_sword"},
                 "addition": {"item": "ashes:scarlet_shard"},
                 "result": {"item": "ashes:scarlet_ashesite_sword"}}"""));
        ItemStack template = new ItemStack(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());
        put(menu, template, levelled(ModItems.ASHESITE_SWORD.get(), 2, 4), new ItemStack(ModItems.SCARLET_SHARD.get()));

        Slot result = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT);
        assertSame(ModItems.SCARLET_ASHESITE_SWORD.get(), result.m_7993_().m_41720_());
        assertEquals(2, result.m_7993_().m_41783_().m_128451_("SmithingLevel"));
        assertTrue(result.m_8010_(player));
        result.m_142406_(player, result.m_7993_());
        assertTrue(template.m_41619_());
    }

    @Test
    void nbtSmithingRaisesTheLevelAndTakingItFiresTheSmithingTrigger() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(null));
        Advancement advancement = Advancement.Builder.m_138353_()
                .m_138386_("smithed", new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "nbt_smithing"))
                .m_138389_(a -> { }, "ashes:smithed");
        ModCriteriaTriggers.SMITHING.m_6467_(player.m_8960_(), new CriterionTrigger.Listener<>(
                new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "nbt_smithing"), advancement, "smithed"));
        AshesSmithingMenu menu = menu(player, swordLevel());
        ItemStack template = new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());
        ItemStack addition = new ItemStack(ModItems.ASHES_SCRAP.get(), 2);
        put(menu, template, levelled(ModItems.ASHESITE_SWORD.get(), 1, 4), addition);

        Slot result = menu.m_38853_(AshesSmithingMenu.RESULT_SLOT);
        assertEquals(2, result.m_7993_().m_41783_().m_128451_("SmithingLevel"));
        assertFalse(player.m_8960_().m_135996_(advancement).m_8193_());
        result.m_142406_(player, result.m_7993_());
        assertTrue(template.m_41619_());
        assertEquals(1, addition.m_41613_());
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
    }

    @Test
    void nothingIsMadeForABaseAtItsMaxLevelOrWithoutATemplate() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(null));
        AshesSmithingMenu menu = menu(player, swordLevel());
        put(menu, new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), levelled(ModItems.ASHESITE_SWORD.get(), 4, 4), new ItemStack(ModItems.ASHES_SCRAP.get()));
        assertTrue(menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_().m_41619_());
        put(menu, ItemStack.f_41583_, levelled(ModItems.ASHESITE_SWORD.get(), 1, 4), new ItemStack(ModItems.ASHES_SCRAP.get()));
        assertTrue(menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_().m_41619_());
        assertFalse(menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_8010_(player));
    }
}
