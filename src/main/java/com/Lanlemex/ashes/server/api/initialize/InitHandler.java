/*
 * Wires the mod's start-up steps: content holders receive the mod event bus, event handlers are
 * subscribed to Forge's global MinecraftForge.EVENT_BUS, and mod items and blocks are added to
 * vanilla creative tabs when a tab-building event arrives. The class keeps no state of its own;
 * the only thing its methods share is EVENT_BUS. Registration must come first, because
 * createTabInit and BrewRecipesInit.setup resolve ModItems, ModMaulItems, ModBlocks and ModPotion
 * entries through get().
 */
package com.Lanlemex.ashes.server.api.initialize;

import com.Lanlemex.ashes.custom.events.CustomEquipmentTraitEventHandler;
import com.Lanlemex.ashes.custom.events.LoaderEvent;
import com.Lanlemex.ashes.custom.events.TraitTooltipHandler;
import com.Lanlemex.ashes.custom.events.UpgradeTooltipHandler;
import com.Lanlemex.ashes.server.commons.entity.ai.sensing.ModSensorType;
import com.Lanlemex.ashes.server.commons.event.CreativeTabHandler;
import com.Lanlemex.ashes.server.commons.event.EventHandler;
import com.Lanlemex.ashes.server.commons.event.effectEvent.AshenBloodRegenerationEvent;
import com.Lanlemex.ashes.server.commons.event.effectEvent.AshesBurningEvent;
import com.Lanlemex.ashes.server.commons.event.effectEvent.AshesErosionEvent;
import com.Lanlemex.ashes.server.commons.event.entityEvent.AshesMobsEvent;
import com.Lanlemex.ashes.server.commons.event.entityEvent.EventHandlerForIEventEntity;
import com.Lanlemex.ashes.server.commons.event.entityEvent.ModAdvancementEvent;
import com.Lanlemex.ashes.server.commons.event.itemEvent.CinderWardHandler;
import com.Lanlemex.ashes.server.commons.event.itemEvent.CuriosEvent;
import com.Lanlemex.ashes.server.commons.event.itemEvent.EnchantmentEventHandler;
import com.Lanlemex.ashes.server.commons.event.itemEvent.EventHandlerForIEventArmor;
import com.Lanlemex.ashes.server.commons.event.itemEvent.WeaponEvent;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModFeatures;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModMenuTypes;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;
import com.Lanlemex.ashes.server.commons.item.ModCreativeModeTabs;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

import org.jetbrains.annotations.NotNull;

/**
 * Has no fields, so every instance behaves the same and the caller decides when each method runs.
 */
public class InitHandler {

    public InitHandler() {

    }

    /**
     * Every holder's register method receives the same bus supplied by the caller. ModItems,
     * ModMaulItems, ModBlocks and ModPotion are all registered here, and createTabInit and
     * BrewRecipesInit.setup read their entries, so this method has to run before either of them.
     */
    public void modItemsInit(IEventBus bus) {

        ModCreativeModeTabs.register(bus);
        ModItems.register(bus);
        ModSpawnEggItems.register(bus);
        ModMaulItems.register(bus);
        ModBlocks.register(bus);
        ModRecipeSerializer.register(bus);
        ModSounds.register(bus);
        ModEntities.register(bus);
        ModEffects.register(bus);
        ModMenuTypes.register(bus);
        ModAttributes.register(bus);
        ModParticles.register(bus);
        ModFeatures.register(bus);
        ModBlockEntity.register(bus);
        ModSensorType.register(bus);
        ModEnchantments.register(bus);
        ModPotion.register(bus);

    }

    public void staticEventInit() {

        MinecraftForge.EVENT_BUS.register(CustomEquipmentTraitEventHandler.class); // 属性特性事件
        MinecraftForge.EVENT_BUS.register(CreativeTabHandler.class); // 物品添加到标签页事件
        MinecraftForge.EVENT_BUS.register(CuriosEvent.class); // Curios饰品栏事件
        MinecraftForge.EVENT_BUS.register(EventHandlerForIEventArmor.class); // 护甲事件
        MinecraftForge.EVENT_BUS.register(EventHandlerForIEventEntity.class); // 实体事件
        MinecraftForge.EVENT_BUS.register(EnchantmentEventHandler.class);//合法附魔事件

    }

    public void normalEventInit(Object obj) {

        MinecraftForge.EVENT_BUS.register(obj);
        MinecraftForge.EVENT_BUS.register(new EventHandler()); // 灰烬岩事件
        MinecraftForge.EVENT_BUS.register(new WeaponEvent()); // 武器事件
        MinecraftForge.EVENT_BUS.register(new AshesMobsEvent()); // 灰烬生物事件
        MinecraftForge.EVENT_BUS.register(new ModAdvancementEvent()); // 进度事件
        MinecraftForge.EVENT_BUS.register(new AshesErosionEvent()); // 灰烬侵蚀效果
        MinecraftForge.EVENT_BUS.register(new AshesBurningEvent()); // 灰烬燃烧效果
        MinecraftForge.EVENT_BUS.register(new AshenBloodRegenerationEvent()); // 灰烬生命恢复
        MinecraftForge.EVENT_BUS.register(new CinderWardHandler()); // 灰烬守卫事件

        MinecraftForge.EVENT_BUS.register(new UpgradeTooltipHandler());//升级说明内容
        MinecraftForge.EVENT_BUS.register(new TraitTooltipHandler());//特性说明内容




        MinecraftForge.EVENT_BUS.register(new LoaderEvent());//装载事件



    }

    /**
     * Each if compares the event's tab key by reference against one vanilla CreativeModeTabs key,
     * and only a matching branch passes its entries to the event. A tab whose key is not tested
     * here receives nothing from this method. Every entry is resolved with get(), so this must
     * only run after modItemsInit has registered the holders it reads.
     */
    public void createTabInit(@NotNull BuildCreativeModeTabContentsEvent event) {
        // Materials tab. ASH_BONE, ASHES_SCRAP and SCARLET_SHARD also serve as brewing ingredients
        // in BrewRecipesInit.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {//材料
            event.m_246326_(ModItems.ASH_DUST.get());
            event.m_246326_(ModItems.ASH_BONE.get());
            event.m_246326_(ModItems.ASHES_SCRAP.get());
            event.m_246326_(ModItems.ASHESITE_INGOT.get());
            event.m_246326_(ModItems.CINDER_IRON_INGOT.get());
            event.m_246326_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get());
            event.m_246326_(ModItems.ASHED_NETHER_STAR.get());
            event.m_246326_(ModItems.ASHES_CORE_SCRAP.get());
            event.m_246326_(ModItems.SCARLET_SHARD.get());
            event.m_246326_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get());
        }
        // ASHES_SMITHING_TABLE is passed as a ModBlocks entry next to items from ModItems, and the
        // natural tab further down does the same.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {//功能方块
            event.m_246326_(ModItems.ASHES_CREEPER_HEAD.get());
            event.m_246326_(ModItems.ASHES_SKELETON_HEAD.get());
            event.m_246326_(ModBlocks.ASHES_SMITHING_TABLE.get());
        }
        // Mauls come from ModMaulItems, which modItemsInit registers separately from ModItems, so
        // both holders must be registered before this branch runs.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {//战斗
            event.m_246326_(ModItems.ASHESITE_SWORD.get());
            event.m_246326_(ModItems.CINDER_IRON_SWORD.get());
            event.m_246326_(ModItems.ASHES_BOW.get());
            event.m_246326_(ModItems.SCARLET_ASHES_BOW.get());
            event.m_246326_(ModMaulItems.IRON_MAUL.get());
            event.m_246326_(ModMaulItems.GOLDEN_MAUL.get());
            event.m_246326_(ModMaulItems.CINDER_IRON_MAUL.get());
            event.m_246326_(ModMaulItems.DIAMOND_MAUL.get());
            event.m_246326_(ModMaulItems.NETHERITE_MAUL.get());
            event.m_246326_(ModMaulItems.ASHESITE_MAUL.get());
            event.m_246326_(ModMaulItems.SCARLET_ASHESITE_MAUL.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {//工具
            event.m_246326_(ModItems.CINDER_IRON_HOE.get());
            event.m_246326_(ModItems.CINDER_IRON_PICKAXE.get());
            event.m_246326_(ModItems.CINDER_IRON_SHOVEL.get());
            event.m_246326_(ModItems.CINDER_IRON_AXE.get());
            event.m_246326_(ModItems.ASHESITE_AXE.get());
        }
        // Natural tab; every entry in this branch comes from ModBlocks rather than ModItems.
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {//自然
            event.m_246326_(ModBlocks.WITHER_GRASS.get());
            event.m_246326_(ModBlocks.ASHESRACK.get());
            event.m_246326_(ModBlocks.ASHES_LIGHT.get());
            event.m_246326_(ModBlocks.ASHES_IRON_ORE.get());
            event.m_246326_(ModBlocks.ASHES_GOLD_ORE.get());
            event.m_246326_(ModBlocks.ASHES_DIAMOND_ORE.get());
            event.m_246326_(ModBlocks.ASHES_DIRT.get());
            event.m_246326_(ModBlocks.ASHES_TUFF.get());
            event.m_246326_(ModBlocks.BUDDING_SCARLET_STONE.get());
            event.m_246326_(ModBlocks.SCARLET_STONE_CLUSTER.get());
            event.m_246326_(ModBlocks.SMALL_SCARLET_STONE_BUD.get());
            event.m_246326_(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get());
            event.m_246326_(ModBlocks.LARGE_SCARLET_STONE_BUD.get());
            event.m_246326_(ModBlocks.ASHES_SHRIEKER_BLOCK.get());
        }
    }

}
