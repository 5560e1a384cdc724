/*
 * Builds upgrade trait definitions for a fixed set of material items and writes one JSON file per
 * material during data generation. The overriding entry method fills a map from each material item
 * to thirteen (Ingredient, Effects) pairs, one per tool or armour category, and builds every
 * Effects value from the static helper factories below. Multi-part bundles go through combine,
 * which hands them to UpgradeEffectApplier.mergeEffects. Once the map is complete, each entry goes
 * to generate, which lays out the JSON with serializeEffects and returns a write future. The
 * method returns a future over all those writes.
 */
package com.Lanlemex.ashes.server.datagen.traits;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no state between runs except the injected output, so each call to the entry method
 * rebuilds the whole map from scratch.
 */
public class TraitDataProvider implements DataProvider {

    /**
     * Set once in the constructor and read only by generate, which takes its root path as the base
     * for every trait file.
     */
    private final PackOutput output;

    public TraitDataProvider(PackOutput output) {
        this.output = output;
    }

    /**
     * One trait definition: the ingredient that selects which items it applies to, and the effects
     * bundle granted to them. generate writes each one as an element of the "definitions" array.
     */
    private record TraitDefinitionEntry(
            Ingredient applicable,
            UpgradeEffectApplier.Effects effects
    ) {}

    /**
     * Returns a future that completes once every material's file write has completed. All
     * definitions are built in memory before any write is started, so the map is never read while
     * it is still being filled.
     */
    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // Keyed by material item; the key alone decides the output file. A second put for the same
        // item would replace the earlier list and not add to it.
        Map<Item, List<TraitDefinitionEntry>> traitMap = new HashMap<>();

        // Base Ingredients
        Ingredient SWORDS = Ingredient.m_204132_(ItemTags.f_271388_);
        Ingredient AXES = Ingredient.m_204132_(ItemTags.f_271207_);
        // TRIDENT through BOOTS are built from Forge common tags, while the other ingredients use
        // ItemTags fields. Each ingredient object is reused unchanged by all ten material lists.
        Ingredient TRIDENT = Ingredient.m_204132_(Tags.Items.TOOLS_TRIDENTS);
        Ingredient BOWS = Ingredient.m_204132_(Tags.Items.TOOLS_BOWS);
        Ingredient CROSSBOWS = Ingredient.m_204132_(Tags.Items.TOOLS_CROSSBOWS);
        Ingredient SHIELDS = Ingredient.m_204132_(Tags.Items.TOOLS_SHIELDS);
        Ingredient PICKAXES = Ingredient.m_204132_(ItemTags.f_271360_);
        Ingredient SHOVELS = Ingredient.m_204132_(ItemTags.f_271138_);
        Ingredient HOES = Ingredient.m_204132_(ItemTags.f_271298_);
        Ingredient HELMETS = Ingredient.m_204132_(Tags.Items.ARMORS_HELMETS);
        Ingredient CHESTPLATES = Ingredient.m_204132_(Tags.Items.ARMORS_CHESTPLATES);
        Ingredient LEGGINGS = Ingredient.m_204132_(Tags.Items.ARMORS_LEGGINGS);
        Ingredient BOOTS = Ingredient.m_204132_(Tags.Items.ARMORS_BOOTS);

        // Core Enchants
        var EFF_I = efficiency(1);
        // These enchantment bundles are created once and shared by many entries across materials.
        // That works because nothing after construction writes to them: serializeEffects only
        // reads the lists and params.
        var EFF_II = efficiency(2);
        var EFF_III = efficiency(3);
        var FORTUNE_I = fortune(1);
        var FORTUNE_II = fortune(2);
        var FORTUNE_III = fortune(3);
        var PUNCH_I = punch(1);

        // --- Copper ---
        List<TraitDefinitionEntry> copper = new ArrayList<>();
        // Each material list adds its thirteen entries in the same category order: swords, axes,
        // trident, bows, crossbows, shields, pickaxes, shovels, hoes, then the four armour pieces.
        // Here attackSpeed(0.2) supplies an attribute entry and magicDamageApply(0.05) a custom
        // entry, and combine passes both to mergeEffects as one bundle.
        copper.add(new TraitDefinitionEntry(SWORDS, combine(attackSpeed(0.2), magicDamageApply(0.05))));
        copper.add(new TraitDefinitionEntry(AXES, combine(attackSpeed(0.2), EFF_I, magicDamageApply(0.05))));
        copper.add(new TraitDefinitionEntry(TRIDENT, combine(riptide(1), magicDamageApply(0.05))));
        // PUNCH_I is the shared level 1 punch bundle. allDamageBonus(0.02) adds a mainhand
        // MULTIPLY_TOTAL attribute, which is serialized with operation 2.
        copper.add(new TraitDefinitionEntry(BOWS, combine(power(1), flame(), PUNCH_I, allDamageBonus(0.02))));
        copper.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(1), multishot(), PUNCH_I, allDamageBonus(0.02))));
        // shieldDefense(1.0, 0.0) still emits its two toughness attribute entries with amount 0.0,
        // because serializeEffects only skips a list when it is empty, not when its amounts are
        // zero.
        copper.add(new TraitDefinitionEntry(SHIELDS, combine(knockbackResist(0.2), shieldDefense(1.0, 0.0))));
        copper.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_I, FORTUNE_I, luckBonus(1.0, EquipmentSlot.MAINHAND))));
        copper.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_I, FORTUNE_I, luckBonus(1.5, EquipmentSlot.MAINHAND))));
        copper.add(new TraitDefinitionEntry(HOES, combine(EFF_I, FORTUNE_I, luckBonus(2.0, EquipmentSlot.MAINHAND))));
        copper.add(new TraitDefinitionEntry(HELMETS, combine(respiration(1), movementSpeed(0.05, EquipmentSlot.HEAD), damageReduce(0.03))));
        // The one-argument movementSpeed always uses the CHEST slot, which matches the chestplate
        // ingredient. The other armour pieces pass their own slot to the two-argument form.
        copper.add(new TraitDefinitionEntry(CHESTPLATES, combine(movementSpeed(0.10), damageReduce(0.03))));
        copper.add(new TraitDefinitionEntry(LEGGINGS, combine(movementSpeed(0.05, EquipmentSlot.LEGS), damageReduce(0.03))));
        copper.add(new TraitDefinitionEntry(BOOTS, combine(depthStrider(1), movementSpeed(0.05, EquipmentSlot.FEET), damageReduce(0.03))));
        // Registers the copper list under this item, so generate writes it to a path derived from
        // this item's registry name.
        traitMap.put(Items.f_151052_, copper);

        // --- Iron ---
        List<TraitDefinitionEntry> iron = new ArrayList<>();
        iron.add(new TraitDefinitionEntry(SWORDS, combine(attackDamage(1.0), damageBonus(0.05))));
        iron.add(new TraitDefinitionEntry(AXES, combine(attackDamage(1.0), EFF_II, damageBonus(0.05))));
        iron.add(new TraitDefinitionEntry(TRIDENT, combine(loyalty(1), damageBonus(0.05))));
        iron.add(new TraitDefinitionEntry(BOWS, combine(power(2), infinity(), PUNCH_I, allDamageBonus(0.05))));
        iron.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(2), piercing(1), PUNCH_I, allDamageBonus(0.05))));
        iron.add(new TraitDefinitionEntry(SHIELDS, combine(knockbackResist(0.3), shieldDefense(2.0, 0.5))));
        iron.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_II, FORTUNE_II, luckBonus(2.5, EquipmentSlot.MAINHAND))));
        iron.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_II, FORTUNE_II, luckBonus(2.0, EquipmentSlot.MAINHAND))));
        iron.add(new TraitDefinitionEntry(HOES, combine(EFF_II, FORTUNE_II, luckBonus(3.0, EquipmentSlot.MAINHAND))));
        // Iron armour combines four parts per piece. Only the armorBonus amount and its slot
        // differ between pieces: 2.0 HEAD, 3.0 CHEST, 2.5 LEGS and 2.0 FEET, the last one with
        // featherFalling added.
        iron.add(new TraitDefinitionEntry(HELMETS, combine(protection(1), armorBonus(2.0, EquipmentSlot.HEAD), damageReduce(0.05), damageLimit(10.0))));
        iron.add(new TraitDefinitionEntry(CHESTPLATES, combine(protection(1), armorBonus(3.0, EquipmentSlot.CHEST), damageReduce(0.05), damageLimit(10.0))));
        iron.add(new TraitDefinitionEntry(LEGGINGS, combine(protection(1), armorBonus(2.5, EquipmentSlot.LEGS), damageReduce(0.05), damageLimit(10.0))));
        iron.add(new TraitDefinitionEntry(BOOTS, combine(protection(1), armorBonus(2.0, EquipmentSlot.FEET), featherFalling(1), damageReduce(0.05), damageLimit(10.0))));
        traitMap.put(Items.f_42416_, iron);

        // --- Gold ---
        List<TraitDefinitionEntry> gold = new ArrayList<>();
        // expLooting(1.2) writes a custom exp_boost entry with "value": 1.2, and damageExec(0.006)
        // a damage_exec entry with "value": 0.006.
        gold.add(new TraitDefinitionEntry(SWORDS, combine(attackSpeed(0.25), expLooting(1.2), damageExec(0.006))));
        gold.add(new TraitDefinitionEntry(AXES, combine(attackSpeed(0.25), EFF_III, expLooting(1.2), damageExec(0.006))));
        gold.add(new TraitDefinitionEntry(TRIDENT, combine(channeling(), expLooting(1.2), damageExec(0.006))));
        gold.add(new TraitDefinitionEntry(BOWS, combine(power(3), PUNCH_I, expLooting(1.2))));
        gold.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(3), piercing(2), PUNCH_I, expLooting(1.2))));
        // A single Effects bundle needs no merging, so it is stored as is without going through
        // combine.
        gold.add(new TraitDefinitionEntry(SHIELDS, shieldDefense(1.0, 0.2)));
        gold.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_III, FORTUNE_III, luckBonus(5.0, EquipmentSlot.MAINHAND))));
        gold.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_III, FORTUNE_III, luckBonus(3.0, EquipmentSlot.MAINHAND))));
        gold.add(new TraitDefinitionEntry(HOES, combine(EFF_III, FORTUNE_III, luckBonus(4.0, EquipmentSlot.MAINHAND))));
        // exp20 is one shared instance used by all four gold armour entries. Each entry passes it
        // to combine with its own damageReduce(0.02), so all four serialize identically.
        var exp20 = expLooting(1.2);
        gold.add(new TraitDefinitionEntry(HELMETS, combine(exp20, damageReduce(0.02))));
        gold.add(new TraitDefinitionEntry(CHESTPLATES, combine(exp20, damageReduce(0.02))));
        gold.add(new TraitDefinitionEntry(LEGGINGS, combine(exp20, damageReduce(0.02))));
        gold.add(new TraitDefinitionEntry(BOOTS, combine(exp20, damageReduce(0.02))));
        traitMap.put(Items.f_42417_, gold);

        // --- Diamond ---
        List<TraitDefinitionEntry> diamond = new ArrayList<>();
        // bypassesArmor and bypassesAdaptation carry empty params, so their serialized custom
        // objects hold only a "type" key.
        diamond.add(new TraitDefinitionEntry(SWORDS, combine(attackDamage(3.0), bypassesArmor(), bypassesAdaptation(), damageBonus(0.10), damageExec(0.0045))));
        diamond.add(new TraitDefinitionEntry(AXES, combine(attackDamage(3.0), EFF_III, bypassesArmor(), bypassesAdaptation(), damageBonus(0.10), damageExec(0.0045))));
        diamond.add(new TraitDefinitionEntry(TRIDENT, combine(riptide(2), bypassesArmor(), bypassesAdaptation(), damageBonus(0.10), damageExec(0.0045))));
        diamond.add(new TraitDefinitionEntry(BOWS, combine(power(4), flame(), infinity(), PUNCH_I, allDamageBonus(0.10))));
        diamond.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(3), multishot(), PUNCH_I, allDamageBonus(0.10))));
        diamond.add(new TraitDefinitionEntry(SHIELDS, combine(knockbackResist(0.5), shieldDefense(5.0, 2.0))));
        diamond.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_III, FORTUNE_III, luckBonus(4.5, EquipmentSlot.MAINHAND))));
        diamond.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_III, FORTUNE_III, luckBonus(3.0, EquipmentSlot.MAINHAND))));
        diamond.add(new TraitDefinitionEntry(HOES, combine(EFF_III, FORTUNE_III, luckBonus(4.0, EquipmentSlot.MAINHAND))));
        // Diamond armour pairs damageReduce(0.20) with damageLimit(6.0) on every piece. Only
        // armorBonus changes with the slot: 3.0, 6.0, 4.0 and 2.0 from head to feet.
        diamond.add(new TraitDefinitionEntry(HELMETS, combine(protection(3), armorBonus(3.0, EquipmentSlot.HEAD), damageReduce(0.20), damageLimit(6.0))));
        diamond.add(new TraitDefinitionEntry(CHESTPLATES, combine(protection(3), armorBonus(6.0, EquipmentSlot.CHEST), damageReduce(0.20), damageLimit(6.0))));
        diamond.add(new TraitDefinitionEntry(LEGGINGS, combine(protection(3), armorBonus(4.0, EquipmentSlot.LEGS), damageReduce(0.20), damageLimit(6.0))));
        diamond.add(new TraitDefinitionEntry(BOOTS, combine(protection(3), armorBonus(2.0, EquipmentSlot.FEET), damageReduce(0.20), damageLimit(6.0))));
        traitMap.put(Items.f_42415_, diamond);

        // --- Redstone ---
        List<TraitDefinitionEntry> redstone = new ArrayList<>();
        redstone.add(new TraitDefinitionEntry(SWORDS, combine(attackSpeed(0.4), magicDamageApply(0.10))));
        redstone.add(new TraitDefinitionEntry(AXES, combine(attackSpeed(0.4), EFF_II, magicDamageApply(0.10))));
        redstone.add(new TraitDefinitionEntry(TRIDENT, combine(loyalty(2), magicDamageApply(0.10))));
        redstone.add(new TraitDefinitionEntry(BOWS, combine(power(3), infinity(), PUNCH_I, allDamageBonus(0.10))));
        redstone.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(2), multishot(), PUNCH_I, allDamageBonus(0.10))));
        redstone.add(new TraitDefinitionEntry(SHIELDS, combine(knockbackResist(0.3), shieldDefense(2.0, 0.5))));
        // luckBonus adds its amount with ADDITION in the mainhand slot, so these redstone tool
        // amounts (0.06, 0.03, 0.04) are written exactly as given.
        redstone.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_II, FORTUNE_II, luckBonus(0.06, EquipmentSlot.MAINHAND))));
        redstone.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_II, FORTUNE_II, luckBonus(0.03, EquipmentSlot.MAINHAND))));
        redstone.add(new TraitDefinitionEntry(HOES, combine(EFF_II, FORTUNE_II, luckBonus(0.04, EquipmentSlot.MAINHAND))));
        // Redstone armour uses this one reflect bundle directly for all four pieces, with no other
        // effects merged in.
        var reflect15 = damageReflect(0.15);
        redstone.add(new TraitDefinitionEntry(HELMETS, reflect15));
        redstone.add(new TraitDefinitionEntry(CHESTPLATES, reflect15));
        redstone.add(new TraitDefinitionEntry(LEGGINGS, reflect15));
        redstone.add(new TraitDefinitionEntry(BOOTS, reflect15));
        traitMap.put(Items.f_42451_, redstone);

        // --- Emerald ---
        List<TraitDefinitionEntry> emerald = new ArrayList<>();
        emerald.add(new TraitDefinitionEntry(SWORDS, combine(expLooting(1.1), luckBonus(1.0, EquipmentSlot.MAINHAND), damageExec(0.004))));
        // fortune(1) is built fresh here instead of reusing FORTUNE_I; the serialized enchantment
        // entry is the same either way.
        emerald.add(new TraitDefinitionEntry(AXES, combine(expLooting(1.1), luckBonus(1.0, EquipmentSlot.MAINHAND), fortune(1), damageExec(0.004))));
        emerald.add(new TraitDefinitionEntry(TRIDENT, combine(expLooting(1.1), luckBonus(1.0, EquipmentSlot.MAINHAND), damageExec(0.004))));
        emerald.add(new TraitDefinitionEntry(BOWS, combine(power(3), flame(), PUNCH_I, expLooting(1.1))));
        emerald.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(2), piercing(2), PUNCH_I, expLooting(1.1))));
        emerald.add(new TraitDefinitionEntry(SHIELDS, combine(luckBonus(1.0, EquipmentSlot.MAINHAND), shieldDefense(1.5, 0.2))));
        emerald.add(new TraitDefinitionEntry(PICKAXES, combine(fortune(1), expLooting(1.1), luckBonus(4.5, EquipmentSlot.MAINHAND))));
        emerald.add(new TraitDefinitionEntry(SHOVELS, combine(fortune(1), expLooting(1.1), luckBonus(3.0, EquipmentSlot.MAINHAND))));
        emerald.add(new TraitDefinitionEntry(HOES, combine(fortune(1), expLooting(1.1), luckBonus(3.5, EquipmentSlot.MAINHAND))));
        var exp10 = expLooting(1.1);
        emerald.add(new TraitDefinitionEntry(HELMETS, combine(exp10, damageReduce(0.03))));
        emerald.add(new TraitDefinitionEntry(CHESTPLATES, combine(exp10, damageReduce(0.03))));
        emerald.add(new TraitDefinitionEntry(LEGGINGS, combine(exp10, damageReduce(0.03))));
        emerald.add(new TraitDefinitionEntry(BOOTS, combine(exp10, damageReduce(0.03))));
        traitMap.put(Items.f_42616_, emerald);

        // --- Netherite ---
        List<TraitDefinitionEntry> netherite = new ArrayList<>();
        // Netherite melee entries stack seven effects in one combine call. The order of the
        // arguments is the order of the list given to mergeEffects.
        netherite.add(new TraitDefinitionEntry(SWORDS, combine(fireAspect(1), attackDamage(2.0), bypassesArmor(), bypassesAdaptation(), damageBonus(0.15), damageExec(0.007))));
        netherite.add(new TraitDefinitionEntry(AXES, combine(fireAspect(1), attackDamage(2.0), EFF_III, bypassesArmor(), bypassesAdaptation(), damageBonus(0.15), damageExec(0.007))));
        netherite.add(new TraitDefinitionEntry(TRIDENT, combine(riptide(3), bypassesArmor(), bypassesAdaptation(), damageBonus(0.15), damageExec(0.007))));
        netherite.add(new TraitDefinitionEntry(BOWS, combine(power(5), flame(), infinity(), PUNCH_I, allDamageBonus(0.15))));
        netherite.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(3), multishot(), PUNCH_I, allDamageBonus(0.15))));
        netherite.add(new TraitDefinitionEntry(SHIELDS, combine(knockbackResist(0.4), shieldDefense(4.0, 3.0))));
        netherite.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_III, FORTUNE_III, luckBonus(6.0, EquipmentSlot.MAINHAND))));
        netherite.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_III, FORTUNE_III, luckBonus(4.0, EquipmentSlot.MAINHAND))));
        netherite.add(new TraitDefinitionEntry(HOES, combine(EFF_III, FORTUNE_III, luckBonus(5.0, EquipmentSlot.MAINHAND))));
        // Each netherite armour piece merges five effects. fireResistance takes no value and emits
        // a custom entry with only its type. armorToughness is tied to the slot of the piece.
        netherite.add(new TraitDefinitionEntry(HELMETS, combine(fireProtection(2), armorToughness(2.0, EquipmentSlot.HEAD), damageReduce(0.25), damageLimit(4.0), fireResistance())));
        netherite.add(new TraitDefinitionEntry(CHESTPLATES, combine(fireProtection(2), armorToughness(3.0, EquipmentSlot.CHEST), damageReduce(0.25), damageLimit(4.0), fireResistance())));
        netherite.add(new TraitDefinitionEntry(LEGGINGS, combine(fireProtection(2), armorToughness(2.0, EquipmentSlot.LEGS), damageReduce(0.25), damageLimit(4.0), fireResistance())));
        netherite.add(new TraitDefinitionEntry(BOOTS, combine(fireProtection(2), armorToughness(2.0, EquipmentSlot.FEET), damageReduce(0.25), damageLimit(4.0), fireResistance())));
        traitMap.put(Items.f_42418_, netherite);

        // --- Quartz ---
        List<TraitDefinitionEntry> quartz = new ArrayList<>();
        quartz.add(new TraitDefinitionEntry(SWORDS, combine(damageBonus(0.08), bypassesArmor(), bypassesAdaptation(), damageExec(0.004))));
        quartz.add(new TraitDefinitionEntry(AXES, combine(damageBonus(0.08), bypassesArmor(), bypassesAdaptation(), EFF_II, damageExec(0.004))));
        quartz.add(new TraitDefinitionEntry(TRIDENT, combine(impaling(2), damageBonus(0.08), bypassesArmor(), bypassesAdaptation(), damageExec(0.004))));
        quartz.add(new TraitDefinitionEntry(BOWS, combine(power(3), PUNCH_I, allDamageBonus(0.08))));
        quartz.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(2), piercing(3), PUNCH_I, allDamageBonus(0.08))));
        // Quartz shields use shieldDefense alone: unbreaking 1 plus armor 2.0 and toughness 0.8 in
        // each hand.
        quartz.add(new TraitDefinitionEntry(SHIELDS, shieldDefense(2.0, 0.8)));
        quartz.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_II, FORTUNE_II, luckBonus(3.0, EquipmentSlot.MAINHAND))));
        quartz.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_II, FORTUNE_II, luckBonus(2.5, EquipmentSlot.MAINHAND))));
        quartz.add(new TraitDefinitionEntry(HOES, combine(EFF_II, FORTUNE_II, luckBonus(3.0, EquipmentSlot.MAINHAND))));
        // Quartz armour grants only damageLimit(5.0), so each serialized armour definition holds a
        // lone "custom" array.
        quartz.add(new TraitDefinitionEntry(HELMETS, damageLimit(5.0)));
        quartz.add(new TraitDefinitionEntry(CHESTPLATES, damageLimit(5.0)));
        quartz.add(new TraitDefinitionEntry(LEGGINGS, damageLimit(5.0)));
        quartz.add(new TraitDefinitionEntry(BOOTS, damageLimit(5.0)));
        traitMap.put(Items.f_42692_, quartz);

        // --- Amethyst ---
        List<TraitDefinitionEntry> amethyst = new ArrayList<>();
        amethyst.add(new TraitDefinitionEntry(SWORDS, magicDamageApply(0.10)));
        amethyst.add(new TraitDefinitionEntry(AXES, combine(magicDamageApply(0.10), EFF_I)));
        amethyst.add(new TraitDefinitionEntry(TRIDENT, combine(impaling(1), magicDamageApply(0.10))));
        amethyst.add(new TraitDefinitionEntry(BOWS, combine(power(1), PUNCH_I, allDamageBonus(0.015))));
        amethyst.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(1), PUNCH_I, allDamageBonus(0.015))));
        amethyst.add(new TraitDefinitionEntry(SHIELDS, knockbackResist(0.20)));
        amethyst.add(new TraitDefinitionEntry(PICKAXES, combine(EFF_I, luckBonus(2.0, EquipmentSlot.MAINHAND))));
        amethyst.add(new TraitDefinitionEntry(SHOVELS, combine(EFF_I, luckBonus(1.0, EquipmentSlot.MAINHAND))));
        amethyst.add(new TraitDefinitionEntry(HOES, combine(EFF_I, luckBonus(1.5, EquipmentSlot.MAINHAND))));
        // reflect20 is shared by the helmet and leggings, and reflect25 goes only to the
        // chestplate. The boots get their own damageReflect(0.15) further down.
        var reflect20 = damageReflect(0.20);
        var reflect25 = damageReflect(0.25);
        // thorns(1) supplies the enchantment and reflect20 the custom entry; merging them gives
        // one bundle per armour piece.
        amethyst.add(new TraitDefinitionEntry(HELMETS, combine(thorns(1), reflect20)));
        amethyst.add(new TraitDefinitionEntry(CHESTPLATES, combine(thorns(2), reflect25)));
        amethyst.add(new TraitDefinitionEntry(LEGGINGS, combine(thorns(1), reflect20)));
        amethyst.add(new TraitDefinitionEntry(BOOTS, damageReflect(0.15)));
        traitMap.put(Items.f_151049_, amethyst);

        // --- Lapis Lazuli ---
        List<TraitDefinitionEntry> lapis = new ArrayList<>();
        lapis.add(new TraitDefinitionEntry(SWORDS, combine(looting(1), expLooting(1.15), damageExec(0.0025))));
        lapis.add(new TraitDefinitionEntry(AXES, combine(looting(1), fortune(1), expLooting(1.15), damageExec(0.0025))));
        lapis.add(new TraitDefinitionEntry(TRIDENT, combine(looting(1), expLooting(1.15), damageExec(0.0025))));
        lapis.add(new TraitDefinitionEntry(BOWS, combine(power(2), flame(), PUNCH_I, expLooting(1.15))));
        lapis.add(new TraitDefinitionEntry(CROSSBOWS, combine(quickCharge(2), multishot(), PUNCH_I, expLooting(1.15))));
        // Lapis shields add a mainhand luck bonus on top of shieldDefense(1.0, 0.1). The shield
        // bundle already lists MAINHAND and OFFHAND armour entries itself.
        lapis.add(new TraitDefinitionEntry(SHIELDS, combine(luckBonus(1.0, EquipmentSlot.MAINHAND), shieldDefense(1.0, 0.1))));
        // Lapis tools get fortune and experience boost but no efficiency, unlike most other
        // materials' tool entries.
        lapis.add(new TraitDefinitionEntry(PICKAXES, combine(fortune(1), expLooting(1.15))));
        lapis.add(new TraitDefinitionEntry(SHOVELS, combine(fortune(1), expLooting(1.15))));
        lapis.add(new TraitDefinitionEntry(HOES, combine(fortune(1), expLooting(1.15))));
        var exp15 = expLooting(1.15);
        lapis.add(new TraitDefinitionEntry(HELMETS, combine(exp15, damageReduce(0.04))));
        lapis.add(new TraitDefinitionEntry(CHESTPLATES, combine(exp15, damageReduce(0.04))));
        lapis.add(new TraitDefinitionEntry(LEGGINGS, combine(exp15, damageReduce(0.04))));
        lapis.add(new TraitDefinitionEntry(BOOTS, combine(exp15, damageReduce(0.04))));
        traitMap.put(Items.f_42534_, lapis);

        // Starts one write per material. HashMap iteration order is unspecified, but each item has
        // its own registry name and so its own path, which means the order of writes does not
        // change the result.
        CompletableFuture<?>[] futures = traitMap.entrySet().stream()
                .map(entry -> generate(cache, entry.getKey(), entry.getValue()))
                .toArray(CompletableFuture[]::new);

        // The combined future completes when every per-file future completes and completes
        // exceptionally if any of them does. Items skipped in generate contribute an already
        // completed future.
        return CompletableFuture.allOf(futures);
    }

    // --- Helper to build Effects objects ---
    private static UpgradeEffectApplier.Effects efficiency(int level) {
        // Every enchantment helper returns a bundle whose first list holds exactly one
        // EnchantmentEntry (id string plus level), with empty attribute and custom lists. For
        // example, efficiency(2) serializes as {"enchantment":"minecraft:efficiency","level":2}.
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:efficiency", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects power(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:power", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects quickCharge(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:quick_charge", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects protection(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:protection", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects fireProtection(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:fire_protection", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects fireAspect(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:fire_aspect", level)),
                List.of(), List.of());
    }
    /**
     * Level is fixed at 1 because this helper takes no level argument. infinity, multishot and
     * channeling follow the same pattern.
     */
    private static UpgradeEffectApplier.Effects flame() {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:flame", 1)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects infinity() {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:infinity", 1)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects punch(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:punch", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects multishot() {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:multishot", 1)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects piercing(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:piercing", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects loyalty(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:loyalty", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects riptide(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:riptide", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects channeling() {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:channeling", 1)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects impaling(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:impaling", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects looting(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:looting", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects fortune(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:fortune", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects thorns(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:thorns", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects respiration(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:respiration", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects depthStrider(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:depth_strider", level)),
                List.of(), List.of());
    }
    private static UpgradeEffectApplier.Effects featherFalling(int level) {
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:feather_falling", level)),
                List.of(), List.of());
    }

    // Attribute helpers
    private static UpgradeEffectApplier.Effects attackDamage(double amount) {
        // Adds a flat amount with ADDITION (ordinal 0) in the MAINHAND slot. For example,
        // attackDamage(3.0) writes "amount": 3.0, "operation": 0.
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.attack_damage", amount, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND)),
                List.of());
    }
    /**
     * Uses MULTIPLY_TOTAL, so amounts act as fractions: attackSpeed(0.25) writes "amount": 0.25,
     * "operation": 2.
     */
    private static UpgradeEffectApplier.Effects attackSpeed(double amount) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.attack_speed", amount, AttributeModifier.Operation.MULTIPLY_TOTAL, EquipmentSlot.MAINHAND)),
                List.of());
    }
    /**
     * Always tied to MAINHAND, including for shields, unlike shieldDefense, which also lists
     * OFFHAND entries.
     */
    private static UpgradeEffectApplier.Effects knockbackResist(double amount) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.knockback_resistance", amount, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND)),
                List.of());
    }
    /**
     * Uses MULTIPLY_BASE (ordinal 1) and always the CHEST slot; use the slot overload below for
     * other armour pieces.
     */
    private static UpgradeEffectApplier.Effects movementSpeed(double amount) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.movement_speed", amount, AttributeModifier.Operation.MULTIPLY_BASE, EquipmentSlot.CHEST)),
                List.of());
    }
    private static UpgradeEffectApplier.Effects movementSpeed(double amount, EquipmentSlot slot) {
        // Same as movementSpeed(double), but tied to the given armor piece's slot.
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.movement_speed", amount, AttributeModifier.Operation.MULTIPLY_BASE, slot)),
                List.of());
    }
    /**
     * Adds flat armour in whatever slot the caller passes. Every call in this class passes the
     * slot that matches the armour piece being defined.
     */
    private static UpgradeEffectApplier.Effects armorBonus(double amount, EquipmentSlot slot) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor", amount, AttributeModifier.Operation.ADDITION, slot)),
                List.of());
    }
    private static UpgradeEffectApplier.Effects luckBonus(double amount, EquipmentSlot slot) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.luck", amount, AttributeModifier.Operation.ADDITION, slot)),
                List.of());
    }
    /**
     * The same pattern as armorBonus but on armor_toughness. Only netherite armour calls it, with
     * amounts 2.0 or 3.0.
     */
    private static UpgradeEffectApplier.Effects armorToughness(double amount, EquipmentSlot slot) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor_toughness", amount, AttributeModifier.Operation.ADDITION, slot)),
                List.of());
    }

    // Custom effect helpers
    private static UpgradeEffectApplier.Effects damageReduce(double value) {
        // Each call builds a new params object holding one "value" number, so no two bundles share
        // mutable JSON. For example, damageReduce(0.03) serializes as a custom object with the
        // type string from AshesModLoader.res("damage_reduce") plus "value": 0.03.
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_reduce"), json)));
    }
    /**
     * Shares the damageReduce layout: one "value" param under a different custom effect type.
     */
    private static UpgradeEffectApplier.Effects damageReflect(double value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_reflect"), json)));
    }
    private static UpgradeEffectApplier.Effects damageLimit(double value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_limit"), json)));
    }
    /**
     * Passes an empty JsonObject, so the serialized entry has only its "type" field.
     */
    private static UpgradeEffectApplier.Effects fireResistance() {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("fire_resistance"), new JsonObject())));
    }
    private static UpgradeEffectApplier.Effects damageBonus(double value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_bonus"), json)));
    }
    /**
     * Builds an empty params object of its own; bypassesAdaptation does the same with its own
     * type.
     */
    private static UpgradeEffectApplier.Effects bypassesArmor() {
        JsonObject json = new JsonObject();
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("bypasses_armor"), json)));
    }
    private static UpgradeEffectApplier.Effects bypassesAdaptation() {
        JsonObject json = new JsonObject();
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("bypasses_adaptation"), json)));
    }
    /**
     * magicDamageApply, damageExec and damageBonus follow the same single "value" layout, so only
     * the type string tells them apart in the output.
     */
    private static UpgradeEffectApplier.Effects magicDamageApply(double value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("magic_damage_apply"), json)));
    }
    private static UpgradeEffectApplier.Effects damageExec(double value) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("damage_exec"), json)));
    }
    /**
     * The multiplier is stored under the shared "value" key, and the type is built from
     * "exp_boost". expLooting(1.15) writes "value": 1.15.
     */
    private static UpgradeEffectApplier.Effects expLooting(double multiplier) {
        JsonObject json = new JsonObject();
        json.addProperty("value", multiplier);
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(),
                List.of(new UpgradeEffectApplier.CustomEffectEntry(AshesModLoader.res("exp_boost"), json)));
    }
    /**
     * The only attribute helper whose id is not in the minecraft namespace. It always applies
     * MULTIPLY_TOTAL in the mainhand, for example "amount": 0.10, "operation": 2.
     */
    private static UpgradeEffectApplier.Effects allDamageBonus(double amount) {
        return new UpgradeEffectApplier.Effects(
                List.of(),
                List.of(new UpgradeEffectApplier.AttributeEntry("ashes:all_damage_bonus", amount, AttributeModifier.Operation.MULTIPLY_TOTAL, EquipmentSlot.MAINHAND)),
                List.of());
    }

    // Shield defense -- unbreaking plus armor and toughness on both mainhand and offhand
    private static UpgradeEffectApplier.Effects shieldDefense(double armor, double toughness) {
        // Produces one enchantment entry and four attribute entries: armour and toughness for
        // MAINHAND, then the same pair for OFFHAND. For example, shieldDefense(5.0, 2.0) writes
        // armor 5.0 and toughness 2.0 twice, once per hand, plus unbreaking at level 1.
        return new UpgradeEffectApplier.Effects(
                List.of(new UpgradeEffectApplier.EnchantmentEntry("minecraft:unbreaking", 1)),
                List.of(
                        new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor", armor, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND),
                        new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor_toughness", toughness, AttributeModifier.Operation.ADDITION, EquipmentSlot.MAINHAND),
                        new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor", armor, AttributeModifier.Operation.ADDITION, EquipmentSlot.OFFHAND),
                        new UpgradeEffectApplier.AttributeEntry("minecraft:generic.armor_toughness", toughness, AttributeModifier.Operation.ADDITION, EquipmentSlot.OFFHAND)
                ),
                List.of());
    }

    // Combine multiple Effects via mergeEffects
    private static UpgradeEffectApplier.Effects combine(UpgradeEffectApplier.Effects... effects) {
        // Wraps the varargs array with List.of, which throws NullPointerException if any argument
        // is null. Every bundle passed in must therefore be non-null.
        return UpgradeEffectApplier.mergeEffects(List.of(effects));
    }

    private CompletableFuture<?> generate(CachedOutput cache, Item item, List<TraitDefinitionEntry> definitions) {
        // The item's registry name supplies both folder and file name. Items with no registry key
        // are skipped and not written.
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);
        // On a missing name the method logs a warning and returns an already completed future, so
        // allOf in the caller still completes and the other materials are written.
        if (registryName == null) {
            AshesModLoader.LOGGER.warn("Cannot generate trait file for item with no registry name: {}", item);
            return CompletableFuture.completedFuture(null);
        }

        // The first component of the registry name becomes a folder under data/ashes/traits, and
        // the second component plus ".json" becomes the file name.
        Path outputPath = output.m_245114_()
                .resolve("data/ashes/traits")
                .resolve(registryName.m_135827_())
                .resolve(registryName.m_135815_() + ".json");

        // Build JSON manually.
        JsonObject root = new JsonObject();
        // Definitions are written in list order, so the JSON array follows the order the entries
        // were added for each material.
        JsonArray defsArray = new JsonArray();
        for (TraitDefinitionEntry def : definitions) {
            JsonObject defObj = new JsonObject();
            // An entry whose ingredient is null is still written, only without an "applicable"
            // key.
            if (def.applicable != null) {
                defObj.add("applicable", def.applicable.m_43942_());
            }
            defObj.add("effects", serializeEffects(def.effects));
            defsArray.add(defObj);
        }
        root.add("definitions", defsArray);

        // Hands the finished tree and its path to the DataProvider static helper along with the
        // cache, and returns that helper's future as this file's write.
        return DataProvider.m_253162_(cache, root, outputPath);
    }

    /**
     * Emits up to three arrays, "enchantments", "attributes" and "custom", and leaves out any
     * whose list is empty. A bundle with all three empty serializes as {}.
     */
    private JsonObject serializeEffects(UpgradeEffectApplier.Effects effects) {
        JsonObject obj = new JsonObject();
        if (!effects.enchantments().isEmpty()) {
            JsonArray arr = new JsonArray();
            for (UpgradeEffectApplier.EnchantmentEntry e : effects.enchantments()) {
                JsonObject ed = new JsonObject();
                ed.addProperty("enchantment", e.enchantment());
                ed.addProperty("level", e.level());
                arr.add(ed);
            }
            obj.add("enchantments", arr);
        }
        if (!effects.attributes().isEmpty()) {
            JsonArray arr = new JsonArray();
            for (UpgradeEffectApplier.AttributeEntry a : effects.attributes()) {
                JsonObject ad = new JsonObject();
                ad.addProperty("attribute", a.attribute());
                ad.addProperty("amount", a.amount());
                // The operation is written as its enum ordinal: ADDITION 0, MULTIPLY_BASE 1,
                // MULTIPLY_TOTAL 2. Any reader of these files has to map the numbers back in that
                // same order.
                ad.addProperty("operation", a.operation().ordinal());
                // The slot is written as the string returned by m_20751_, not as the enum constant
                // name.
                ad.addProperty("slot", a.slot().m_20751_());
                arr.add(ad);
            }
            obj.add("attributes", arr);
        }
        if (!effects.custom().isEmpty()) {
            JsonArray arr = new JsonArray();
            for (UpgradeEffectApplier.CustomEffectEntry ce : effects.custom()) {
                JsonObject cd = new JsonObject();
                // The type goes in first so that the params can sit beside it in the same object
                // and are not nested under it.
                cd.addProperty("type", ce.type().toString());
                // Params are copied flat into the same object, so {"value":0.05} gives {"type":…,
                // "value":0.05}. A param named "type" would replace the type written just above
                // it.
                for (Map.Entry<String, JsonElement> p : ce.params().entrySet()) {
                    cd.add(p.getKey(), p.getValue());
                }
                arr.add(cd);
            }
            obj.add("custom", arr);
        }
        return obj;
    }

    @Override
    public String m_6055_() {
        // Returns a fixed label for this provider, the same on every call.
        return "Ashes Trait Definitions";
    }
}
