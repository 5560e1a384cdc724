/*
 * Generates the mod's advancement tree as data. generate builds twenty-four advancements, each as
 * one chain that starts from Advancement.Builder.m_138353_() and ends in m_138389_ with saver and
 * an id string made from AshesModLoader.res. A child is linked to its parent by passing the
 * parent's returned Advancement to m_138398_, so the only shared state is the locals that hold
 * those results. For that reason a parent's statement has to come before any child that reads its
 * local. Criteria come from vanilla trigger classes and from the mod's ModCriteriaTriggers,
 * MaulMultiKillTrigger and EntityKilledByAnotherEntityTrigger.
 */
package com.Lanlemex.ashes.server.datagen;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.advancements.EntityKilledByAnotherEntityTrigger;
import com.Lanlemex.ashes.server.commons.advancements.MaulMultiKillTrigger;
import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.DamageSourcePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.RecipeCraftedTrigger;
import net.minecraft.advancements.critereon.SummonedEntityTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

/**
 * Has no fields, so nothing carries over between calls to generate and each call rebuilds the
 * whole tree. Every icon, entity type and item in a criterion is fetched with a .get() on
 * ModBlocks, ModItems, ModMaulItems or ModEntities during the call, so those registry objects have
 * to be reachable whenever generate runs.
 */
public class ModAdvancementGenerator implements ForgeAdvancementProvider.AdvancementGenerator {
    /**
     * Runs in this order: root, then the ash_dust, ashes_scrap, ashes_ingot and smithing_table
     * line with its children, then the boss pair, the maul line, and last the remaining children
     * of ashes_scrap, ash_dust and root. A builder's result goes into a local only when a later
     * builder names it as parent: root, ash_dust, ashes_scrap, ashes_ingot, smithing_table,
     * defeat_ashes_wither, crafting_maul, thrown_maul and maul_kill_boss. Every other result is
     * dropped.
     */
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper) {
        // The only builder without m_138398_, and the parent of ash_dust, defeat_ashes_wither,
        // crafting_maul and the two hidden entries. It is also the only one that passes a non-null
        // third argument to m_138371_ (a texture path built with res) and false as the second
        // boolean. Its three criterion names are repeated in the List.of given to m_15985_, and
        // they must match character for character. Renaming a criterion without renaming its list
        // entry would leave the two out of step. The + "" after res turns the id into a String
        // through its toString.
        Advancement root = Advancement.Builder.m_138353_()
                .m_138371_(
                        ModBlocks.ASHES_FIRE_BLOCK.get(),
                        Component.m_237115_(
                                "advancement.ashes.root"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.root.desc"
                        ),
                        AshesModLoader.res("textures/block/ashesite_block.png"),
                        FrameType.TASK,
                        true,
                        false,
                        false
                )
                .m_138386_("summon_wither", SummonedEntityTrigger.TriggerInstance.m_68275_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_37647_(EntityType.f_20496_))
                ))
                .m_138386_("killed_wither", KilledTrigger.TriggerInstance.m_48134_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_37647_(EntityType.f_20496_))
                ))
                .m_138386_("killed_ender_dragon", KilledTrigger.TriggerInstance.m_48134_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_37647_(EntityType.f_20565_))
                ))
                .m_143951_(RequirementsStrategy.f_15978_.m_15985_(List.of(
                        "summon_wither",
                        "killed_wither",
                        "killed_ender_dragon"
                )))
                .m_138389_(saver, AshesModLoader.res("root") + "");

        // First child of root, and the parent of both ashes_scrap and the trophy_head entry, so it
        // must be built before either. It has one inventory criterion on ModItems.ASH_DUST, which
        // is also the icon. The value 90 goes to AdvancementRewards.Builder.m_10005_, the same
        // single-number reward form most entries use. The id lands under items/, next to
        // ashes_scrap, ashes_ingot, drink_ash_blood and trophy_head.
        Advancement ash_dust = Advancement.Builder.m_138353_()
                .m_138398_(root)
                .m_138371_(
                        ModItems.ASH_DUST.get(),
                        Component.m_237115_(
                                "advancement.ashes.ash_dust"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ash_dust.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_ash_dust",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASH_DUST.get()
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(90)
                )
                .m_138389_(saver, AshesModLoader.res("items/ash_dust") + "");

        // Parent of ashes_ingot and of the drink_ash_blood entry. It is the only entry whose
        // reward uses m_10009_ with a resource id (res("ashesite_ingot")) rather than m_10005_
        // with a number. That id is a bare path with no folder, unlike the folder-prefixed ids
        // given to m_138389_. Its single criterion checks for ModItems.ASHES_SCRAP.
        Advancement ashes_scrap = Advancement.Builder.m_138353_()
                .m_138398_(ash_dust)
                .m_138371_(
                        ModItems.ASHES_SCRAP.get(),
                        Component.m_237115_(
                                "advancement.ashes.ashes_scrap"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ashes_scrap.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_ashes_scrap",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHES_SCRAP.get()
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10009_(
                                AshesModLoader.res("ashesite_ingot")
                        )
                )
                .m_138389_(saver, AshesModLoader.res("items/ashes_scrap") + "");

        // Kept as ashes_ingot because four builders take it as parent: the sword, the axe,
        // full_ashesite_armor and smithing_table. Its criterion name and id use "ashes_ingot",
        // while the item it checks is ModItems.ASHESITE_INGOT. The tactical_strike entry reuses
        // that same item as its icon. Reward value passed: 150.
        Advancement ashes_ingot = Advancement.Builder.m_138353_()
                .m_138398_(ashes_scrap)
                .m_138371_(
                        ModItems.ASHESITE_INGOT.get(),
                        Component.m_237115_(
                                "advancement.ashes.ashes_ingot"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ashes_ingot.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_ashes_ingot",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHESITE_INGOT.get()
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(150)
                )
                .m_138389_(saver, AshesModLoader.res("items/ashes_ingot") + "");

        // A leaf under ashes_ingot with FrameType.CHALLENGE and no m_138354_ call, like the axe
        // entry after it. Its one criterion, has_sword, checks for ModItems.ASHESITE_SWORD, the
        // same item used as the icon. The id goes under equipment/.
        Advancement.Builder.m_138353_()
                .m_138398_(ashes_ingot)
                .m_138371_(
                        ModItems.ASHESITE_SWORD.get(),
                        Component.m_237115_(
                                "advancement.ashes.ashesite_sword"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ashesite_sword.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_sword",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHESITE_SWORD.get()
                        )
                )
                .m_138389_(saver, AshesModLoader.res("equipment/ashesite_sword") + "");

        // Built the same way as the sword entry above, with CHALLENGE, no reward call and parent
        // ashes_ingot. Only the item (ModItems.ASHESITE_AXE), the criterion name has_axe, the text
        // keys and the equipment/ id differ. A change meant for both tool entries has to be made
        // in both blocks.
        Advancement.Builder.m_138353_()
                .m_138398_(ashes_ingot)
                .m_138371_(
                        ModItems.ASHESITE_AXE.get(),
                        Component.m_237115_(
                                "advancement.ashes.ashesite_axe"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ashesite_axe.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_axe",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHESITE_AXE.get()
                        )
                )
                .m_138389_(saver, AshesModLoader.res("equipment/ashesite_axe") + "");

        // The four armor items go into one m_43199_ call, so they form a single criterion named
        // full_armor rather than four criteria joined by a requirements strategy, as the
        // recipe-based sets below are. The chestplate serves as the icon. The frame is GOAL, and
        // the reward value passed is 100.
        Advancement.Builder.m_138353_()
                .m_138398_(ashes_ingot)
                .m_138371_(
                        ModItems.ASHESITE_CHESTPLATE.get(),
                        Component.m_237115_(
                                "advancement.ashes.full_ashesite_armor"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.full_ashesite_armor.desc"
                        ),
                        null,
                        FrameType.GOAL,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "full_armor",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHESITE_HELMET.get(),
                                ModItems.ASHESITE_CHESTPLATE.get(),
                                ModItems.ASHESITE_LEGGINGS.get(),
                                ModItems.ASHESITE_BOOTS.get()
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(100)
                )
                .m_138389_(saver, AshesModLoader.res("equipment/full_ashesite_armor") + "");

        // Kept as smithing_table because six builders hang off it: upgrade, trait, nbt_smithing,
        // max_level, scarlet and ashesite. Its icon and its single criterion take
        // ModBlocks.ASHES_SMITHING_TABLE.get() directly, where the other inventory criteria pass
        // ModItems entries. The frame is GOAL, the reward value is 150, and the id is the first
        // under smithing/.
        Advancement smithing_table = Advancement.Builder.m_138353_()
                .m_138398_(ashes_ingot)
                .m_138371_(
                        ModBlocks.ASHES_SMITHING_TABLE.get(),
                        Component.m_237115_(
                                "advancement.ashes.smithing"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing.desc"
                        ),
                        null,
                        FrameType.GOAL,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_table",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModBlocks.ASHES_SMITHING_TABLE.get()
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(150)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/ashes_smithing_table") + "");

        // Its criterion comes from ModCriteriaTriggers.smithingUpgrade() and is added through
        // m_138383_, not the m_138386_ used for vanilla trigger instances. The trait and
        // nbt_smithing entries follow the same pattern. The icon is the vanilla Items.f_42393_
        // field, not a mod item. Reward value passed: 100.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        Items.f_42393_,
                        Component.m_237115_(
                                "advancement.ashes.smithing_upgrade"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing_upgrade.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138383_(
                        "upgrade_craft",
                        ModCriteriaTriggers.smithingUpgrade()
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(100)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/upgrade") + "");

        // Same shape as the upgrade entry above. The criterion trait_craft comes from
        // ModCriteriaTriggers.smithingTrait() through m_138383_. The icon is the vanilla field
        // Items.f_42418_, and the reward value is 80. It is a sibling of the upgrade entry under
        // smithing_table, not its child.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        Items.f_42418_,
                        Component.m_237115_(
                                "advancement.ashes.smithing_trait"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing_trait.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138383_(
                        "trait_craft",
                        ModCriteriaTriggers.smithingTrait()
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(80)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/trait") + "");

        // The third ModCriteriaTriggers-based entry, using smithingNbt() under the criterion name
        // nbt_craft. Its id, smithing/nbt_smithing, sits beside max_level, whose criteria name
        // recipe ids containing smithing_nbt_level_4, but the two are separate siblings under
        // smithing_table. Icon: vanilla Items.f_265918_. Reward value passed: 80.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        Items.f_265918_,
                        Component.m_237115_(
                                "advancement.ashes.smithing_nbt"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing_nbt.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138383_(
                        "nbt_craft",
                        ModCriteriaTriggers.smithingNbt()
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(80)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/nbt_smithing") + "");

        // Has seven recipe criteria, one per piece whose recipe id ends in _level_4: sword, axe,
        // bow, helmet, chestplate, leggings and boots. There is no maul entry. These ids are built
        // with res, as are the scarlet and ashesite sets below, the ids ModRecipeData saves, so a
        // new level-4 recipe needs a criterion here. The
        // strategy is f_15978_, the same constant the root's list starts from; the scarlet,
        // ashesite, maul and tactical sets use f_15979_.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        ModItems.ASHESITE_UPGRADE_TEMPLATE.get(),
                        Component.m_237115_(
                                "advancement.ashes.max_level"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.max_level.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        true
                )
                .m_138386_("max_sword", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_sword_smithing_nbt_level_4")
                ))
                .m_138386_("max_axe", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_axe_smithing_nbt_level_4")
                ))
                .m_138386_("max_bow", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashes_bow_smithing_nbt_level_4")
                ))
                .m_138386_("max_helmet", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_helmet_smithing_nbt_level_4")
                ))
                .m_138386_("max_chestplate", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_chestplate_smithing_nbt_level_4")
                ))
                .m_138386_("max_leggings", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_leggings_smithing_nbt_level_4")
                ))
                .m_138386_("max_boots", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_boots_smithing_nbt_level_4")
                ))
                .m_138360_(RequirementsStrategy.f_15978_)
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(500)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/max_level") + "");

        // Has eight criteria, including bow and maul, all built with res. Names such as
        // "axe" and "boots" also appear in the ashesite entry below. That is allowed because
        // criterion names only need to be distinct within one advancement.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get(),
                        Component.m_237115_(
                                "advancement.ashes.smithing_scarlet"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing_scarlet.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_("bow", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashes_bow_smithing")
                ))
                .m_138386_("boots", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_boots_smithing")
                ))
                .m_138386_("chestplate", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_chestplate_smithing")
                ))
                .m_138386_("helmet", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_helmet_smithing")
                ))
                .m_138386_("leggings", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_leggings_smithing")
                ))
                .m_138386_("sword", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_sword_smithing")
                ))
                .m_138386_("axe", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_axe_smithing")
                ))
                .m_138386_("maul", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("scarlet_ashesite_maul_smithing")
                ))
                .m_138360_(RequirementsStrategy.f_15979_)
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(120)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/scarlet") + "");

        // Has twelve recipe criteria: six plain ashesite_*_smithing recipes and six
        // *_from_netherite ones, told apart by an _n suffix on the criterion name. It covers no
        // bow and no maul, unlike the scarlet set. It shares its icon,
        // ModItems.ASHESITE_UPGRADE_TEMPLATE, with max_level. Each recipe id has to match a saved
        // recipe id exactly, since a criterion that names a missing id has no recipe to match. The
        // reward value of 120 matches the scarlet set.
        Advancement.Builder.m_138353_()
                .m_138398_(smithing_table)
                .m_138371_(
                        ModItems.ASHESITE_UPGRADE_TEMPLATE.get(),
                        Component.m_237115_(
                                "advancement.ashes.smithing_ashesite"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.smithing_ashesite.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_("axe", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_axe_smithing")
                ))
                .m_138386_("boots", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_boots_smithing")
                ))
                .m_138386_("chestplate", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_chestplate_smithing")
                ))
                .m_138386_("helmet", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_helmet_smithing")
                ))
                .m_138386_("leggings", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_leggings_smithing")
                ))
                .m_138386_("sword", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_sword_smithing")
                ))
                .m_138386_("axe_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_axe_smithing_from_netherite")
                ))
                .m_138386_("boots_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_boots_smithing_from_netherite")
                ))
                .m_138386_("chestplate_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_chestplate_smithing_from_netherite")
                ))
                .m_138386_("helmet_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_helmet_smithing_from_netherite")
                ))
                .m_138386_("leggings_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_leggings_smithing_from_netherite")
                ))
                .m_138386_("sword_n", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("ashesite_sword_smithing_from_netherite")
                ))
                .m_138360_(RequirementsStrategy.f_15979_)
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(120)
                )
                .m_138389_(saver, AshesModLoader.res("smithing/ashesite") + "");


        // Starts the boss branch directly under root and is kept so defeat_ashes_warden can hang
        // off it. The kill criterion filters on the mod's ModEntities.ASHES_WITHER type through
        // the same m_36646_/m_37647_ form that root uses for vanilla entity types. The icon is
        // ModItems.ASHED_NETHER_STAR and the reward value is 150.
        Advancement defeat_ashes_wither = Advancement.Builder.m_138353_()
                .m_138398_(root)
                .m_138371_(
                        ModItems.ASHED_NETHER_STAR.get(),
                        Component.m_237115_(
                                "advancement.ashes.defeat_ashes_wither"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.defeat_ashes_wither.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "killed_ashes_wither",
                        KilledTrigger.TriggerInstance.m_48134_(
                                EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(
                                                ModEntities.ASHES_WITHER.get()
                                        ))
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(150)
                )
                .m_138389_(saver, AshesModLoader.res("boss/defeat_ashes_wither") + "");

        // A leaf under defeat_ashes_wither, so it appears only below that entry in the tree. It
        // uses the same kill pattern, with the type switched to ModEntities.ASHES_WARDEN. Its last
        // boolean is true, as in max_level, crafting_maul and the two hidden/ entries. The reward
        // value passed is 666, the only one here that is not a round number apart from 233.
        Advancement.Builder.m_138353_()
                .m_138398_(defeat_ashes_wither)
                .m_138371_(
                        ModBlocks.ASHES_SHRIEKER_BLOCK.get(),
                        Component.m_237115_(
                                "advancement.ashes.defeat_ashes_warden"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.defeat_ashes_warden.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        true
                )
                .m_138386_(
                        "killed_ashes_warden",
                        KilledTrigger.TriggerInstance.m_48134_(
                                EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(
                                                ModEntities.ASHES_WARDEN.get()
                                        ))
                        )
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(666)
                )
                .m_138389_(saver, AshesModLoader.res("boss/defeat_ashes_warden") + "");

        // Root of the maul branch, kept for thrown_maul. It has three recipe criteria, iron_maul,
        // golden_maul and diamond_maul, each named after its res recipe id, and combines them with
        // f_15979_. The icon is ModMaulItems.IRON_MAUL, and the id mauls/main does not follow the
        // advancement's own name. Reward value passed: 100.
        Advancement crafting_maul = Advancement.Builder.m_138353_()
                .m_138398_(root)
                .m_138371_(
                        ModMaulItems.IRON_MAUL.get(),
                        Component.m_237115_(
                                "advancement.ashes.crafting_maul"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.crafting_maul.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        true
                )
                .m_138386_("iron_maul", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("iron_maul")
                ))
                .m_138386_("golden_maul", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("golden_maul")
                ))
                .m_138386_("diamond_maul", RecipeCraftedTrigger.TriggerInstance.m_280097_(
                        AshesModLoader.res("diamond_maul")
                ))
                .m_138360_(RequirementsStrategy.f_15979_)
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(100)
                )
                .m_138389_(saver, AshesModLoader.res("mauls/main") + "");

        // The kill criterion uses the two-argument m_48136_. The first predicate limits the victim
        // by EntityTypePredicate.f_37636_. The second is a DamageSourcePredicate whose m_25472_
        // entity predicate requires the ModEntities.THROWN_MAUL type. maul_kill_boss repeats that
        // damage predicate exactly, so a change to how thrown mauls are identified has to be made
        // in both. Kept as a local for maul_kill_boss.
        Advancement thrown_maul = Advancement.Builder.m_138353_()
                .m_138398_(crafting_maul)
                .m_138371_(
                        ModMaulItems.CINDER_IRON_MAUL.get(),
                        Component.m_237115_(
                                "advancement.ashes.thrown_maul"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.thrown_maul.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_("maul_hit", KilledTrigger.TriggerInstance.m_48136_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.f_37636_),
                        DamageSourcePredicate.Builder.m_25471_()
                                .m_25472_(EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(ModEntities.THROWN_MAUL.get()))
                                )
                ))
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(150)
                )
                .m_138389_(saver, AshesModLoader.res("mauls/thrown_maul") + "");

        // Differs from thrown_maul only in the victim predicate, which uses m_204081_ with the
        // Forge Tags.EntityTypes.BOSSES tag. Any entity type in that tag counts, the mod's wither
        // and warden included only if they are tagged. Kept as a local because the multi-kill
        // entry is its child. The frame is GOAL and the reward value is 200.
        Advancement maul_kill_boss = Advancement.Builder.m_138353_()
                .m_138398_(thrown_maul)
                .m_138371_(
                        ModMaulItems.DIAMOND_MAUL.get(),
                        Component.m_237115_(
                                "advancement.ashes.maul_kill_boss"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.maul_kill_boss.desc"
                        ),
                        null,
                        FrameType.GOAL,
                        true,
                        true,
                        false
                )
                .m_138386_("maul_hit_boss", KilledTrigger.TriggerInstance.m_48136_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_204081_(Tags.EntityTypes.BOSSES)),
                        DamageSourcePredicate.Builder.m_25471_()
                                .m_25472_(EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(ModEntities.THROWN_MAUL.get()))
                                )
                ))
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(200)
                )
                .m_138389_(saver, AshesModLoader.res("mauls/maul_kill_boss") + "");

        // The end of the maul chain (crafting_maul, then thrown_maul, then maul_kill_boss, then
        // this). Its sole criterion comes from MaulMultiKillTrigger.TriggerInstance.multiKill with
        // the fixed argument 3, so changing that threshold means editing this literal. The icon is
        // ModMaulItems.NETHERITE_MAUL and the reward value is 260.
        Advancement.Builder.m_138353_()
                .m_138398_(maul_kill_boss)
                .m_138371_(
                        ModMaulItems.NETHERITE_MAUL.get(),
                        Component.m_237115_(
                                "advancement.ashes.maul_kill_multi_mob"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.maul_kill_multi_mob.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .m_138386_("maul_hit_multi_mobs", MaulMultiKillTrigger.TriggerInstance.multiKill(3))
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(260)
                )
                .m_138389_(saver, AshesModLoader.res("mauls/maul_kill_multi_mob") + "");

        // Its parent is ashes_scrap, not ash_dust, even though it is written after the whole
        // smithing and maul sections. That is fine because ashes_scrap was assigned much earlier.
        // It is the only entry that uses ConsumeItemTrigger, here on the potion that also serves
        // as the icon. There is no m_138354_ call, so no reward value is passed.
        Advancement.Builder.m_138353_()
                .m_138398_(ashes_scrap)
                .m_138371_(
                        ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get(),
                        Component.m_237115_(
                                "advancement.ashes.drink_ash_blood"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.drink_ash_blood.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "used_potion",
                        ConsumeItemTrigger.TriggerInstance.m_23703_(
                                ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get()
                        )
                )
                .m_138389_(saver, AshesModLoader.res("items/drink_ash_blood") + "");

        // Hangs off ash_dust and has a single inventory criterion, yet it still sets m_138360_
        // with f_15979_. Most other one-criterion entries set no strategy at all. No reward call
        // is made.
        Advancement.Builder.m_138353_()
                .m_138398_(ash_dust)
                .m_138371_(
                        ModItems.ASHES_SKELETON_HEAD.get(),
                        Component.m_237115_(
                                "advancement.ashes.trophy_head"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.trophy_head.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        false
                )
                .m_138386_(
                        "has_skeleton_head",
                        InventoryChangeTrigger.TriggerInstance.m_43199_(
                                ModItems.ASHES_SKELETON_HEAD.get()
                        )
                )
                .m_138360_(RequirementsStrategy.f_15979_)
                .m_138389_(saver, AshesModLoader.res("items/trophy_head") + "");

        // Kills are matched through the mod's EntityKilledByAnotherEntityTrigger builder. The
        // killer and the target each get an EntityPredicate.Builder that ends in m_36662_. Entity
        // selection here uses m_36636_ with the creeper type and m_204077_ with the BOSSES tag,
        // not the m_36646_(EntityTypePredicate...) form used in the KilledTrigger criteria. The id
        // goes under hidden/ and the last boolean is true. Reward value passed: 233.
        Advancement.Builder.m_138353_()
                .m_138398_(root)
                .m_138371_(
                        ModItems.ASHES_CREEPER_HEAD.get(),
                        Component.m_237115_(
                                "advancement.ashes.ashes_creeper_kill_bosses"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.ashes_creeper_kill_bosses.desc"
                        ),
                        null,
                        FrameType.TASK,
                        true,
                        true,
                        true
                )
                .m_138386_(
                        "creeper_kill",
                        EntityKilledByAnotherEntityTrigger.TriggerInstance.builder()
                                .killer(EntityPredicate.Builder.m_36633_()
                                        .m_36636_(ModEntities.ASHES_CREEPER.get())
                                        .m_36662_()
                                )
                                .target(EntityPredicate.Builder.m_36633_()
                                        .m_204077_(Tags.EntityTypes.BOSSES)
                                        .m_36662_()
                                )
                                .build()
                )
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(233)
                )
                .m_138389_(saver, AshesModLoader.res("hidden/ashes_creeper_kill_bosses") + "");

        // Has two criteria with the same BOSSES victim predicate, one for
        // ModEntities.THROWN_ASHESITE_INGOT damage and one for THROWN_CINDER_IRON_INGOT, combined
        // with f_15979_. The structure mirrors maul_kill_boss with the projectile type swapped. It
        // sits directly under root, not in the ingot or maul branches, and reuses
        // ModItems.ASHESITE_INGOT as its icon. Reward value passed: 300.
        Advancement.Builder.m_138353_()
                .m_138398_(root)
                .m_138371_(
                        ModItems.ASHESITE_INGOT.get(),
                        Component.m_237115_(
                                "advancement.ashes.tactical_strike"
                        ),
                        Component.m_237115_(
                                "advancement.ashes.tactical_strike.desc"
                        ),
                        null,
                        FrameType.CHALLENGE,
                        true,
                        true,
                        true
                )
                .m_138386_("ingot_kill", KilledTrigger.TriggerInstance.m_48136_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_204081_(Tags.EntityTypes.BOSSES)),
                        DamageSourcePredicate.Builder.m_25471_()
                                .m_25472_(EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(ModEntities.THROWN_ASHESITE_INGOT.get()))
                                )
                ))
                .m_138386_("ingot_kill2", KilledTrigger.TriggerInstance.m_48136_(
                        EntityPredicate.Builder.m_36633_()
                                .m_36646_(EntityTypePredicate.m_204081_(Tags.EntityTypes.BOSSES)),
                        DamageSourcePredicate.Builder.m_25471_()
                                .m_25472_(EntityPredicate.Builder.m_36633_()
                                        .m_36646_(EntityTypePredicate.m_37647_(ModEntities.THROWN_CINDER_IRON_INGOT.get()))
                                )
                ))
                .m_138360_(RequirementsStrategy.f_15979_)
                .m_138354_(
                        AdvancementRewards.Builder.m_10005_(300)
                )
                .m_138389_(saver, AshesModLoader.res("hidden/tactical_strike") + "");
    }
}
