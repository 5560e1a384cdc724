package com.Lanlemex.ashes.client.gui;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesSmithingGUITest {
    /** Keeps what the screen draws: each blit as "texture x y u v width height", each tooltip's lines, each sprite as [x, y, sprite, alpha]. */
    static class Recording extends GuiGraphics {
        final List<String> blits = new ArrayList<>();
        final List<List<? extends FormattedCharSequence>> tooltips = new ArrayList<>();
        final List<List<Object>> icons = new ArrayList<>();

        @Override
        public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
            blits.add(texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
        }

        @Override
        public void m_280565_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite, float red, float green, float blue, float alpha) {
            icons.add(List.of(x, y, sprite, alpha));
        }

        @Override
        public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
            tooltips.add(lines);
        }
    }

    /** The player right-clicks the top of the block at pos with what its main hand holds. */
    private static void click(ServerPlayer player, BlockPos pos) {
        BlockHitResult top = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, top);
    }

    /** The joined player places an ashes smithing table on pos and uses it: the server opens the menu and the client shows its screen. */
    private static AshesSmithingGUI open(ServerPlayer player, BlockPos pos) {
        player.m_9236_().m_46597_(pos, ModBlocks.ASHES_DIRT.get().m_49966_());
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        click(player, pos);
        click(player, pos.m_7494_());
        AshesSmithingGUI screen = assertInstanceOf(AshesSmithingGUI.class, Minecraft.m_91087_().f_91080_);
        assertEquals(player.f_36096_.f_38840_, screen.m_6262_().f_38840_);
        return screen;
    }

    /** The player puts the stack into the slot of the server's menu, which takes it; then the server ticks, which sends the menu's changes to the client. */
    private static void put(ServerPlayer player, int index, ItemStack stack) {
        Slot slot = player.f_36096_.m_38853_(index);
        assertTrue(slot.m_5857_(stack));
        slot.f_40218_.m_6836_(index, stack);
        ((ServerLevel) player.m_9236_()).m_8793_(() -> true);
    }

    @Test
    void theScreenOpenedByTheTableDrawsItsBackgroundTheErrorIconForAWrongAdditionAndAnItemsTooltip() {
        TestRegistries.fillClient();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        AshesSmithingGUI screen = open(player, BlockPos.f_121853_);
        // Centred in the 427 by 240 window: left (427 - 176) / 2, top (240 - 166) / 2.
        String background = "ashes:textures/gui/ashesite_smithing.png 125 37 0 0 176 166";
        String errorIcon = "ashes:textures/gui/ashesite_smithing.png 229 64 176 0 28 21";

        // The template and an ashesite sword go into the server menu's slots, which take them, and reach the screen's menu.
        put(player, AshesSmithingMenu.TEMPLATE_SLOT, new ItemStack(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()));
        put(player, AshesSmithingMenu.BASE_SLOT, new ItemStack(ModItems.ASHESITE_SWORD.get()));
        Recording graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(background), graphics.blits);

        // A copper ingot, which an upgrade of vanilla swords takes, is no addition for it.
        put(player, AshesSmithingMenu.ADDITIONAL_SLOT, new ItemStack(Items.f_151052_));
        graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(background, errorIcon), graphics.blits);
        assertTrue(graphics.tooltips.isEmpty());
        // With the mouse on the icon, its tooltip is split to lines.
        screen.m_88315_(graphics, 229 + 5, 64 + 5, 0);
        assertEquals(1, graphics.tooltips.size());
        assertEquals(List.of(new Font.Line("container.upgrade.error_tooltip")), graphics.tooltips.get(0));
        // With the mouse on the sword, the sword's tooltip: its name, then its hover text.
        graphics = new Recording();
        screen.m_88315_(graphics, 125 + 68 + 5, 37 + 30 + 5, 0);
        assertEquals(List.of(new Font.Line("item.ashes.ashesite_sword"), new Font.Line("item.equipment_level.desc"), new Font.Line("item.hold_shift_show.desc")),
                graphics.tooltips.get(0));
    }

    @Test
    void aValidUpgradeOnTheServersMenuReachesTheScreenWithItsResultAndNoErrorIcon() {
        TestRegistries.fillClient();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        AshesSmithingGUI screen = open(player, new BlockPos(5, 0, 0));
        // trait_universal_helmets: ash dust, a helmet and a diamond give the helmet the diamond's trait.
        put(player, AshesSmithingMenu.TEMPLATE_SLOT, new ItemStack(ModItems.ASH_DUST.get()));
        put(player, AshesSmithingMenu.BASE_SLOT, new ItemStack(ModItems.CINDER_IRON_HELMET.get()));
        put(player, AshesSmithingMenu.ADDITIONAL_SLOT, new ItemStack(Items.f_42415_));
        ItemStack result = screen.m_6262_().m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_();
        assertEquals(1, result.m_41783_().m_128451_("TraitCount"));
        Recording graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of("ashes:textures/gui/ashesite_smithing.png 125 37 0 0 176 166"), graphics.blits);
    }

    @Test
    void theEmptyTemplateSlotCyclesTheScreensTemplateIconsOverClientTicks() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        AshesSmithingGUI screen = open(player, new BlockPos(8, 0, 0));
        Function<ResourceLocation, TextureAtlasSprite> blocks = minecraft.m_91258_(TextureAtlas.f_118259_);
        TextureAtlasSprite trim = blocks.apply(new ResourceLocation("item/empty_slot_smithing_template_armor_trim"));
        TextureAtlasSprite upgrade = blocks.apply(new ResourceLocation("item/empty_slot_smithing_template_netherite_upgrade"));
        Slot template = screen.m_6262_().m_38853_(AshesSmithingMenu.TEMPLATE_SLOT);
        int x = 125 + template.f_40220_;
        int y = 37 + template.f_40221_;

        Recording graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(), graphics.icons);
        // The client's ticks tick the screen: the empty template slot shows the first template icon, the second after 30 ticks (faded in over 4).
        minecraft.m_91398_();
        graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(List.of(x, y, trim, 1.0F)), graphics.icons);
        for (int i = 0; i < 33; i++) minecraft.m_91398_();
        graphics = new Recording();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(List.of(x, y, upgrade, 1.0F)), graphics.icons);
    }
}
