/*
 * Declares the mod's single creative-mode tab through a Forge deferred register bound to the ashes
 * namespace. The tab is built lazily from a supplier that gives it an ASHED_NETHER_STAR stack, a
 * Component from the itemGroup key and a lambda listing mod items, armor, tools, blocks, mauls and
 * spawn eggs. Nothing is registered until register is called with an event bus.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * Keyed on Registries.f_279569_ and the ashes namespace; entries added here are only
     * collected, and they reach the game once register attaches this register to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> ASHESMOD_CREATIVE_TAB =
            DeferredRegister.create(Registries.f_279569_, "ashes");

    /**
     * The name ashes_mod_tab joins the ashes namespace to form the tab's id; the builder supplier
     * is run when the deferred register fires, not when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> ASHES_MOD_TAB = ASHESMOD_CREATIVE_TAB.register("ashes_mod_tab",
            ()-> CreativeModeTab.builder()
                    .m_257737_(()-> new ItemStack((ItemLike) ModItems.ASHED_NETHER_STAR.get()))
                    .m_257941_(Component.m_237115_("itemGroup.ashesMod_tab.all_items"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.ASH_DUST.get());
                        output.m_246326_(ModItems.ASHES_SCRAP.get());
                        output.m_246326_(ModItems.ASHESITE_INGOT.get());
                        output.m_246326_(ModItems.ASHED_NETHER_STAR.get());
                        output.m_246326_(ModItems.ASHES_CORE_SCRAP.get());
                        output.m_246326_(ModItems.SCARLET_SHARD.get());
                        output.m_246326_(ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get());
                        output.m_246326_(ModItems.ASH_BONE.get());
                        output.m_246326_(ModItems.ASHES_BOW.get());
                        output.m_246326_(ModItems.ASH_ARROW.get());

                        // Ashesite armor is listed head to feet, the same order used for the
                        // cinder iron and scarlet ashesite sets below.
                        output.m_246326_(ModItems.ASHESITE_HELMET.get());
                        output.m_246326_(ModItems.ASHESITE_CHESTPLATE.get());
                        output.m_246326_(ModItems.ASHESITE_LEGGINGS.get());
                        output.m_246326_(ModItems.ASHESITE_BOOTS.get());

                        output.m_246326_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());

                        output.m_246326_(ModItems.ASHESITE_SWORD.get());
                        output.m_246326_(ModItems.ASHESITE_AXE.get());

                        output.m_246326_(ModItems.CINDER_IRON_INGOT.get());

                        output.m_246326_(ModItems.CINDER_IRON_HELMET.get());
                        output.m_246326_(ModItems.CINDER_IRON_CHESTPLATE.get());
                        output.m_246326_(ModItems.CINDER_IRON_LEGGINGS.get());
                        output.m_246326_(ModItems.CINDER_IRON_BOOTS.get());

                        output.m_246326_(ModItems.CINDER_IRON_HOE.get());
                        output.m_246326_(ModItems.CINDER_IRON_PICKAXE.get());
                        output.m_246326_(ModItems.CINDER_IRON_SWORD.get());
                        output.m_246326_(ModItems.CINDER_IRON_SHOVEL.get());
                        output.m_246326_(ModItems.CINDER_IRON_AXE.get());

                        output.m_246326_(ModItems.SCARLET_ASHESITE_HELMET.get());
                        output.m_246326_(ModItems.SCARLET_ASHESITE_CHESTPLATE.get());
                        output.m_246326_(ModItems.SCARLET_ASHESITE_LEGGINGS.get());
                        output.m_246326_(ModItems.SCARLET_ASHESITE_BOOTS.get());

                        output.m_246326_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());

                        output.m_246326_(ModItems.SCARLET_ASHES_BOW.get());
                        output.m_246326_(ModItems.SCARLET_ASHESITE_SWORD.get());
                        output.m_246326_(ModItems.SCARLET_ASHESITE_AXE.get());

                        // Blocks come from ModBlocks and are passed to output as ItemLike, the
                        // same as the items.
                        output.m_246326_(ModBlocks.ASHESITE_BLOCK.get());
                        output.m_246326_(ModBlocks.CINDER_IRON_BLOCK.get());
                        output.m_246326_(ModBlocks.ASHES_SMITHING_TABLE.get());
                        output.m_246326_(ModBlocks.ASHES_SHRIEKER_BLOCK.get());

                        output.m_246326_(ModItems.EROSION_BRAND.get());
                        // Mauls come from ModMaulItems, one for each material from iron to scarlet
                        // ashesite.
                        output.m_246326_(ModMaulItems.IRON_MAUL.get());
                        output.m_246326_(ModMaulItems.GOLDEN_MAUL.get());
                        output.m_246326_(ModMaulItems.CINDER_IRON_MAUL.get());
                        output.m_246326_(ModMaulItems.DIAMOND_MAUL.get());
                        output.m_246326_(ModMaulItems.NETHERITE_MAUL.get());
                        output.m_246326_(ModMaulItems.ASHESITE_MAUL.get());
                        output.m_246326_(ModMaulItems.SCARLET_ASHESITE_MAUL.get());

                        // Spawn eggs come from ModSpawnEggItems; a new egg there does not show in
                        // this tab until a line is added here.
                        output.m_246326_(ModSpawnEggItems.ASHES_WOLF_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_ALLAY_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_CREEPER_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_WITHER_SPAWN_EGG.get());

                        output.m_246326_(ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_REAPER_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggItems.ASHES_MAGMA_CUBE_SPAWN_EGG.get());

                    })
            .m_257652_());

    /**
     * Has to run before the registry events fire on the given bus; otherwise the tab and its
     * contents are never registered.
     */
    public static void register(IEventBus eventBus){
        ASHESMOD_CREATIVE_TAB.register(eventBus);
    }
}
