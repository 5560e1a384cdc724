/*
 * Produces the mod's recipe JSON during data generation. The overridden m_245200_ receives a
 * consumer and pushes each recipe built here into it, so output order follows the call order in
 * that method. It first loops over fixed item lists and level-to-material maps to emit four
 * NBT-carrying upgrade smithing recipes per item. It then emits trait recipes per equipment tag,
 * one five-level vanilla sword upgrade recipe, and plain shaped, shapeless, smithing and cooking
 * recipes. Private static helpers wrap the repeated builder chains and build the effect entries
 * fed into UpgradeEffectApplier.Effects; ids combine result names with suffixes that keep
 * same-result recipes apart.
 */
package com.Lanlemex.ashes.server.datagen.recipes;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Hooks into the data generator as a RecipeProvider. The class keeps no instance state of its own,
 * so every helper is static and depends only on its arguments and the item holders it calls get()
 * on.
 */
public class ModRecipeData extends RecipeProvider implements IConditionBuilder {

    /**
     * The PackOutput goes straight to the superclass, which uses it to decide where the generated
     * files are written.
     */
    public ModRecipeData(PackOutput pOutput) {
        super(pOutput);
    }

    /**
     * Key under which each upgrade recipe's CompoundTag stores its integer level. Every
     * nbtSmithing call in m_245200_ writes under this one key, so renaming it changes the NBT of
     * all thirty-two generated level recipes.
     */
    private static final String SMITHING_LEVEL = "SmithingLevel";

    /**
     * Builds and writes all of the mod's recipes. The groups below do not depend on each other, so
     * reordering them only changes the order in which recipes reach pWriter. Each call still needs
     * a distinct id, because the superclass rejects a duplicate recipe id.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        JsonObject params = new JsonObject();
        params.addProperty("value", 0.15);

        // ============================ UPGRADE RECIPE ============================
        CompoundTag[] requiredNbt = new CompoundTag[] {
                new CompoundTag(),
                new CompoundTag(),
                new CompoundTag(),
                new CompoundTag()
        };

        requiredNbt[0].m_128405_(SMITHING_LEVEL, 0);
        requiredNbt[1].m_128405_(SMITHING_LEVEL, 1);
        requiredNbt[2].m_128405_(SMITHING_LEVEL, 2);
        requiredNbt[3].m_128405_(SMITHING_LEVEL, 3);

        // Holds a mix of Item and item TagKey values, hence the Object value type; the loops below
        // dispatch on the runtime type with instanceof. For level 3 the addition ingredient is the
        // whole IS_LOOT_FROM_BOSSES tag rather than one item. A level missing from this map gives
        // null, which matches neither branch, so that level would produce no recipe.
        Map<Integer, Object> LEVEL_MATERIALS = Map.of(
                0, Items.f_42418_,
                1, ModItems.ASHES_SCRAP.get(),
                2, ModItems.ASHESITE_INGOT.get(),
                3, ModTags.ItemTags.IS_LOOT_FROM_BOSSES
        );

        // Bow levels use only single items, so the bow loop can convert each value with m_5456_
        // and call the Item overload of nbtSmithing without a type check.
        Map<Integer, ItemLike> LEVEL_MATERIALS_FOR_BOWS = Map.of(
                0, Items.f_42686_,
                1, Items.f_42735_,
                2, ModItems.ASHES_SCRAP.get(),
                3, ModItems.ASHESITE_INGOT.get()
        );

        // Each armor piece here gets one upgrade recipe per level 0 to 3, four in total, drawing
        // on the same LEVEL_MATERIALS progression as the tools.
        List<ItemLike> ARMOR_ITEMS = List.of(
                ModItems.ASHESITE_HELMET.get(),
                ModItems.ASHESITE_CHESTPLATE.get(),
                ModItems.ASHESITE_LEGGINGS.get(),
                ModItems.ASHESITE_BOOTS.get()
        );

        // Tools take the same four LEVEL_MATERIALS as armor, so editing that map changes both
        // loops at once.
        List<ItemLike> TOOL_ITEMS = List.of(
                ModItems.ASHESITE_SWORD.get(),
                ModItems.ASHESITE_AXE.get(),
                ModMaulItems.ASHESITE_MAUL.get()
        );

        // ============================ ASHESITE UPGRADE ============================
        // For armors
        for (ItemLike armor : ARMOR_ITEMS) {
            // Levels run 0 to 3 inclusive while the id suffix uses level + 1. Trace for
            // ASHESITE_HELMET at level 2: the material is ASHESITE_INGOT and the tag holds
            // SmithingLevel = 2. The recipe id becomes "ashes:" plus the helmet's name plus
            // "_smithing_nbt_level_3".
            for (int level = 0; level <= 3; level++) {
                Object materialObj = LEVEL_MATERIALS.get(level);
                // A new tag per iteration keeps each recipe's level independent of the tags built
                // for the other levels.
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_(SMITHING_LEVEL, level);

                // Single-item materials unlock the recipe when the player owns that item; the
                // criterion name is "has_" plus the material's name.
                if (materialObj instanceof Item material) {
                    nbtSmithing(pWriter, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), armor.m_5456_(), material, nbt,
                            "has_" + m_176632_(material), "_level_" + (level + 1));
                } else if (materialObj instanceof TagKey<?> tag) {
                    // Tag materials need their own criterion name, built from "has_" plus the
                    // tag's f_203868_().m_135815_() string with each '/' turned into '_'. The cast
                    // restores the Item type argument that the TagKey<?> pattern dropped.
                    String condName = "has_" + ((TagKey<Item>)tag).f_203868_().m_135815_().replace('/', '_');
                    nbtSmithing(pWriter, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), armor.m_5456_(),
                            (TagKey<Item>)tag, nbt,
                            condName, "_level_" + (level + 1));
                }
            }
        }

        // For tools
        for (ItemLike item : TOOL_ITEMS) {
            // Same four-level expansion as the armor loop; the three tools yield twelve recipes.
            for (int level = 0; level <= 3; level++) {
                Object materialObj = LEVEL_MATERIALS.get(level);
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_(SMITHING_LEVEL, level);

                if (materialObj instanceof Item material) {
                    nbtSmithing(pWriter, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), item.m_5456_(), material, nbt,
                            "has_" + m_176632_(material), "_level_" + (level + 1));
                } else if (materialObj instanceof TagKey<?> tag) {
                    // Criterion naming matches the armor loop, so armor and tool recipes at level
                    // 3 share one condition name for the same tag.
                    String condName = "has_" + ((TagKey<Item>)tag).f_203868_().m_135815_().replace('/', '_');
                    nbtSmithing(pWriter, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), item.m_5456_(),
                            (TagKey<Item>)tag, nbt,
                            condName, "_level_" + (level + 1));
                }
            }
        }

        // Only ASHES_BOW goes through this loop, producing four recipes with ids ending in
        // "_level_1" through "_level_4". Trace for level 0: the material is Items.f_42686_ from
        // key 0 of LEVEL_MATERIALS_FOR_BOWS, the tag holds SmithingLevel = 0, and the suffix is
        // "_level_1".
        for (int level = 0; level <= 3; level++) {
            // m_5456_ turns the ItemLike map value into the Item that this nbtSmithing overload
            // expects.
            Item material = LEVEL_MATERIALS_FOR_BOWS.get(level).m_5456_();
            CompoundTag nbt = new CompoundTag();
            nbt.m_128405_(SMITHING_LEVEL, level);

            // Every bow material is a single item, so the unlock criterion is always "has_" plus
            // that material's name.
            nbtSmithing(pWriter, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), ModItems.ASHES_BOW.get(), material, nbt,
                    "has_" + m_176632_(material), "_level_" + (level + 1));
        }

        // ============================ ASH DUST ============================
        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.TOOLS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS)
        )
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_tools"));

        // Like the tools recipe above, each trait recipe combines ASH_DUST, one equipment tag and
        // the CAN_APPLY_TRAITS tag. These recipes differ only in the middle tag and the id, and
        // each unlocks once an item tagged CAN_APPLY_TRAITS is owned.
        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.TOOLS_BOWS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS)
        )
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_bows"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.TOOLS_CROSSBOWS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS)
        )
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_crossbows"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.TOOLS_TRIDENTS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS)
        )
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_tridents"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.TOOLS_SHIELDS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS)
        )
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_shields"));

        // The armor variants repeat the same shape with the four armor-slot tags, giving nine
        // trait recipes in total, each with a distinct "trait_universal_" id.
        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.ARMORS_HELMETS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_helmets"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.ARMORS_CHESTPLATES),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_chestplates"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.ARMORS_LEGGINGS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_leggings"));

        TraitRecipeBuilder.trait(
                Ingredient.m_43929_(ModItems.ASH_DUST.get()),
                Ingredient.m_204132_(Tags.Items.ARMORS_BOOTS),
                Ingredient.m_204132_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .unlockedBy("has_item", this.m_206406_(ModTags.ItemTags.CAN_APPLY_TRAITS))
                .m_126140_(pWriter, AshesModLoader.res("trait_universal_boots"));

        // ============================ VANILLA SWORD UPGRADE ============================
        UpgradeEffectApplier.Effects bonusEffects1 = new UpgradeEffectApplier.Effects(
                List.of(sharpness(1)),
                List.of(attackSpeed(0.15, AttributeModifier.Operation.MULTIPLY_TOTAL, EquipmentSlot.MAINHAND)),
                List.of(damageBonus(0.16f))
        );
        // Each Effects takes, in order, enchantment entries, attribute entries and custom effect
        // entries. Level 2 replaces level 1's 0.15 attack-speed multiplier with a flat +2
        // main-hand attack damage and raises the damage bonus from 0.16 to 0.2.
        UpgradeEffectApplier.Effects bonusEffects2 = new UpgradeEffectApplier.Effects(
                List.of(sharpness(2)),
                List.of(attack(2, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND)),
                List.of(damageBonus(0.2f))
        );
        // Level 3 continues the flat-damage path at +4, with sharpness 3 and a 0.26 damage bonus.
        UpgradeEffectApplier.Effects bonusEffects3 = new UpgradeEffectApplier.Effects(
                List.of(sharpness(3)),
                List.of(attack(4, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND)),
                List.of(damageBonus(0.26f))
        );
        // Level 4 uses a 0.25 multiplicative attack-speed modifier instead of flat damage, with
        // sharpness 4 and a 0.3 damage bonus.
        UpgradeEffectApplier.Effects bonusEffects4 = new UpgradeEffectApplier.Effects(
                List.of(sharpness(4)),
                List.of(attackSpeed(0.25, AttributeModifier.Operation.MULTIPLY_TOTAL, EquipmentSlot.MAINHAND)),
                List.of(damageBonus(0.3f))
        );
        // Level 5 is the only level without a damage_bonus entry. Its custom effect is
        // bypasses_armor with an empty JSON payload, alongside sharpness 5 and +6 flat attack
        // damage.
        UpgradeEffectApplier.Effects bonusEffects5 = new UpgradeEffectApplier.Effects(
                List.of(sharpness(5)),
                List.of(attack(6, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND)),
                List.of(bypassesArmor())
        );
        // One recipe covers all five levels for any item in IS_SWORDS_FOR_VANILLA. Level n pairs a
        // single-item ingredient with bonusEffects n. The five unlock criteria are named lv1 to
        // lv5, one per level material.
        UpgradeRecipeBuilder.upgrade(
                        null,
                        Ingredient.m_204132_(ModTags.ItemTags.IS_SWORDS_FOR_VANILLA)
                )
                .level(1, Ingredient.m_43929_(Items.f_151052_), bonusEffects1)
                .level(2, Ingredient.m_43929_(Items.f_42416_), bonusEffects2)
                .level(3, Ingredient.m_43929_(Items.f_42417_), bonusEffects3)
                .level(4, Ingredient.m_43929_(Items.f_42415_), bonusEffects4)
                .level(5, Ingredient.m_43929_(Items.f_42418_), bonusEffects5)

                .unlockedBy("lv1", this.m_125977_(Items.f_151052_))
                .unlockedBy("lv2", this.m_125977_(Items.f_42416_))
                .unlockedBy("lv3", this.m_125977_(Items.f_42417_))
                .unlockedBy("lv4", this.m_125977_(Items.f_42415_))
                .unlockedBy("lv5", this.m_125977_(Items.f_42418_))

                .m_126140_(pWriter, AshesModLoader.res("vanilla_sword_damage_bonus"));

        // ============================ CRAFTING & SMITHING ============================
        netheriteSmithing(pWriter, ModMaulItems.DIAMOND_MAUL.get(), ModMaulItems.NETHERITE_MAUL.get());
        // Each maul is crafted from a block ingredient in the helper's pattern. The diamond maul
        // made here is also the base for the netherite maul smithing above and the ashesite maul
        // smithing below.
        maulCrafting(pWriter, Blocks.f_50075_, ModMaulItems.IRON_MAUL.get());
        maulCrafting(pWriter, Blocks.f_50074_, ModMaulItems.GOLDEN_MAUL.get());
        maulCrafting(pWriter, Blocks.f_50090_, ModMaulItems.DIAMOND_MAUL.get());
        // Each call turns a plain item into its cinder iron counterpart through cinderSmithing.
        // The iron maul from maulCrafting feeds the last call of this group.
        cinderSmithing(pWriter, Items.f_42383_, ModItems.CINDER_IRON_SWORD.get());
        cinderSmithing(pWriter, Items.f_42386_, ModItems.CINDER_IRON_AXE.get());
        cinderSmithing(pWriter, Items.f_42387_, ModItems.CINDER_IRON_HOE.get());
        cinderSmithing(pWriter, Items.f_42385_, ModItems.CINDER_IRON_PICKAXE.get());
        cinderSmithing(pWriter, Items.f_42384_, ModItems.CINDER_IRON_SHOVEL.get());
        cinderSmithing(pWriter, Items.f_42471_, ModItems.CINDER_IRON_BOOTS.get());
        cinderSmithing(pWriter, Items.f_42469_, ModItems.CINDER_IRON_CHESTPLATE.get());
        cinderSmithing(pWriter, Items.f_42470_, ModItems.CINDER_IRON_LEGGINGS.get());
        cinderSmithing(pWriter, Items.f_42468_, ModItems.CINDER_IRON_HELMET.get());
        cinderSmithing(pWriter, ModMaulItems.IRON_MAUL.get(), ModMaulItems.CINDER_IRON_MAUL.get());
        // Each ashesite result gets two recipes. This group takes ASHES_SCRAP as the addition with
        // suffix "_smithing_from_netherite", and the group below takes ASHESITE_INGOT with suffix
        // "_smithing"; the suffixes keep their ids apart.
        ashesiteSmithing(pWriter, Items.f_42480_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_HELMET.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42481_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_CHESTPLATE.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42482_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_LEGGINGS.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42483_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_BOOTS.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42393_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_SWORD.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42396_, "has_ashesite_scrap", ModItems.ASHES_SCRAP.get(), ModItems.ASHESITE_AXE.get(), "_smithing_from_netherite");
        // The maul takes any item in IS_LOOT_FROM_BOSSES instead of scrap, so it goes through the
        // tag variant, with a criterion name of its own.
        ashesiteSmithingWithTag(pWriter, ModMaulItems.NETHERITE_MAUL.get(), "has_bosses_looting", ModTags.ItemTags.IS_LOOT_FROM_BOSSES, ModMaulItems.ASHESITE_MAUL.get(), "_smithing_from_netherite");
        ashesiteSmithing(pWriter, Items.f_42472_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_HELMET.get(), "_smithing");
        ashesiteSmithing(pWriter, Items.f_42473_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_CHESTPLATE.get(), "_smithing");
        ashesiteSmithing(pWriter, Items.f_42474_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_LEGGINGS.get(), "_smithing");
        ashesiteSmithing(pWriter, Items.f_42475_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_BOOTS.get(), "_smithing");
        ashesiteSmithing(pWriter, Items.f_42388_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_SWORD.get(), "_smithing");
        ashesiteSmithing(pWriter, Items.f_42391_, "has_ashesite_ingot", ModItems.ASHESITE_INGOT.get(), ModItems.ASHESITE_AXE.get(), "_smithing");
        ashesiteSmithingWithTag(pWriter, ModMaulItems.DIAMOND_MAUL.get(), "has_bosses_looting", ModTags.ItemTags.IS_LOOT_FROM_BOSSES, ModMaulItems.ASHESITE_MAUL.get(), "_smithing");
        // Scarlet variants upgrade the ashesite items and the ashes bow. Their ids are the scarlet
        // result's name plus "_smithing", so they do not collide with the ashesite recipes named
        // after the plain results.
        scarletSmithing(pWriter, ModItems.ASHESITE_HELMET.get(), ModItems.SCARLET_ASHESITE_HELMET.get());
        scarletSmithing(pWriter, ModItems.ASHESITE_CHESTPLATE.get(), ModItems.SCARLET_ASHESITE_CHESTPLATE.get());
        scarletSmithing(pWriter, ModItems.ASHESITE_LEGGINGS.get(), ModItems.SCARLET_ASHESITE_LEGGINGS.get());
        scarletSmithing(pWriter, ModItems.ASHESITE_BOOTS.get(), ModItems.SCARLET_ASHESITE_BOOTS.get());
        scarletSmithing(pWriter, ModItems.ASHES_BOW.get(), ModItems.SCARLET_ASHES_BOW.get());
        scarletSmithing(pWriter, ModItems.ASHESITE_SWORD.get(), ModItems.SCARLET_ASHESITE_SWORD.get());
        scarletSmithing(pWriter, ModItems.ASHESITE_AXE.get(), ModItems.SCARLET_ASHESITE_AXE.get());
        scarletSmithing(pWriter, ModMaulItems.ASHESITE_MAUL.get(), ModMaulItems.SCARLET_ASHESITE_MAUL.get());

        // One ASH_BONE yields six of Items.f_42499_. The recipe is saved under an explicit
        // "ashes:" id built from that result's name plus "_from_ash_bone", rather than through the
        // one-argument save used elsewhere.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, Items.f_42499_, 6)
                .m_126145_("ash_bone_to_bone_meal")
                .m_126211_(ModItems.ASH_BONE.get(), 1)
                .m_126132_(m_176602_(ModItems.ASH_BONE.get()), m_125977_(ModItems.ASH_BONE.get()))
                .m_176500_(pWriter, "ashes:" + m_176602_(Items.f_42499_) + "_from_ash_bone");

        // Combines one Items.f_42500_ with four ASH_DUST into one ASH_BONE; each ingredient gets
        // its own unlock criterion named after it.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.ASH_BONE.get(), 1)
                .m_126145_("ash_bone")
                .m_126211_(Items.f_42500_, 1)
                .m_126211_(ModItems.ASH_DUST.get(), 4)
                .m_126132_(m_176602_(Items.f_42500_), m_125977_(Items.f_42500_))
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_176498_(pWriter);

        // Four Items.f_42418_ and four ASHES_SCRAP make one ingot. The third criterion also
        // unlocks the recipe for anyone who already holds an ingot.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.ASHESITE_INGOT.get(), 1)
                .m_126145_("ashesite_ingot")
                .m_126211_(Items.f_42418_, 4)
                .m_126211_(ModItems.ASHES_SCRAP.get(), 4)
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(Items.f_42418_), m_125977_(Items.f_42418_))
                .m_126132_(m_176602_(ModItems.ASHESITE_INGOT.get()), m_125977_(ModItems.ASHESITE_INGOT.get()))
                .m_176498_(pWriter);

        // One ASHESITE_BLOCK gives nine ingots, undoing the block recipe near the end. Its
        // "_from_block" id keeps it distinct from the other ingot recipe.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.ASHESITE_INGOT.get(), 9)
                .m_126145_("ashesite_ingot_form_block")
                .m_126209_(ModBlocks.ASHESITE_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.ASHESITE_BLOCK.get()), m_125977_(ModBlocks.ASHESITE_BLOCK.get()))
                .m_176500_(pWriter, "ashes:" + m_176602_(ModItems.ASHESITE_INGOT.get()) + "_from_block");

        // A cinder iron ingot comes from one Items.f_42416_ and four ASH_DUST, the same
        // one-plus-four layout as the ash bone recipe.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.CINDER_IRON_INGOT.get(), 1)
                .m_126145_("cinder_iron_ingot")
                .m_126211_(Items.f_42416_, 1)
                .m_126211_(ModItems.ASH_DUST.get(), 4)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(Items.f_42416_), m_125977_(Items.f_42416_))
                .m_126132_(m_176602_(ModItems.CINDER_IRON_INGOT.get()), m_125977_(ModItems.CINDER_IRON_INGOT.get()))
                .m_176498_(pWriter);

        // Nine cinder ingots fill the 3x3 grid for one block. The next recipe turns a block back
        // into nine, so the pair round-trips without loss.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.CINDER_IRON_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.CINDER_IRON_INGOT.get())
                .m_126132_(m_176602_(ModItems.CINDER_IRON_INGOT.get()), m_125977_(ModItems.CINDER_IRON_INGOT.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.CINDER_IRON_INGOT.get(), 9)
                .m_126145_("cinder_iron_form_block")
                .m_126209_(ModBlocks.CINDER_IRON_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.CINDER_IRON_BLOCK.get()), m_125977_(ModBlocks.CINDER_IRON_BLOCK.get()))
                .m_176500_(pWriter, "ashes:" + m_176602_(ModItems.CINDER_IRON_INGOT.get()) + "_from_block");

        // The pattern puts Items.f_42419_ at the four corners, ASH_DUST on the four edges and
        // Items.f_42686_ in the center: nine ingredients for one scrap.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ASHES_SCRAP.get())
                .m_126130_("A#A")
                .m_126130_("#X#")
                .m_126130_("A#A")
                .m_126127_('A', Items.f_42419_)
                .m_126127_('#', ModItems.ASH_DUST.get())
                .m_126127_('X', Items.f_42686_)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(Items.f_42419_), m_125977_(Items.f_42419_))
                .m_126132_(m_176602_(Items.f_42686_), m_125977_(Items.f_42686_))
                .m_176498_(pWriter);

        // Eight ASH_DUST surround one Items.f_42679_ in the center.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ASHES_SKELETON_HEAD.get())
                .m_126130_("###")
                .m_126130_("#X#")
                .m_126130_("###")
                .m_126127_('#', ModItems.ASH_DUST.get())
                .m_126127_('X', Items.f_42679_)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(Items.f_42679_), m_125977_(Items.f_42679_))
                .m_176498_(pWriter);

        // SCARLET_SHARD and ASH_DUST sit on opposite corners, Items.f_42686_ fills the four edges,
        // and ASHES_CORE_SCRAP sits in the center.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.EROSION_BRAND.get())
                .m_126130_("R#D")
                .m_126130_("#X#")
                .m_126130_("D#R")
                .m_126127_('X', ModItems.ASHES_CORE_SCRAP.get())
                .m_126127_('R', ModItems.SCARLET_SHARD.get())
                .m_126127_('D', ModItems.ASH_DUST.get())
                .m_126127_('#', Items.f_42686_)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(ModItems.SCARLET_SHARD.get()), m_125977_(ModItems.SCARLET_SHARD.get()))
                .m_126132_(m_176602_(ModItems.ASHES_CORE_SCRAP.get()), m_125977_(ModItems.ASHES_CORE_SCRAP.get()))
                .m_126132_(m_176602_(Items.f_42686_), m_125977_(Items.f_42686_))
                .m_176498_(pWriter);

        // Each of the nine cells uses a different key, so the recipe needs nine distinct
        // ingredients and carries one unlock criterion per ingredient.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get())
                .m_126130_("PIS")
                .m_126130_("#XA")
                .m_126130_("OWN")
                .m_126127_('A', ModItems.ASHES_SCRAP.get())
                .m_126127_('#', ModItems.ASH_DUST.get())
                .m_126127_('X', ModItems.SCARLET_SHARD.get())
                .m_126127_('W', Items.f_42590_)
                .m_126127_('P', Items.f_42525_)
                .m_126127_('I', Items.f_42588_)
                .m_126127_('S', Items.f_42546_)
                .m_126127_('O', Items.f_42593_)
                .m_126127_('N', Items.f_42686_)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(ModItems.SCARLET_SHARD.get()), m_125977_(ModItems.SCARLET_SHARD.get()))
                .m_126132_(m_176602_(Items.f_42590_), m_125977_(Items.f_42590_))
                .m_126132_(m_176602_(Items.f_42525_), m_125977_(Items.f_42525_))
                .m_126132_(m_176602_(Items.f_42588_), m_125977_(Items.f_42588_))
                .m_126132_(m_176602_(Items.f_42546_), m_125977_(Items.f_42546_))
                .m_126132_(m_176602_(Items.f_42593_), m_125977_(Items.f_42593_))
                .m_126132_(m_176602_(Items.f_42686_), m_125977_(Items.f_42686_))
                .m_176498_(pWriter);

        // Only five cells are filled: Items.f_42411_ in the center, ASH_DUST above and below it,
        // and Items.f_42686_ to its left. The right column stays empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.ASHES_BOW.get())
                .m_126130_(" B ")
                .m_126130_("#A ")
                .m_126130_(" B ")
                .m_126127_('A', Items.f_42411_)
                .m_126127_('B', ModItems.ASH_DUST.get())
                .m_126127_('#', Items.f_42686_)
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(Items.f_42411_), m_125977_(Items.f_42411_))
                .m_126132_(m_176602_(Items.f_42686_), m_125977_(Items.f_42686_))
                .m_176498_(pWriter);

        // Duplicates the template. One template in the center, four ASHES_SCRAP at the corners and
        // four Items.f_42735_ on the edges yield two templates. The "_copy" suffix separates this
        // recipe from the one below that crafts the template from scratch.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), 2)
                .m_126130_("#A#")
                .m_126130_("AXA")
                .m_126130_("#A#")
                .m_126127_('#', ModItems.ASHES_SCRAP.get())
                .m_126127_('A', Items.f_42735_)
                .m_126127_('X', ModItems.ASHESITE_UPGRADE_TEMPLATE.get())
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(Items.f_42735_), m_125977_(Items.f_42735_))
                .m_126132_(m_176602_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), m_125977_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()))
                .m_176500_(pWriter, "ashes:" + m_176602_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()) + "_copy");

        // Same duplication layout for the scarlet template, with SCARLET_SHARD at the corners and
        // a "_copy" id.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get(), 2)
                .m_126130_("#A#")
                .m_126130_("AXA")
                .m_126130_("#A#")
                .m_126127_('#', ModItems.SCARLET_SHARD.get())
                .m_126127_('A', Items.f_42735_)
                .m_126127_('X', ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get())
                .m_126132_(m_176602_(ModItems.SCARLET_SHARD.get()), m_125977_(ModItems.SCARLET_SHARD.get()))
                .m_126132_(m_176602_(Items.f_42735_), m_125977_(Items.f_42735_))
                .m_126132_(m_176602_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()), m_125977_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()))
                .m_176500_(pWriter, "ashes:" + m_176602_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()) + "_copy");

        // Three Items.f_42418_ fill the top row and Blocks.f_50625_ sits in the center with one
        // ASHESITE_INGOT below it. ASHES_SCRAP fills the four side cells of the lower rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.ASHES_SMITHING_TABLE.get())
                .m_126130_("###")
                .m_126130_("AXA")
                .m_126130_("AEA")
                .m_126127_('#', Items.f_42418_)
                .m_126127_('A', ModItems.ASHES_SCRAP.get())
                .m_126127_('X', Blocks.f_50625_)
                .m_126127_('E', ModItems.ASHESITE_INGOT.get())
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(Items.f_42418_), m_125977_(Items.f_42418_))
                .m_126132_(m_176602_(Blocks.f_50625_), m_125977_(Blocks.f_50625_))
                .m_126132_(m_176602_(ModItems.ASHESITE_INGOT.get()), m_125977_(ModItems.ASHESITE_INGOT.get()))
                .m_126132_(m_176602_(ModBlocks.ASHES_SMITHING_TABLE.get()), m_125977_(ModBlocks.ASHES_SMITHING_TABLE.get()))
                .m_176498_(pWriter);

        // The first template comes from Items.f_265918_ surrounded by ASHES_SCRAP on the edges and
        // ASH_DUST on the corners. Once one exists, the "_copy" recipe above can multiply it.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ASHESITE_UPGRADE_TEMPLATE.get())
                .m_126130_("#A#")
                .m_126130_("AXA")
                .m_126130_("#A#")
                .m_126127_('A', ModItems.ASHES_SCRAP.get())
                .m_126127_('#', ModItems.ASH_DUST.get())
                .m_126127_('X', Items.f_265918_)
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(ModItems.ASH_DUST.get()), m_125977_(ModItems.ASH_DUST.get()))
                .m_126132_(m_176602_(Items.f_265918_), m_125977_(Items.f_265918_))
                .m_126132_(m_176602_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()), m_125977_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()))
                .m_176498_(pWriter);

        // Builds the scarlet template from scratch with the same layout, using SCARLET_SHARD on
        // the corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get())
                .m_126130_("#A#")
                .m_126130_("AXA")
                .m_126130_("#A#")
                .m_126127_('A', ModItems.ASHES_SCRAP.get())
                .m_126127_('#', ModItems.SCARLET_SHARD.get())
                .m_126127_('X', Items.f_265918_)
                .m_126132_(m_176602_(ModItems.ASHES_SCRAP.get()), m_125977_(ModItems.ASHES_SCRAP.get()))
                .m_126132_(m_176602_(ModItems.SCARLET_SHARD.get()), m_125977_(ModItems.SCARLET_SHARD.get()))
                .m_126132_(m_176602_(Items.f_265918_), m_125977_(Items.f_265918_))
                .m_126132_(m_176602_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()), m_125977_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()))
                .m_176498_(pWriter);

        // Nine ingots make one block, the inverse of the "_from_block" recipe.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.ASHESITE_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.ASHESITE_INGOT.get())
                .m_126132_(m_176602_(ModItems.ASHESITE_INGOT.get()), m_125977_(ModItems.ASHESITE_INGOT.get()))
                .m_176498_(pWriter);

        // Goes through m_245809_ with serializer f_44092_, 70 experience and a 600-tick cooking
        // time. The one-element list gives one recipe. Its id is "ashes:" plus the scrap's name,
        // then "blasting", "_" and the ore's name, since the suffix is appended without a leading
        // underscore.
        m_245809_(pWriter, RecipeSerializer.f_44092_, Collections.singletonList(ModBlocks.RAW_ASHES_ORE.get()), RecipeCategory.MISC, ModItems.ASHES_SCRAP.get(), 70.0F, 600, "blast", "blasting");
        // Same path with serializer f_44091_, group "smelt" and an 800-tick time, producing
        // ASH_DUST from Items.f_42593_.
        m_245809_(pWriter, RecipeSerializer.f_44091_, Collections.singletonList(Items.f_42593_), RecipeCategory.MISC, ModItems.ASH_DUST.get(), 70.0F, 800, "smelt", "smelting");
    }

    /**
     * Custom effect entries pair an id in the mod namespace with a JSON payload. Here the payload
     * has a single "value" property set to the given number, under the id damage_bonus.
     */
    private static UpgradeEffectApplier.CustomEffectEntry damageBonus(float value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_bonus"), json);
    }
    private static UpgradeEffectApplier.CustomEffectEntry damageReduce(float value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_reduce"), json);
    }
    private static UpgradeEffectApplier.CustomEffectEntry damageLimit(float value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_limit"), json);
    }
    /**
     * Takes no parameters, so its payload is an empty JSON object, not null.
     */
    private static UpgradeEffectApplier.CustomEffectEntry bypassesArmor() {
        JsonObject json = new JsonObject();
        return new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("bypasses_armor"), json);
    }
    private static UpgradeEffectApplier.EnchantmentEntry protection(int level) {
        return new UpgradeEffectApplier.EnchantmentEntry("minecraft:protection", level);
    }
    /**
     * Enchantment entries name the enchantment by its namespaced id string plus a level; the
     * vanilla sword levels pass 1 to 5.
     */
    private static UpgradeEffectApplier.EnchantmentEntry sharpness(int level) {
        return new UpgradeEffectApplier.EnchantmentEntry("minecraft:sharpness", level);
    }
    private static UpgradeEffectApplier.AttributeEntry armor(double amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "minecraft:generic.armor", amount, op, slot
        );
    }
    private static UpgradeEffectApplier.AttributeEntry armorToughness(double amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "minecraft:generic.armor_toughness", amount, op, slot
        );
    }
    /**
     * Attribute entries name the attribute by id string and pass the amount, operation and slot
     * through unchanged.
     */
    private static UpgradeEffectApplier.AttributeEntry attack(double amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "minecraft:generic.attack_damage", amount, op, slot
        );
    }
    /**
     * The sword effects reach this double overload because literals like 0.15 are double; a float
     * argument would select the overload below.
     */
    private static UpgradeEffectApplier.AttributeEntry attackSpeed(double amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "minecraft:generic.attack_speed", amount, op, slot
        );
    }
    private static UpgradeEffectApplier.AttributeEntry attackSpeed(float amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "minecraft:generic.attack_speed", amount, op, slot
        );
    }
    private static UpgradeEffectApplier.AttributeEntry allDamageBonus(double amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "ashes:all_damage_bonus", amount, op, slot
        );
    }
    private static UpgradeEffectApplier.AttributeEntry allDamageBonus(float amount, AttributeModifier.Operation op, EquipmentSlot slot) {
        return new UpgradeEffectApplier.AttributeEntry(
                "ashes:all_damage_bonus", amount, op, slot
        );
    }

    /**
     * Fixes the serializer to f_44091_ and the id suffix to "_from_smelting", and forwards every
     * other argument to m_245809_.
     */
    protected static void m_246272_(
            Consumer<FinishedRecipe> pFinishedRecipeConsumer,
            List<ItemLike> pIngredients,
            RecipeCategory pCategory,
            ItemLike pResult,
            float pExperience,
            int pCookingTIme,
            String pGroup) {
        m_245809_(
                pFinishedRecipeConsumer,
                RecipeSerializer.f_44091_,
                pIngredients,
                pCategory,
                pResult,
                pExperience,
                pCookingTIme,
                pGroup,
                "_from_smelting"
        );
    }

    /**
     * Same forwarding, with serializer f_44092_ and suffix "_from_blasting".
     */
    protected static void m_245412_(Consumer<FinishedRecipe> pFinishedRecipeConsumer,
                                    List<ItemLike> pIngredients,
                                    RecipeCategory pCategory,
                                    ItemLike pResult,
                                    float pExperience,
                                    int pCookingTime,
                                    String pGroup) {
        m_245809_(pFinishedRecipeConsumer,
                RecipeSerializer.f_44092_,
                pIngredients,
                pCategory,
                pResult,
                pExperience,
                pCookingTime,
                pGroup,
                "_from_blasting");
    }

    /**
     * Writes one cooking recipe per listed ingredient, each using that ingredient alone and
     * unlocked by owning it. The id is "ashes:" + result name + pRecipeName + "_" + ingredient
     * name, so several inputs for one result get distinct ids. An empty list writes nothing, and
     * calls to m_245809_ inside this class bind to this declaration.
     */
    public static void m_245809_(
            Consumer<FinishedRecipe> pFinishedRecipeConsumer, RecipeSerializer<? extends AbstractCookingRecipe> pCookingSerializer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName
    ) {
        for(ItemLike itemlike : pIngredients) {
            SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(itemlike), pCategory, pResult, pExperience, pCookingTime, pCookingSerializer)
                    .m_126145_(pGroup)
                    .m_126132_(m_176602_(itemlike), m_125977_(itemlike))
                    .m_176500_(
                            pFinishedRecipeConsumer, "ashes:" + m_176632_(pResult) + pRecipeName + "_" + m_176632_(itemlike)
                    );
        }
    }

    /**
     * Builds a smithing recipe whose result item is the base item itself, passed together with
     * nbtTag. The id is "ashes:" + base name + "_smithing_nbt" + subName, and the recipe unlocks
     * on owning the addition item.
     */
    private static void nbtSmithing(Consumer<FinishedRecipe> pFinishedRecipeConsumer,
                                    Item temp,
                                    Item base,
                                    Item add,
                                    CompoundTag nbtTag,
                                    String condName,
                                    String subName) {
        NbtSmithingTransformRecipeBuilder.smithingNbt(
                        Ingredient.m_43929_(temp),
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(add),
                        RecipeCategory.COMBAT,
                        base, nbtTag)
                .unlockedBy(condName, m_125977_(add))
                .m_176500_(pFinishedRecipeConsumer, "ashes:" + m_176632_(base) + "_smithing_nbt" + subName);
    }

    /**
     * Tag overload of the method above: the addition slot accepts any item in pTag, and the
     * criterion fires on owning any tagged item. The ids follow the same pattern, so the two
     * overloads must not be called with the same base and subName.
     */
    private static void nbtSmithing(Consumer<FinishedRecipe> pFinishedRecipeConsumer,
                                    Item temp,
                                    Item base,
                                    TagKey<Item> pTag,
                                    CompoundTag nbtTag,
                                    String condName,
                                    String subName) {
        NbtSmithingTransformRecipeBuilder.smithingNbt(
                        Ingredient.m_43929_(temp),
                        Ingredient.m_43929_(base),
                        Ingredient.m_204132_(pTag),
                        RecipeCategory.COMBAT,
                        base, nbtTag)
                .unlockedBy(condName, m_206406_(pTag))
                .m_176500_(pFinishedRecipeConsumer, "ashes:" + m_176632_(base) + "_smithing_nbt" + subName);
    }

    /**
     * Six base cells fill the top two rows above one Items.f_42585_ centered in the bottom row.
     * Besides the two ingredients, owning the result also unlocks the recipe.
     */
    private static void maulCrafting(Consumer<FinishedRecipe> pWriter,
                                     ItemLike base,
                                     Item resul) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, resul)
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_(" X ")
                .m_126127_('#', base)
                .m_126127_('X', Items.f_42585_)
                .m_126132_(m_176602_(base), m_125977_(base))
                .m_126132_(m_176602_(Items.f_42585_), m_125977_(Items.f_42585_))
                .m_126132_(m_176602_(resul), m_125977_(resul))
                .m_176498_(pWriter);
    }

    /**
     * Smithing transform with CINDER_IRON_INGOT in the template slot and Items.f_42593_ as the
     * addition. It is saved under the result's name alone, so each result can have only one recipe
     * through this helper.
     */
    private static void cinderSmithing(Consumer<FinishedRecipe> pWriter,
                                       Item base,
                                       Item resul) {
        SmithingTransformRecipeBuilder.m_266555_(
                        Ingredient.m_43929_(ModItems.CINDER_IRON_INGOT.get()),
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(Items.f_42593_),
                        RecipeCategory.COMBAT,
                        resul)
                .m_266439_("has_cinder_iron_ingot", m_125977_(ModItems.CINDER_IRON_INGOT.get()))
                .m_266439_("has_blaze_powder", m_125977_(Items.f_42593_))
                .m_266260_(pWriter, m_176632_(resul));
    }

    /**
     * Same shape with Items.f_265918_ as the template and Items.f_42418_ as the addition, saved
     * under the result's name; only the diamond-to-netherite maul goes through it here.
     */
    private static void netheriteSmithing(Consumer<FinishedRecipe> pWriter,
                                          Item base,
                                          Item resul) {
        SmithingTransformRecipeBuilder.m_266555_(
                        Ingredient.m_43929_(Items.f_265918_),
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(Items.f_42418_),
                        RecipeCategory.COMBAT,
                        resul)
                .m_266439_("has_netherite_upgrade_smithing_template", m_125977_(Items.f_265918_))
                .m_266439_("has_netherite_ingot", m_125977_(Items.f_42418_))
                .m_266260_(pWriter, m_176632_(resul));
    }

    /**
     * Uses the mod's own smithing builder with SCARLET_ASHESITE_UPGRADE_TEMPLATE and
     * SCARLET_SHARD, saving in the mod namespace as the result's name plus "_smithing".
     */
    private static void scarletSmithing(Consumer<FinishedRecipe> pWriter,
                                        Item base,
                                        Item resul) {
        AshesSmithingTransformRecipeBuilder.smithing(
                        Ingredient.m_43929_(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get()),
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(ModItems.SCARLET_SHARD.get()),
                        RecipeCategory.COMBAT,
                        resul)
                .unlocks("has_scarlet_shard", m_125977_(ModItems.SCARLET_SHARD.get()))
                .save(pWriter, AshesModLoader.res(m_176632_(resul) + "_smithing"));
    }

    /**
     * The ashesite template is fixed, while base, addition and criterion name are parameters.
     * subName is what separates the scrap-based and ingot-based recipes for the same result.
     */
    private static void ashesiteSmithing(Consumer<FinishedRecipe> pWriter,
                                         ItemLike base,
                                         String addCondName,
                                         ItemLike add,
                                         Item resul,
                                         String subName) {
        AshesSmithingTransformRecipeBuilder.smithing(
                        Ingredient.m_43929_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()),
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(add),
                        RecipeCategory.COMBAT,
                        resul)
                .unlocks(addCondName, m_125977_(add))
                .save(pWriter, AshesModLoader.res(m_176632_(resul) + subName));
    }

    /**
     * Matches ashesiteSmithing, except that the addition slot takes a whole item tag and the
     * criterion tracks that tag.
     */
    private static void ashesiteSmithingWithTag(Consumer<FinishedRecipe> pWriter,
                                                ItemLike base,
                                                String addCondName,
                                                TagKey<Item> add,
                                                Item resul,
                                                String subName) {
        AshesSmithingTransformRecipeBuilder.smithing(
                        Ingredient.m_43929_(ModItems.ASHESITE_UPGRADE_TEMPLATE.get()),
                        Ingredient.m_43929_(base),
                        Ingredient.m_204132_(add),
                        RecipeCategory.COMBAT,
                        resul)
                .unlocks(addCondName, m_206406_(add))
                .save(pWriter, AshesModLoader.res(m_176632_(resul) + subName));
    }
}
