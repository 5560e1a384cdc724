/*
 * Declares items for the "ashes" namespace in the ITEMS deferred register. Each field is a
 * RegistryObject handle whose supplier runs only after register hands ITEMS to the mod event bus
 * and the item registry event fires. Entries are built either from mod subclasses or from vanilla
 * Item, armor and tool types fed by ModTiers and ModArmorMaterials constants. Two entries are
 * anonymous subclasses that swap a two-line tooltip for a seven-line one while Screen.m_96638_()
 * is true. On the client, addItemModelProperties attaches the pull and pulling model properties to
 * both bows, which needs the bow handles to be filled first.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.item.AshArrowItem;
import com.Lanlemex.ashes.server.commons.item.AshesBow;
import com.Lanlemex.ashes.server.commons.item.AshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.AshesiteAxeItem;
import com.Lanlemex.ashes.server.commons.item.AshesiteIngotItem;
import com.Lanlemex.ashes.server.commons.item.AshesiteSwordItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronArmorItem;
import com.Lanlemex.ashes.server.commons.item.CinderIronIngotItem;
import com.Lanlemex.ashes.server.commons.item.ModSimpleFoiledItem;
import com.Lanlemex.ashes.server.commons.item.ModSkullItem;
import com.Lanlemex.ashes.server.commons.item.PotionOfAshenBloodRegenerationItem;
import com.Lanlemex.ashes.server.commons.item.curios.ErosionBrand;
import com.Lanlemex.ashes.server.commons.item.smithing.scarlet.ScarletAshesBow;
import com.Lanlemex.ashes.server.commons.item.smithing.scarlet.ScarletAshesiteArmorItem;
import com.Lanlemex.ashes.server.commons.item.smithing.scarlet.ScarletAshesiteAxeItem;
import com.Lanlemex.ashes.server.commons.item.smithing.scarlet.ScarletAshesiteSwordItem;
import com.Lanlemex.ashes.server.commons.item.template.AshesiteTemplate;
import com.Lanlemex.ashes.server.commons.item.template.ScarletAshesiteTemplate;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ModItems {
    /**
     * Each registry id is "ashes:" plus the name passed to register. ModMaulItems.MACE writes into
     * the same item registry and namespace, so a name reused there or here would clash.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,"ashes");

    //普通物品注册
    public static final RegistryObject<Item> ASH_DUST = ITEMS.register("ash_dust",
            ()->new Item(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> ASH_BONE = ITEMS.register("ash_bone",
            ()->new Item(new Item.Properties()));
    public static final RegistryObject<Item> ASHES_SCRAP = ITEMS.register("ashes_scrap",
            ()->new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));

    //灰锭
    public static final RegistryObject<Item> ASHESITE_INGOT = ITEMS.register("ashesite_ingot",
            ()->new AshesiteIngotItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));


    //以下为灰御三件套
    public static final RegistryObject<Item> ASHESITE_SWORD = ITEMS.register("ashesite_sword",
            AshesiteSwordItem::new);

    /**
     * Constructor references such as AshesiteAxeItem::new leave tier, stats and Properties to the
     * subclass; nothing about those items is configured in this class.
     */
    public static final RegistryObject<Item> ASHESITE_AXE = ITEMS.register("ashesite_axe",
            AshesiteAxeItem::new);

    /**
     * ASHES_BOW and SCARLET_ASHES_BOW share the same Properties chain, and they are the only items
     * passed to bowProperties. A further bow needs its own call in addItemModelProperties to get
     * the pull and pulling properties.
     */
    public static final RegistryObject<Item> ASHES_BOW = ITEMS.register("ashes_bow",
            ()->new AshesBow(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1).m_41503_(800)));
    //专用灰弓箭
    public static final RegistryObject<Item> ASH_ARROW = ITEMS.register("ash_arrow",
            ()->new AshArrowItem(new Item.Properties()));

    //以下为灰御饰品

    /**
     * 熔蚀烙印
     */
    public static final RegistryObject<Item> EROSION_BRAND = ITEMS.register("erosion_brand",
            ErosionBrand::new);


    //以下为灰甲

    public static final RegistryObject<Item> ASHESITE_HELMET = ITEMS.register("ashesite_helmet",
            ()->new AshesiteArmorItem(ModArmorMaterials.ASHESITE, ArmorItem.Type.HELMET));
    /**
     * Every armor piece in a set passes the same material constant and differs only in
     * ArmorItem.Type, so any per-slot numbers come from the material.
     */
    public static final RegistryObject<Item> ASHESITE_CHESTPLATE = ITEMS.register("ashesite_chestplate",
            ()->new AshesiteArmorItem(ModArmorMaterials.ASHESITE, ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> ASHESITE_LEGGINGS = ITEMS.register("ashesite_leggings",
            ()->new AshesiteArmorItem(ModArmorMaterials.ASHESITE, ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> ASHESITE_BOOTS = ITEMS.register("ashesite_boots",
            ()->new AshesiteArmorItem(ModArmorMaterials.ASHESITE, ArmorItem.Type.BOOTS));

    /**
     * 灰御锻造模板
     */
    public static final RegistryObject<Item> ASHESITE_UPGRADE_TEMPLATE = ITEMS.register("ashesite_upgrade_template",
            AshesiteTemplate::create);


    /**
     * 灰心碎片
     */
    public static final RegistryObject<Item> ASHES_CORE_SCRAP = ITEMS.register("ashes_core_scrap",
            ()->new Item(new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON)));

    /**
     * 灰化下界之星，按住Shift显示详细介绍
     */
    public static final RegistryObject<Item> ASHED_NETHER_STAR = ITEMS.register("ashed_nether_star",
            ()->new ModSimpleFoiledItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()){
        // The anonymous subclass overrides m_7373_, which receives the stack's tooltip list and
        // appends lines to it.
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> tooltip, TooltipFlag pIsAdvanced) {
            // Calling super first keeps whatever ModSimpleFoiledItem adds ahead of these lines.
            super.m_7373_(stack, pLevel, tooltip, pIsAdvanced);
            // When Screen.m_96638_() is true, the seven translation keys desc0 to desc6 are added,
            // each styled DARK_GRAY and then ITALIC. The count is fixed in code, so an eighth line
            // in the language file needs another add call.
            if(Screen.m_96638_()){
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc0").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc1").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc2").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc3").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc4").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc5").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashed_nether_star.desc6").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
            }else{
                // Otherwise two GRAY lines are added: the item's short description and the shared
                // hold_shift_show key, which ASHES_SKELETON_HEAD also uses.
                tooltip.add(Component.m_237115_("item.ashed_nether_star.short_desc").m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
            }
        }
    });

    /**
     * 灰烬苦力怕头
     */
    public static final RegistryObject<Item> ASHES_CREEPER_HEAD = ITEMS.register("ashes_creeper_head",
            ()->new ModSkullItem(ModBlocks.ASHES_CREEPER_SKULL.get(),ModBlocks.WALL_ASHES_CREEPER_SKULL.get(),new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_(),
                    Direction.DOWN, ()-> AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper.png")));

    //以下为冶铁锭

    /**
     * 冶铁锭
     */
    public static final RegistryObject<Item> CINDER_IRON_INGOT = ITEMS.register("cinder_iron_ingot",
            CinderIronIngotItem::create);

    //以下为冶铁盔甲与工具

    /**
     * 冶铁头盔
     */
    public static final RegistryObject<Item> CINDER_IRON_HELMET = ITEMS.register("cinder_iron_helmet",
            ()->new CinderIronArmorItem(ModArmorMaterials.CINDER_IRON, ArmorItem.Type.HELMET));
    /**
     * 冶铁胸甲
     */
    public static final RegistryObject<Item> CINDER_IRON_CHESTPLATE = ITEMS.register("cinder_iron_chestplate",
            ()->new CinderIronArmorItem(ModArmorMaterials.CINDER_IRON, ArmorItem.Type.CHESTPLATE));
    /**
     * 冶铁护腿
     */
    public static final RegistryObject<Item> CINDER_IRON_LEGGINGS = ITEMS.register("cinder_iron_leggings",
            ()->new CinderIronArmorItem(ModArmorMaterials.CINDER_IRON, ArmorItem.Type.LEGGINGS));
    /**
     * 冶铁靴子
     */
    public static final RegistryObject<Item> CINDER_IRON_BOOTS = ITEMS.register("cinder_iron_boots",
            ()->new CinderIronArmorItem(ModArmorMaterials.CINDER_IRON, ArmorItem.Type.BOOTS));

    /**
     * Vanilla tool constructors take the tier, a damage modifier added to the tier's damage bonus,
     * and an attack-speed modifier. Here the sword gets 2 and -2.3F.
     */
    public static final RegistryObject<Item> CINDER_IRON_SWORD = ITEMS.register("cinder_iron_sword",
            ()->new SwordItem(ModTiers.CINDER_IRON,2,-2.3F,new Item.Properties()));
    public static final RegistryObject<Item> CINDER_IRON_SHOVEL = ITEMS.register("cinder_iron_shovel",
            ()->new ShovelItem(ModTiers.CINDER_IRON,2.0F,-2.85F,new Item.Properties()));
    public static final RegistryObject<Item> CINDER_IRON_PICKAXE = ITEMS.register("cinder_iron_pickaxe",
            ()->new PickaxeItem(ModTiers.CINDER_IRON,1,-2.8F,new Item.Properties()));
    public static final RegistryObject<Item> CINDER_IRON_AXE = ITEMS.register("cinder_iron_axe",
            ()->new AxeItem(ModTiers.CINDER_IRON,3.5F,-2.8F,new Item.Properties()));
    /**
     * The hoe follows the same argument order with -4 and -0.95F. Shovel and axe take their damage
     * as a float, while pickaxe, sword and hoe take an int.
     */
    public static final RegistryObject<Item> CINDER_IRON_HOE = ITEMS.register("cinder_iron_hoe",
            ()->new HoeItem(ModTiers.CINDER_IRON,-4,-0.95F,new Item.Properties()));

    //以下为猩红灰御相关物品

    public static final RegistryObject<Item> SCARLET_ASHESITE_UPGRADE_TEMPLATE = ITEMS.register("scarlet_ashesite_upgrade_template",
            ScarletAshesiteTemplate::create);

    /**
     * The scarlet entries mirror the ashesite set, using the ScarletAshesite subclasses and
     * ModArmorMaterials.SCARLET_ASHESITE.
     */
    public static final RegistryObject<Item> SCARLET_ASHESITE_SWORD = ITEMS.register("scarlet_ashesite_sword",
            ScarletAshesiteSwordItem::new);
    public static final RegistryObject<Item> SCARLET_ASHESITE_AXE = ITEMS.register("scarlet_ashesite_axe",
            ScarletAshesiteAxeItem::new);
    public static final RegistryObject<Item> SCARLET_ASHES_BOW = ITEMS.register("scarlet_ashes_bow",
            ()->new ScarletAshesBow(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1).m_41503_(800)));
    public static final RegistryObject<Item> SCARLET_ASHESITE_HELMET = ITEMS.register("scarlet_ashesite_helmet",
            ()->new ScarletAshesiteArmorItem(ModArmorMaterials.SCARLET_ASHESITE, ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> SCARLET_ASHESITE_CHESTPLATE = ITEMS.register("scarlet_ashesite_chestplate",
            ()->new ScarletAshesiteArmorItem(ModArmorMaterials.SCARLET_ASHESITE, ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> SCARLET_ASHESITE_LEGGINGS = ITEMS.register("scarlet_ashesite_leggings",
            ()->new ScarletAshesiteArmorItem(ModArmorMaterials.SCARLET_ASHESITE, ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> SCARLET_ASHESITE_BOOTS = ITEMS.register("scarlet_ashesite_boots",
            ()->new ScarletAshesiteArmorItem(ModArmorMaterials.SCARLET_ASHESITE, ArmorItem.Type.BOOTS));
    public static final RegistryObject<Item> SCARLET_SHARD = ITEMS.register("scarlet_shard",
            ()->new Item(new Item.Properties()));
    public static final RegistryObject<Item> POTION_OF_ASHEN_BLOOD_REGENERATION = ITEMS.register("potion_of_ashen_blood_regeneration",
            ()->new PotionOfAshenBloodRegenerationItem(new Item.Properties()));
    /**
     * 灰烬骷髅头，按住Shift显示详细介绍
     */
    public static final RegistryObject<Item> ASHES_SKELETON_HEAD = ITEMS.register("ashes_skeleton_head",
            ()->new ModSkullItem(ModBlocks.ASHES_SKELETON_SKULL.get(),ModBlocks.WALL_ASHES_SKELETON_SKULL.get(),new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_(),
                    Direction.DOWN, ()-> AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton.png")){
        // Like the creeper head, this skull's supplier calls get() on ModBlocks handles only when
        // it runs during item registration, so those skull blocks must be registered by then. The
        // override builds the same two-form tooltip as ASHED_NETHER_STAR, using the ashes_skull
        // keys.
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> tooltip, TooltipFlag pIsAdvanced) {
            super.m_7373_(stack, pLevel, tooltip, pIsAdvanced);
            if(Screen.m_96638_()){
                tooltip.add(Component.m_237115_("item.ashes_skull.desc0").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc1").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc2").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc3").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc4").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc5").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
                tooltip.add(Component.m_237115_("item.ashes_skull.desc6").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
            }else{
                tooltip.add(Component.m_237115_("item.ashes_skull.short_desc").m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
            }
        }
    });

    /**
     * ItemProperties lives in the client renderer package, hence the client-only marker. This must
     * be called from client-side setup after the item registry has run, because get() on a
     * RegistryObject that has not been filled fails.
     */
    @OnlyIn(Dist.CLIENT)
    public static void addItemModelProperties(){
        bowProperties(ASHES_BOW.get());
        bowProperties(SCARLET_ASHES_BOW.get());
    }

    /**
     * Must be called once with the mod event bus before registry events fire. Otherwise none of
     * the suppliers above runs and every get() on these handles fails.
     */
    public static void register(IEventBus bus){
        ITEMS.register(bus);
    }

    //注册与原版弓相同的拉弓模型属性
    private static void bowProperties(Item itemStack){
        // ItemProperties.register binds a function of stack, level, entity and seed to a property
        // id that item model overrides can test. The parameter named itemStack actually holds an
        // Item.
        ItemProperties.register(itemStack,new ResourceLocation("pull"),(pStack,pLevel,pEntity,pSeed)->{
            // With no entity attached to the stack, the bow reports no draw.
            if(pEntity == null){
                return 0.0F;
            }else{
                // The != compares references, so only the exact stack object returned by
                // m_21211_() gets a value. The value is m_41779_() minus m_21212_(), divided by
                // 20; for example, a difference of 10 gives 0.5 and a difference of 20 gives 1.0.
                // Nothing clamps the result, so a larger difference goes past 1.0.
                return pEntity.m_21211_() != pStack ?0.0F:(float)(pStack.m_41779_() - pEntity.m_21212_()) / 20.0F;
            }
        });
        // The pulling property is 1.0 only when the entity exists, m_6117_() is true and
        // m_21211_() returns this same stack object; in every other case it is 0.0.
        ItemProperties.register(itemStack,new ResourceLocation("pulling"),(pStack,pLevel,pEntity,pSeed)->
                pEntity != null && pEntity.m_6117_() && pEntity.m_21211_() == pStack ? 1.0F:0.0F);
    }
}
