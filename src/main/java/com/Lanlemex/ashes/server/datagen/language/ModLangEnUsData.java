/*
 * Builds the English (en_us) language table for the "ashes" namespace when Forge data generation
 * runs this provider. Forge calls addTranslations, and every line there hands one key and its
 * display text to an inherited add overload. Registered items, blocks, entities, enchantments and
 * effects get their keys from their own description ids, and potion keys come from
 * toolUtil.potionName. Tooltips, subtitles, death messages, JEI labels, advancements and messages
 * use literal keys. Each key may be added only once, because Forge's provider throws on a repeated
 * key, and each .get() needs its registry entry to exist when generation runs.
 */
package com.Lanlemex.ashes.server.datagen.language;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;
import com.Lanlemex.ashes.server.util.toolUtil;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Holds no fields of its own. All state is the key-to-text map in LanguageProvider, filled by
 * addTranslations and written out by the superclass after that method returns.
 */
public class ModLangEnUsData extends LanguageProvider{

    /**
     * Passes the pack output to the superclass along with the mod id "ashes" and the locale
     * "en_us". From these Forge places the generated file at assets/ashes/lang/en_us.json. The id
     * must be the namespace the registered objects live in, or the written keys will not match
     * what the game asks for.
     */
    public ModLangEnUsData(PackOutput output) {
        super(output, "ashes", "en_us");
    }

    /**
     * The superclass calls this once per generation run. Entries go into a map keyed by
     * translation key, so call order here does not shape the file and only groups related lines
     * for readers. Adding a key that is already present throws IllegalStateException and fails the
     * whole data run, so a new line must use a key not yet used anywhere below.
     */
    @Override
    protected void addTranslations() {
        // add(Item, String) takes its key from the item's description id. By default, an item
        // registered as ashes:example gets the key item.ashes.example. The maul items come from
        // ModMaulItems, not ModItems, so their keys follow whatever names that registry class
        // uses.
        this.add(ModMaulItems.IRON_MAUL.get(),"Iron Maul");
        this.add(ModMaulItems.GOLDEN_MAUL.get(),"Golden Maul");
        this.add(ModMaulItems.CINDER_IRON_MAUL.get(),"Cinder Iron Maul");
        this.add(ModMaulItems.DIAMOND_MAUL.get(),"Diamond Maul");
        this.add(ModMaulItems.NETHERITE_MAUL.get(),"Netherite Maul");
        this.add(ModMaulItems.ASHESITE_MAUL.get(),"Ashesite Maul");
        // This item shares its visible text with the ASH_ARROW entity at 133. That does not clash,
        // because one key is an item key and the other an entity key.
        this.add(ModItems.ASH_ARROW.get(),"Ash Arrow");
        this.add(ModItems.ASHES_BOW.get(),"Ashes Bow");
        this.add(ModItems.ASH_DUST.get(),"Ash Dust");
        this.add(ModItems.ASHES_SCRAP.get(),"Ashes Scrap");
        this.add(ModItems.ASHESITE_INGOT.get(),"Ashesite Ingot");

        // The magma cube egg is shown as "Quenched Magma Cube", matching the entity name at 132
        // and the subtitles from 219. A rename has to touch all three places so the player sees
        // one name.
        this.add(ModSpawnEggItems.ASHES_MAGMA_CUBE_SPAWN_EGG.get(),"Quenched Magma Cube Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_WITHER_SPAWN_EGG.get(),"Ashes Wither Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_ALLAY_SPAWN_EGG.get(),"Ashes Allay Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_CREEPER_SPAWN_EGG.get(),"Ashes Creeper Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG.get(),"Ashes Skeleton Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_WOLF_SPAWN_EGG.get(),"Ashes Wolf Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_WARDEN_SPAWN_EGG.get(),"Ashes Warden Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get(),"Ashes Roamer Spawn Egg");
        this.add(ModSpawnEggItems.ASHES_REAPER_SPAWN_EGG.get(),"Ashes Reaper Spawn Egg");

        // These four armor pieces and the tools from 54 make up the base Ashesite set. Their
        // scarlet counterparts from 75 are separate items with their own keys.
        this.add(ModItems.ASHESITE_HELMET.get(),"Ashesite Helmet");
        this.add(ModItems.ASHESITE_CHESTPLATE.get(),"Ashesite Chestplate");
        this.add(ModItems.ASHESITE_LEGGINGS.get(),"Ashesite Leggings");
        this.add(ModItems.ASHESITE_BOOTS.get(),"Ashesite Boots");
        // The two upgrade templates are different items, so they produce two different keys and
        // can share the same visible text without tripping the duplicate-key check.
        this.add(ModItems.ASHESITE_UPGRADE_TEMPLATE.get(),"Smithing Template");
        this.add(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get(),"Smithing Template");

        this.add(ModItems.ASHESITE_SWORD.get(),"Ashesite Sword");
        this.add(ModItems.ASHESITE_AXE.get(),"Ashesite Axe");

        // POTION_OF_ASHEN_BLOOD_REGENERATION here is an item with its own item key and the text
        // "Potion of Ashen Blood". It is a different key from the ASHEN_BLOOD_REGENERATION potion
        // names built from 106 onward.
        this.add(ModItems.ASHED_NETHER_STAR.get(),"Ashed Nether Star");
        this.add(ModItems.ASHES_CORE_SCRAP.get(),"Ashes Core Scrap");
        this.add(ModItems.ASH_BONE.get(),"Ashes Bone");
        this.add(ModItems.SCARLET_SHARD.get(),"Scarlet Shard");
        this.add(ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get(),"Potion of Ashen Blood");

        // The Cinder Iron ingot, armor and tools below all come from ModItems and follow the same
        // item-key rule as the lines above.
        this.add(ModItems.CINDER_IRON_INGOT.get(),"Cinder Iron Ingot");
        this.add(ModItems.CINDER_IRON_HELMET.get(),"Cinder Iron Helmet");
        this.add(ModItems.CINDER_IRON_CHESTPLATE.get(),"Cinder Iron Chestplate");
        this.add(ModItems.CINDER_IRON_LEGGINGS.get(),"Cinder Iron Leggings");
        this.add(ModItems.CINDER_IRON_BOOTS.get(),"Cinder Iron Boots");

        this.add(ModItems.CINDER_IRON_SWORD.get(),"Cinder Iron Sword");
        this.add(ModItems.CINDER_IRON_AXE.get(),"Cinder Iron Axe");
        this.add(ModItems.CINDER_IRON_SHOVEL.get(),"Cinder Iron Shovel");
        this.add(ModItems.CINDER_IRON_PICKAXE.get(),"Cinder Iron Pickaxe");
        this.add(ModItems.CINDER_IRON_HOE.get(),"Cinder Iron Hoe");

        // Scarlet variants keep the base item's name and add a " - Scarlet" suffix. The maul at 82
        // is read from ModMaulItems even though it sits in this group.
        this.add(ModItems.SCARLET_ASHESITE_AXE.get(),"Ashesite Axe - Scarlet");
        this.add(ModItems.SCARLET_ASHESITE_HELMET.get(),"Ashesite Helmet - Scarlet");
        this.add(ModItems.SCARLET_ASHESITE_CHESTPLATE.get(),"Ashesite Chestplate - Scarlet");
        this.add(ModItems.SCARLET_ASHESITE_LEGGINGS.get(),"Ashesite Leggings - Scarlet");
        this.add(ModItems.SCARLET_ASHESITE_BOOTS.get(),"Ashesite Boots - Scarlet");
        this.add(ModItems.SCARLET_ASHES_BOW.get(),"Ashes Bow - Scarlet");
        this.add(ModItems.SCARLET_ASHESITE_SWORD.get(),"Ashesite Sword - Scarlet");
        this.add(ModMaulItems.SCARLET_ASHESITE_MAUL.get(),"Ashesite Maul - Scarlet");

        // The tooltip text for this item is added under literal keys at 371–378, separately from
        // this display name.
        this.add(ModItems.EROSION_BRAND.get(), "Erosion Brand");

        // Both keys map to empty text. Any component that looks them up resolves to a real entry
        // and shows nothing, rather than showing the raw key.
        this.add("entity.ashes.empty_text","");
        this.add("normal.ashes.empty_text","");

        // Each potion gets four names from toolUtil.potionName with the indexes 0 through 3. The
        // English text here pairs 0 with the drinkable form, 1 with splash, 2 with lingering and 3
        // with the arrow. That pairing only holds if potionName returns the key of that same form
        // for each index. If two indexes returned one key, the second add would throw.
        this.add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), 0),"Ultimate Experience");
        this.add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), 1),"Splash Potion of Ultimate Experience");
        this.add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), 2),"Lingering Potion of Ultimate Experience");
        this.add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), 3),"Arrow of Ultimate Experience");
        // Ash Erosion appears in three potion registrations: base, LONG_ and STRONG_. That gives
        // twelve keys, and the text carries a "Long" or "Strong" prefix to match each
        // registration.
        this.add(toolUtil.potionName(ModPotion.ASH_EROSION.get(), 0),"Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.ASH_EROSION.get(), 1),"Splash Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.ASH_EROSION.get(), 2),"Lingering Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.ASH_EROSION.get(), 3),"Arrow of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(), 0),"Long Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(), 1),"Long Splash Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(), 2),"Long Lingering Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(), 3),"Long Arrow of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(), 0),"Strong Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(), 1),"Strong Splash Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(), 2),"Strong Lingering Potion of Ash Erosion");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(), 3),"Strong Arrow of Ash Erosion");

        // Same twelve-entry pattern for the Ashen Blood Regeneration potion and its LONG_ and
        // STRONG_ registrations.
        this.add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(), 0),"Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(), 1),"Splash Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(), 2),"Lingering Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(), 3),"Arrow of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(), 0),"Long Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(), 1),"Long Splash Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(), 2),"Long Lingering Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(), 3),"Long Arrow of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(), 0),"Strong Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(), 1),"Strong Splash Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(), 2),"Strong Lingering Potion of Ashen Blood Regeneration");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(), 3),"Strong Arrow of Ashen Blood Regeneration");

        // Same twelve-entry pattern again for Ash Burning. Each new potion registration needs all
        // four indexes, or that form shows a raw key in game.
        this.add(toolUtil.potionName(ModPotion.ASH_BURNING.get(), 0),"Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.ASH_BURNING.get(), 1),"Splash Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.ASH_BURNING.get(), 2),"Lingering Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.ASH_BURNING.get(), 3),"Arrow of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(), 0),"Long Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(), 1),"Long Splash Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(), 2),"Long Lingering Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(), 3),"Long Arrow of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(), 0),"Strong Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(), 1),"Strong Splash Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(), 2),"Strong Lingering Potion of Ash Burning");
        this.add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(), 3),"Strong Arrow of Ash Burning");

        // add(EntityType, String) keys each name by the entity type's description id, which by
        // default is entity.<namespace>.<path>. These names cover mobs and projectiles alike.
        this.add(ModEntities.ASHES_MAGMA_CUBE.get(),"Quenched Magma Cube");
        this.add(ModEntities.ASH_ARROW.get(),"Ash Arrow");
        this.add(ModEntities.THROWN_MAUL.get(),"Thrown Maul");
        this.add(ModEntities.THROWN_CINDER_IRON_INGOT.get(),"Thrown Cinder Iron Ingot");
        this.add(ModEntities.THROWN_ASHESITE_INGOT.get(),"Thrown Ashesite Ingot");
        this.add(ModEntities.ASHES_WITHER.get(),"Ashes Wither");
        this.add(ModEntities.ASHES_WITHER_SKULL.get(),"Ashes Wither Skull");
        // This entity type is named plainly "Falling Block", with no mod prefix in the visible
        // text.
        this.add(ModEntities.MISC_FALLING_BLOCK_ENTITY.get(),"Falling Block");
        this.add(ModEntities.ASHES_ALLAY.get(),"Ashes Allay");
        this.add(ModEntities.ASHES_CREEPER.get(),"Ashes Creeper");
        this.add(ModEntities.ASHES_SKELETON.get(),"Ashes Skeleton");
        this.add(ModEntities.ASHES_WOLF.get(),"Ashes Wolf");
        this.add(ModEntities.ASHES_WARDEN.get(),"Ashes Warden");
        this.add(ModEntities.ASHES_GLOW_BALL.get(),"Ashes Glow Ball");
        this.add(ModEntities.LARGE_ASHES_GLOW_BALL.get(),"Large Ashes Glow Ball");
        this.add(ModEntities.ASHES_ROAMER.get(),"Ashes Roamer");
        this.add(ModEntities.ASHES_REAPER.get(),"Ashes Reaper");
        // The floor and wall skull blocks are separate blocks with separate keys. Both get the
        // same text so the head reads the same wherever it is placed.
        this.add(ModBlocks.ASHES_CREEPER_SKULL.get(),"Ashes Creeper's Head");
        this.add(ModBlocks.WALL_ASHES_CREEPER_SKULL.get(),"Ashes Creeper's Head");
        this.add(ModBlocks.ASHES_SKELETON_SKULL.get(),"Ashes Skeleton's Head");
        this.add(ModBlocks.WALL_ASHES_SKELETON_SKULL.get(),"Ashes Skeleton's Head");
        // add(Block, String) keys by the block's description id, by default
        // block.<namespace>.<path>.
        this.add(ModBlocks.ASHESITE_BLOCK.get(),"Ashesite Block");
        this.add(ModBlocks.ASHES_SMITHING_TABLE.get(),"Ashes Smithing Table");
        this.add(ModBlocks.ASHES_FIRE_BLOCK.get(),"Ashes Fire");
        this.add(ModBlocks.ASHESRACK.get(),"Ashesrack");
        this.add(ModBlocks.ASHES_LIGHT.get(),"Ashes Light");
        this.add(ModBlocks.ASHES_IRON_ORE.get(),"Ashes Iron Ore");
        this.add(ModBlocks.ASHES_GOLD_ORE.get(),"Ashes Gold Ore");
        this.add(ModBlocks.ASHES_DIAMOND_ORE.get(),"Ashes Diamond Ore");
        // The scarlet stone entries follow a growth series, budding block, small, medium and large
        // bud, then cluster, and each needs its own name.
        this.add(ModBlocks.SCARLET_STONE.get(),"Scarlet Stone Block");
        this.add(ModBlocks.BUDDING_SCARLET_STONE.get(),"Budding Scarlet Stone");
        this.add(ModBlocks.SMALL_SCARLET_STONE_BUD.get(),"Small Scarlet Stone Bud");
        this.add(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get(),"Medium Scarlet Stone Bud");
        this.add(ModBlocks.LARGE_SCARLET_STONE_BUD.get(),"Large Scarlet Stone Bud");
        this.add(ModBlocks.SCARLET_STONE_CLUSTER.get(),"Scarlet Stone Cluster");
        this.add(ModBlocks.POINTED_SCARLET_STONE.get(),"Pointed Scarlet Stone");
        this.add(ModBlocks.ASHES_DIRT.get(),"Ashes Dirt");
        this.add(ModBlocks.ASHES_TUFF.get(),"Ashes Tuff");
        this.add(ModBlocks.WITHER_GRASS.get(),"Wither Grass");
        this.add(ModBlocks.RAW_ASHES_ORE.get(),"Raw Ashes Ore");
        this.add(ModBlocks.VOID_ROCK.get(),"Void Rock");
        this.add(ModBlocks.ASHES_CORE_DIRT.get(),"Ashes Core Dirt");
        this.add(ModBlocks.ASHES_SHRIEKER_BLOCK.get(),"Ashes Shrieker");
        this.add(ModBlocks.CINDER_IRON_BLOCK.get(),"Cinder Iron Block");

        // These literal keys live under "jei." and are looked up by the JEI integration code by
        // exact string. The %s in the level line is filled with the required level, so a value of
        // 3 reads "Required Level: 3".
        this.add("jei.tooltip.ashes.nbt_required","Required NBT");
        this.add("jei.category.ashes.nbt_smithing","Ashes Smithing Table (NBT Smithing)");
        this.add("jei.category.ashes.trait","Ashes Smithing Table (Trait Smithing)");
        this.add("jei.tooltip.ashes.smithing_level_required","Required Level: %s");

        // add(Enchantment, String) names the enchantment by its description id. The next line
        // builds a second key from the same enchantment for its description text.
        this.add(ModEnchantments.ASHES_THORNS.get(),"Ashes Thorns");
        // The description key is whatever string m_44704_() returns with ".desc" appended. Because
        // it is derived from the enchantment rather than typed out, it stays tied to that
        // enchantment's key.
        this.add(ModEnchantments.ASHES_THORNS.get().m_44704_() + ".desc","Chance to reflect damage and inflict Ash Erosion or Ash Burning on the attacker");
        this.add(ModEnchantments.MAUL_STUN_SMASH.get(),"Stunning Smash");
        this.add(ModEnchantments.MAUL_STUN_SMASH.get().m_44704_() + ".desc","Stuns the target on attack, and increase the overall base damage");
        this.add(ModEnchantments.MAUL_EXPLODE.get(),"Explosive Maul");
        this.add(ModEnchantments.MAUL_EXPLODE.get().m_44704_() + ".desc","When the thrown maul hits the ground or an entity, it creates an explosion at the impact point");
        this.add(ModEnchantments.THUNDER_ECHO.get(),"Thunder Echo");
        this.add(ModEnchantments.THUNDER_ECHO.get().m_44704_() + ".desc","When the thrown maul hits the ground or an entity, it summons multiple lightning bolts at the impact point (spreading outward from the center, striking indiscriminately)");
        this.add(ModEnchantments.MAUL_LOYALTY.get(),"Maul Loyalty");
        this.add(ModEnchantments.MAUL_LOYALTY.get().m_44704_() + ".desc","Causes thrown mauls to return to the player's hand.");
        this.add(ModEnchantments.CINDER_WARD.get(),"Cinder Ward");
        this.add(ModEnchantments.CINDER_WARD.get().m_44704_() + ".desc","When taking fatal damage, retain 1 health and deduct overflow damage from armor durability based on enchantment level (shared among worn pieces). If durability is insufficient, the armor is destroyed and death is prevented once");
        this.add(ModEnchantments.EROSION_FIRE.get(),"Erosion Fire");
        // The Erosion Fire name is added here and its description at 197, after the Scarlet Curse
        // lines. The map keys them apart, so this order changes nothing in the file.
        this.add(ModEnchantments.SCARLET_CURSE.get(),"Scarlet Curse");
        this.add(ModEnchantments.SCARLET_CURSE.get().m_44704_() + ".desc","Applies Scarlet Laceration to the target. Permanently reduces max health of non-player. Deals bleeding damage to players. The attacker also suffers damage and Scarlet Laceration");
        this.add(ModEnchantments.EROSION_FIRE.get().m_44704_() + ".desc","When attacking a mob, forcibly apply Ash Erosion (or Ash Burning on ash mobs) and set it on fire, stacking effect levels and durations. The user also has a chance to be backfired – higher levels increase both effect potency and backlash chance");

        // Effect descriptions use the suffix ".description" on the string from m_19481_(), not the
        // ".desc" used for enchantments. Whatever reads these must ask with that exact suffix.
        this.add(ModEffects.EFFECT_ASH_BURNING.get(),"Ash Burning");
        this.add(ModEffects.EFFECT_ASH_BURNING.get().m_19481_() + ".description","Sets the target on fire and deals damage over time, reducing defense and increasing vulnerability. Fire damage is massively amplified when the target is in water or rain");
        this.add(ModEffects.EFFECT_SCARLET_LACERATION.get(),"Scarlet Laceration");
        this.add(ModEffects.EFFECT_SCARLET_LACERATION.get().m_19481_() + ".description","Causes the target to continuously lose health, reduces healing efficiency, and prevents Regeneration effects from being applied");
        this.add(ModEffects.EFFECT_STUN.get(),"Stun");
        this.add(ModEffects.EFFECT_STUN.get().m_19481_() + ".description","Prevents the target from performing any actions or moving");
        this.add(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(),"Ashen Blood Regeneration");
        this.add(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get().m_19481_() + ".description","Boosts multiple attributes, heals over time, removes negative effects, enhances damage output, and reduces incoming damage");
        this.add(ModEffects.EFFECT_ASH_EROSION.get(),"Ash Erosion");
        this.add(ModEffects.EFFECT_ASH_EROSION.get().m_19481_() + ".description","Deals damage over time based on max health, weakens attributes and defenses, blocks healing, cannot be removed by milk, and executes at low health. Fire damage is massively increased in wet environments");

        //Items

        this.add("subtitles.ashes.mace.hit","Mace: Smash");
        // Subtitle keys are plain strings that only show up when a sound definition names them as
        // its subtitle. The normal and heavy ground-smash keys share one text, so the player sees
        // the same caption for both.
        this.add("subtitles.ashes.mace.hit_ground","Mace: Smash the ground");
        this.add("subtitles.ashes.mace.hit_ground.heavy","Mace: Smash the ground");

        //Entities

        this.add("subtitles.ashes.ashes_magma_cube.hurt", "Quenched Magma Cube hurts");
        // The small magma cube gets its own hurt, squish and death keys, but the text is the same
        // as for the large one. Only the large cube has a jump subtitle.
        this.add("subtitles.ashes.ashes_magma_cube.squish", "Quenched Magma Cube squishy");
        this.add("subtitles.ashes.ashes_magma_cube.death", "Quenched Magma Cube dies");
        this.add("subtitles.ashes.small_ashes_magma_cube.hurt", "Quenched Magma Cube hurts");
        this.add("subtitles.ashes.small_ashes_magma_cube.squish", "Quenched Magma Cube squishy");
        this.add("subtitles.ashes.small_ashes_magma_cube.death", "Quenched Magma Cube dies");
        this.add("subtitles.ashes.ashes_magma_cube.jump", "Quenched Magma Cube jumps");
        this.add("subtitles.ashes.ashes_creeper.hurt", "Ashes Creeper hurts");
        this.add("subtitles.ashes.ashes_creeper.death", "Ashes Creeper dies");
        // Ashes Wither subtitles cover hurt, idle, shoot, death and spawn. Each is a separate key
        // under subtitles.ashes.ashes_wither.
        this.add("subtitles.ashes.ashes_wither.hurt", "Ashes Wither hurts");
        this.add("subtitles.ashes.ashes_wither.idle", "Ashes Wither angers");
        this.add("subtitles.ashes.ashes_wither.shoot", "Ashes Wither attacks");
        this.add("subtitles.ashes.ashes_wither.death", "Ashes Wither dies");
        this.add("subtitles.ashes.ashes_wither.spawn", "Ashes Wither released");
        this.add("subtitles.ashes.ashes_skeleton.idle", "Ashes Skeleton rattles");
        this.add("subtitles.ashes.ashes_skeleton.hurt", "Ashes Skeleton hurts");
        this.add("subtitles.ashes.ashes_skeleton.step", "Ashes Skeleton steps");
        this.add("subtitles.ashes.ashes_skeleton.death", "Ashes Skeleton dies");
        // The reaper's four subtitle keys mirror the skeleton's set just above, with the same
        // actions and different names.
        this.add("subtitles.ashes.ashes_reaper.idle", "Ashes Reaper rattles");
        this.add("subtitles.ashes.ashes_reaper.hurt", "Ashes Reaper hurts");
        this.add("subtitles.ashes.ashes_reaper.step", "Ashes Reaper steps");
        this.add("subtitles.ashes.ashes_reaper.death", "Ashes Reaper dies");
        this.add("subtitles.ashes.ashes_allay.idle", "Ashes Allay vexes");
        this.add("subtitles.ashes.ashes_allay.death", "Ashes Allay dies");
        this.add("subtitles.ashes.ashes_allay.charge", "Ashes Allay shrieks");
        this.add("subtitles.ashes.ashes_allay.hurt", "Ashes Allay hurts");
        this.add("subtitles.ashes.ashes_roamer.idle", "Ashes Roamer vwoops");
        this.add("subtitles.ashes.ashes_roamer.death", "Ashes Roamer dies");
        this.add("subtitles.ashes.ashes_roamer.hurt", "Ashes Roamer hurts");
        // The wolf has the widest set of subtitle keys. A sound that lacks a key here shows no
        // caption text from this file.
        this.add("subtitles.ashes.ashes_wolf.howl", "Ashes Wolf howls");
        this.add("subtitles.ashes.ashes_wolf.bark", "Ashes Wolf barks");
        this.add("subtitles.ashes.ashes_wolf.death", "Ashes Wolf dies");
        this.add("subtitles.ashes.ashes_wolf.growl", "Ashes Wolf angers");
        this.add("subtitles.ashes.ashes_wolf.hurt", "Ashes Wolf hurts");
        this.add("subtitles.ashes.ashes_wolf.step", "Ashes Wolf steps");
        this.add("subtitles.ashes.ashes_wolf.pant", "Ashes Wolf pants");
        this.add("subtitles.ashes.ashes_wolf.shake", "Ashes Wolf shakes");
        this.add("subtitles.ashes.ashes_wolf.whine", "Ashes Wolf whines");
        // This key has no mob segment, unlike the per-mob subtitle keys around it. Code that plays
        // the sound must name it exactly as written.
        this.add("subtitles.ashes.ashes_blast", "Ashes Blast shoots");
        this.add("subtitles.ashes.ashes_shrieker.shriek", "Ashes Shrieker shrieks");
        // The warden subtitles run from agitated to tendril_clicks, one key per sound event.
        // Several share wording patterns but each key is distinct.
        this.add("subtitles.ashes.ashes_warden.agitated", "Ashes Warden groans angrily");
        this.add("subtitles.ashes.ashes_warden.ambient", "Ashes Warden whines");
        this.add("subtitles.ashes.ashes_warden.angry", "Ashes Warden rages");
        this.add("subtitles.ashes.ashes_warden.attack_impact", "Ashes Warden lands hit");
        this.add("subtitles.ashes.ashes_warden.death", "Ashes Warden dies");
        this.add("subtitles.ashes.ashes_warden.dig", "Ashes Warden digs");
        this.add("subtitles.ashes.ashes_warden.emerge", "Ashes Warden emerges");
        this.add("subtitles.ashes.ashes_warden.heartbeat", "Ashes Warden's heart beats");
        this.add("subtitles.ashes.ashes_warden.hurt", "Ashes Warden hurts");
        this.add("subtitles.ashes.ashes_warden.listening", "Ashes Warden takes notice");
        this.add("subtitles.ashes.ashes_warden.listening_angry", "Ashes Warden takes notice angrily");
        this.add("subtitles.ashes.ashes_warden.nearby_close", "Ashes Warden approaches");
        this.add("subtitles.ashes.ashes_warden.nearby_closer", "Ashes Warden advances");
        this.add("subtitles.ashes.ashes_warden.nearby_closest", "Ashes Warden draws close");
        this.add("subtitles.ashes.ashes_warden.roar", "Ashes Warden roars");
        this.add("subtitles.ashes.ashes_warden.sniff", "Ashes Warden sniffs");
        this.add("subtitles.ashes.ashes_warden.sonic_boom", "Ashes Warden booms");
        this.add("subtitles.ashes.ashes_warden.sonic_charge", "Ashes Warden charges");
        this.add("subtitles.ashes.ashes_warden.step", "Ashes Warden steps");
        this.add("subtitles.ashes.ashes_warden.tendril_clicks", "Ashes Warden's tendrils click");

        //Death_Message

        this.add("death.attack.ashes_damage","%1$s turned to ashes.");
        // Death messages use death.attack.<id>, plus a .player variant that the game picks when a
        // killer is known. %1$s is the victim. These .player texts omit %2$s, so the killer's name
        // does not appear.
        this.add("death.attack.ashes_damage.player","%1$s turned to ashes.");
        this.add("death.attack.bleeding","%1$s died from losing too much blood");
        this.add("death.attack.bleeding.player","%1$s died from losing too much blood");
        this.add("death.attack.maul_smash", "%1$s was smashed by a mace.");
        // This variant uses %2$s for the killer. With victim A and killer B it reads "A was
        // smashed by B with a mace."
        this.add("death.attack.maul_smash.player", "%1$s was smashed by %2$s with a mace.");

        //Tooltip

        this.add("item.ashes_maul_lore.desc3","Right-click on the ground to perform a wide-area slam attack (%ss cooldown)");
        // The scarlet maul lore lines are separate keys, desc0 to desc2. The text at 292 has a
        // plain "35%" with no placeholder, so no argument is expected for it.
        this.add("item.scarlet_maul_lore.desc0", "Ranged slam attacks apply Scarlet Laceration to affected enemies");
        this.add("item.scarlet_maul_lore.desc1", "Melee hits have a 35% chance to additionally apply Scarlet Laceration");
        // Takes two arguments in order: a health percentage formatted %.1f, then a cooldown for
        // %s. With 30.0 and 10 it reads "When at or below 30.0% health, the next attack steals
        // health from the target (10s cooldown)". The %% gives a literal percent sign.
        this.add("item.scarlet_maul_lore.desc2", "When at or below %.1f%% health, the next attack steals health from the target (%ss cooldown)");

        // %.1f rounds to one decimal and %% adds the percent sign. A value of 12.34 shows as
        // "+12.3% Critical Damage".
        this.add("item.maul_crit_damage.desc","+%.1f%% Critical Damage");
        this.add("item.maul_thrown_damage_bonus.desc","+%.1f%% Thrown Damage Bonus");

        // These two lines act as headers above the effect lines that follow them in tooltips. They
        // are keys of their own, separate from the effects.
        this.add("item.armor_effects.desc0","When wearing at least one piece of equipment:");
        this.add("item.equ.desc","Strengthen:");
        // The keys are spelled "scarclet", and the reading code must use that exact spelling. The
        // texts here have fixed numbers, except 301, which takes a health threshold and a heal
        // ratio, in that order.
        this.add("item.scarclet_armor_effects.desc0", "Increases final damage taken by 50%");
        this.add("item.scarclet_armor_effects.desc1", "When health is below %.1f%%, attacking restores health equal to %.1f%% of damage dealt");
        this.add("item.scarclet_armor_effects.desc2", "Adds Ashen Blood Regeneration on top of existing Fire Immunity");
        this.add("item.scarclet_armor_effects.desc3", "Reduces the damage cap percentage per hit by 5%");
        this.add("item.scarlet_equment_lore.desc", "Increases existing bonus attributes");

        // The sword and axe lines each take one %.1f value for the share of health consumed per
        // attack.
        this.add("item.scarlet_sword_lore.desc", "Consumes %.1f%% of your health on attack to increase damage dealt");
        this.add("item.scarlet_axe_lore.desc", "Consumes %.1f%% of your health on attack to increase damage dealt; if you have Weakness, it is inverted instead");
        this.add("item.scarlet_bow_lore.desc", "Arrow hits additionally apply Scarlet Laceration");


        // The nether star lore is split into a short line and desc0 to desc6. Each line is its own
        // key, so a line only appears where the tooltip code asks for that exact key.
        this.add("item.ashed_nether_star.short_desc","Tempered by ash, the Nether Star cycles slowly between pale white and deep black……");
        this.add("item.ashed_nether_star.desc0","A Nether Star tempered by ash—its color is no longer fixed, but slowly shifts from pale white to deep black, then cycles back.");
        this.add("item.ashed_nether_star.desc1","This rhythm feels like it is breathing—a cadence suspended between life and death.");
        this.add("item.ashed_nether_star.desc2","Its internal energy has been compressed to the extreme, yet it still pulses slowly.");
        this.add("item.ashed_nether_star.desc3","Some say it is the ultimate trophy obtained only by defeating the Ashes Wither.");
        this.add("item.ashed_nether_star.desc4","At the Ashes Smithing Table, it can elevate an item to unprecedented heights.");
        this.add("item.ashed_nether_star.desc5","Others claim that combined with other materials, it can forge something of legend.");
        this.add("item.ashed_nether_star.desc6","No matter how it is used, its power can only be wielded by those who have truly defeated the Ashes Wither.");

        // Same layout for the skull lore: a short line and numbered lines desc0 to desc6, each
        // under its own key.
        this.add("item.ashes_skull.short_desc","Its hollow eye sockets pulsate with a silent white glow……");
        this.add("item.ashes_skull.desc0","This skull emits a steady white glow from its eyes—neither ghostly phosphorescence nor magical residue, but something far more primal.");
        this.add("item.ashes_skull.desc1","It comes from the Ashes Skeletons, fearsome creatures that roam the lands of ash.");
        this.add("item.ashes_skull.desc2","Their bones are harder than steel, and their arrows tear through defenses, dragging you into the corrosion of ash.");
        this.add("item.ashes_skull.desc3","This skull is one of the few remnants they leave behind—dropped rarely, as if they deliberately preserve something within it.");
        this.add("item.ashes_skull.desc4","If you place it in a specific structure, it will resonate with the surrounding ash.");
        this.add("item.ashes_skull.desc5","The structure can be built using either the Wither's summoning base or Ashes Dirt—both materials are accepted.");
        this.add("item.ashes_skull.desc6","When the structure is complete, it will summon an ancient presence far beyond any Ashes Skeleton. You had better be prepared.");

        this.add("item.ashes.ashes_bow.desc","Converts shot arrows into ash arrows, which are non-recoverable");

        // Single-value percentage lines. 333 uses %s, so the level is inserted as given, with no
        // decimal formatting.
        this.add("item.special_damage_reduce.desc", "+%.1f%% Special Damage Reduction");
        this.add("item.normal_damage_reduce.desc", "+%.1f%% Damage Reduction");
        this.add("item.equipment_level.desc", "Lv.%s");
        this.add("item.armor_effects.desc","When wearing full set:");
        this.add("item.ashes_armor_effects.desc0", "+%.1f%% Damage Bonus (calculated by the highest level of armor)");
        this.add("item.cinder_iron_armor_effects.desc0", "+%.1f%% Damage Bonus");
        this.add("item.cinder_iron_armor_effects.desc1", "+%.1f%% All Damage Reduction");
        this.add("item.cinder_iron_armor_effects.desc2", "Increase All Damage Reduction by an additional %.1f%%");

        // §e switches the following text to yellow and §r resets formatting, so only "SHIFT" is
        // colored. Both codes must stay in the string for the reset to apply.
        this.add("item.hold_shift_show.desc","Hold [§eSHIFT§r] to show more");
        this.add("item.ashes_armor_effects.desc1", "Fire Immunity");
        this.add("item.ashes_armor_effects.desc2", "Additional 60% damage reduction (except special damage)");
        this.add("item.ashes_armor_effects.desc3", "Gain higher special damage reduction");
        this.add("item.ashes_armor_effects.desc4", "Extremely resistant to damage caused by cactus");

        this.add("item.ashesite_ingot.desc","The essential material for crafting Ashesite equipment. It seems to have other uses besides that...");

        this.add("item.equipment_damage_bonus.desc", "+%.1f%% Damage Bonus");
        // Takes three %.1f values in order: share of current damage, share of the target's missing
        // health, and share of its max health. With 10, 5 and 2 it reads "Deals 10.0% of current
        // damage, plus 5.0% of target's missing health and 2.0% of target's max health as extra
        // damage".
        this.add("item.equipment_extra_damage.desc", "Deals %.1f%% of current damage, plus %.1f%% of target's missing health and %.1f%% of target's max health as extra damage");
        this.add("item.equipment_effect.desc", "Applies Ash Erosion on hit (%ss cooldown)");

        // The sword and axe lore keys put the index before ".desc" (lore0.desc), unlike the maul
        // keys at 363, which end in .desc0. Each reader must use its own pattern.
        this.add("item.ashes_sword_lore0.desc", "Attacks bypass armor. When not wearing full Ashesite equipment, increase damage bonus by 30% (otherwise only increase by 5%)");
        this.add("item.ashes_sword_lore1.desc", "Aerial Strike: Fall distance and movement speed increase damage");
        this.add("item.ashes_axe_lore0.desc", "+%.1f%% Critical Hit Rate");
        this.add("item.ashes_axe_lore1.desc", "Critical hit damage increased by an additional 40%, and attacks bypass armor");
        this.add("item.ashes_axe_lore2.desc", "Final Smash: Fall damage scales damage, 250% Damage Bonus, splash damage");
        this.add("item.cinder_iron_ingot.desc","Advanced iron equipment material, necessary for crafting Cinder Iron Equipment. It seems to have other uses besides that...");

        // Only lore0 takes a value. The 50% and the four arrows in the next two lines are fixed
        // text.
        this.add("item.ashes_bow_lore0.desc", "Increase base attack by %.1f%% per arrow");
        this.add("item.ashes_bow_lore1.desc", "The base attack of each arrow is increased by 50% of the attacker's attack");
        this.add("item.ashes_bow_lore2.desc", "Final Volley: 4 arrows, spread");

        // desc0 takes a cooldown for %s and desc1 a fluctuation for %.1f. With 15.0, desc1 reads
        // "Damage fluctuates ±15.0%".
        this.add("item.ashes_maul_lore.desc0", "Applies Weakness to ashes mobs (%ss cooldown)");
        this.add("item.ashes_maul_lore.desc1", "Damage fluctuates ±%.1f%%, even-numbered damage triggers double strike");
        this.add("item.ashes_maul_lore.desc2", "Berserk: Gain Strength on attack (stackable); if you have Weakness, remove it and add its level to Strength");

        // %d needs an integer number of seconds. A decimal value does not match the %d conversion.
        this.add("item.ashes.ultimate_experience.lore.autor", "—————————————— A failed brew from some alchemist");
        this.add("item.ashes.ultimate_experience.lore.cant_brew_for_survival_mode","* Brewing materials cannot be obtained naturally in Survival Mode");
        this.add("item.ashes.ultimate_experience.lore.main","Experience the most agonizing %d seconds of your life");

        // The erosion brand lines take different counts of values: desc0 and desc1 take two each,
        // desc3 takes one, desc4 takes three, and debuff takes two. Callers must pass them in the
        // order the text reads.
        this.add("item.erosion_brand.when_equip","When worn:");
        this.add("item.erosion_brand.desc0","Damage taken is reduced by %.1f%%; if the attack originates from ashes mobs, the reduction increases to %.1f%%");
        this.add("item.erosion_brand.desc1","Damage dealt is increased by %.1f%%; if the target is ashes mob, the increases is %.1f%%");
        this.add("item.erosion_brand.desc2","During an attack, if the target is already afflicted with an Ash Burning(non-ashes mobs)/a Weakness(ashes mobs) effect, extend that effect's duration; otherwise, apply a Level 1 Ash Burning/Weakness lasting 2 seconds");
        this.add("item.erosion_brand.desc3","If you are afflicted with an Ash Erosion of level 2 or higher, remove that effect and restore %.1f%% of your maximum HP");
        this.add("item.erosion_brand.desc4","When the health below %.1f%%, healing effectiveness is increased by %.1f%%; otherwise, it is reduced by %.1f%%");
        this.add("item.erosion_brand.debuff","Take %.1f%% more damage from Fire/Ice, and %.1f%% more from Magic");
        this.add("item.erosion_brand.short_desc","A brand forged from ash and ember—it burns your life, yet tears through your foes");

        // Both %d values are integers, current then maximum. With 2 and 5 it reads "Traits: 2/5".
        // The upgrade level at 386 follows the same pattern.
        this.add("tooltip.ashes.trait_count", "Traits: %d/%d");
        this.add("tooltip.ashes.applied_traits", "Applied Traits:");
        this.add("tooltip.ashes.damage_reflect", "Reflect %.1f%% Damage");
        this.add("tooltip.ashes.exp_boost", "+%.1f%% Experience");
        this.add("tooltip.ashes.fire_resistance", "Fire Resistance");
        this.add("tooltip.ashes.magic_damage_apply", "Deals an additional %d%% of current damage as magical damage");
        this.add("tooltip.ashes.upgrade_level", "Level: %d / %d");
        this.add("tooltip.ashes.attribute_bonus", "Attribute Bonus");
        this.add("tooltip.ashes.special_effects", "Special Effects");
        this.add("tooltip.ashes.damage_limit", "Damage Limit: %.1f");
        this.add("tooltip.ashes.damage_bonus", "Damage Bonus: +%.1f%%");
        this.add("tooltip.ashes.damage_reduce", "Damage Reduction: +%.1f%%");
        this.add("tooltip.ashes.bypasses_armor", "Bypasses Armor");
        this.add("tooltip.ashes.bypasses_adaptation", "Bypasses Adaptation");
        // The text holds two %% pairs, and each becomes a single percent sign. With 2.5 it reads
        // "+2.5% damage per 1% target's missing health".
        this.add("tooltip.ashes.damage_exec", "+%.1f%% damage per 1%% target's missing health");
        // The slot labels wrap the slot name in parentheses, so tooltip code can append them after
        // an attribute line.
        this.add("tooltip.ashes.slot.mainhand", "(Main Hand)");
        this.add("tooltip.ashes.slot.offhand", "(Off Hand)");
        this.add("tooltip.ashes.slot.head", "(Helmet)");
        this.add("tooltip.ashes.slot.chest", "(Chest)");
        this.add("tooltip.ashes.slot.legs", "(Legs)");
        this.add("tooltip.ashes.slot.feet", "(Feet)");

        // Creative tab titles are matched by these literal keys, so the tab code must ask for
        // exactly these strings.
        this.add("itemGroup.ashesMod_tab.all_items","Ashes - All");
        this.add("itemGroup.ashesMod_tab.materials","Ashes - Materials");

        // Each upgrade has three keys: its name, what it applies to, and its ingredient. The
        // scarlet set's last two keys use "scarlet_ashes", not "scarlet_ashes_upgrade", and
        // readers must match them as written.
        this.add("item.ashes.ashes_upgrade.desc","Ashes Upgrade");
        this.add("item.ashes.ashes_upgrade.applies_to.desc","Diamond Equipment or Netherite Equipment");
        this.add("item.ashes.ashes_upgrade.ingredients.desc","Ashesite Ingot");

        this.add("item.ashes.cinder_iron_upgrade.desc","Cinder Iron Upgrade");
        this.add("item.ashes.cinder_iron_upgrade.applies_to.desc","Iron Equipment");
        this.add("item.ashes.cinder_iron_upgrade.ingredients.desc","Blaze Powder");

        this.add("item.ashes.scarlet_ashes_upgrade.desc","Ashes Upgrade - Scarlet");
        this.add("item.ashes.scarlet_ashes.applies_to.desc","Ashesite Equipment");
        this.add("item.ashes.scarlet_ashes.ingredients.desc","Scarlet Shard");



        //Attribute

        this.add("attribute.name.ashes.all_damage_bonus","All Damage Bonus");
        // Attribute names are looked up by these literal keys. The vulnerability entry is all
        // lowercase and shows exactly as written.
        this.add("attribute.name.ashes.all_damage","All Damage");
        this.add("attribute.name.ashes.vulnerability","vulnerability");
        this.add("attribute.name.ashes.healing_effective","Healing Effective");

        //Container

        this.add("container.ashes.upgrade.condition_not_met","You are not qualified to upgrade yet");
        // Container messages for the upgrade screen: one for an unmet condition and one for an
        // item already at maximum level.
        this.add("container.ashes.upgrade.item_is_max_level","The equipment has been upgraded to the maximum level");

        //Message

        this.add("warn.ashes.shrieker.lv1","Something is near...");
        // Four warning levels, lv1 to lv4, each a separate key. The text grows more urgent as the
        // number rises.
        this.add("warn.ashes.shrieker.lv2","It's getting closer!");
        this.add("warn.ashes.shrieker.lv3","It's right behind you!");
        this.add("warn.ashes.shrieker.lv4","IT'S HERE! RUN!");

        //Advancements

        this.add("advancement.ashes.root","The Beginning");
        // Each advancement has a title key and a matching key with ".desc" added for its
        // description. Both must exist for the advancement screen to show text rather than raw
        // keys.
        this.add("advancement.ashes.root.desc","Summon/Defeat the Wither, and defeat the Ender Dragon");
        this.add("advancement.ashes.ash_dust","A Wisp of Ember");
        this.add("advancement.ashes.ash_dust.desc","Obtain Ash Dust");
        this.add("advancement.ashes.ashes_scrap","Shattered Remnants");
        this.add("advancement.ashes.ashes_scrap.desc","Obtain Ashes Scrap");
        this.add("advancement.ashes.ashes_ingot","Ember-Forged Alloy");
        this.add("advancement.ashes.ashes_ingot.desc","Obtain Ashesite Ingot");
        this.add("advancement.ashes.ashes_creeper_kill_bosses","Nuclear Peacemaker");
        this.add("advancement.ashes.ashes_creeper_kill_bosses.desc","Who dropped a nuke on the boss???");

        this.add("advancement.ashes.ashesite_sword","Ashes-Forged Blade");
        this.add("advancement.ashes.ashesite_sword.desc","Obtain an Ashesite Sword");
        this.add("advancement.ashes.ashesite_axe","The Axe of Destruction");
        this.add("advancement.ashes.ashesite_axe.desc","Obtain an Ashesite Axe");
        this.add("advancement.ashes.full_ashesite_armor","Ember-Forged Fortress");
        this.add("advancement.ashes.full_ashesite_armor.desc","Wear a full set of Ashesite Armor");
        this.add("advancement.ashes.max_level","The Pinnacle of Evolution");
        this.add("advancement.ashes.max_level.desc","Upgrade any Ashesite equipment to maximum level");
        this.add("advancement.ashes.drink_ash_blood","Blood of Ember");
        this.add("advancement.ashes.drink_ash_blood.desc","Drink a Potion of Ashen Blood");

        this.add("advancement.ashes.trophy_head","Horrifying Skull");
        this.add("advancement.ashes.trophy_head.desc","Obtain an Ashes Skeleton Head");
        this.add("advancement.ashes.tactical_strike","Tactical Strike");
        this.add("advancement.ashes.tactical_strike.desc","Kill the Boss by throwing a Metal Ingot");

        this.add("advancement.ashes.defeat_ashes_wither","Storm of Embers");
        this.add("advancement.ashes.defeat_ashes_wither.desc","Defeat the Ashes Wither");
        this.add("advancement.ashes.defeat_ashes_warden","Silent Law");
        this.add("advancement.ashes.defeat_ashes_warden.desc","How did you do it, bro???");

        // The maul advancements name crafting, throwing, and killing a boss with a thrown maul.
        // The multi-kill line at 480 states a count of 3 as fixed text.
        this.add("advancement.ashes.crafting_maul","Hammer Smith");
        this.add("advancement.ashes.crafting_maul.desc","Craft any maul");
        this.add("advancement.ashes.thrown_maul","Hammer Thrower");
        this.add("advancement.ashes.thrown_maul.desc","Kill a mob with by throwing a mauls");
        this.add("advancement.ashes.maul_kill_boss","This is going to hurt a lot");
        this.add("advancement.ashes.maul_kill_boss.desc","Kill the Boss by throwing a mauls");

        this.add("advancement.ashes.maul_kill_multi_mob","Collateral");
        this.add("advancement.ashes.maul_kill_multi_mob.desc","Kill at least 3 mobs in a single throw");

        // The smithing advancement keys follow the table's three recipe kinds named in the JEI
        // labels at 178–179. The later keys cover the Ashesite and Scarlet upgrade paths.
        this.add("advancement.ashes.smithing","Ashes Forging Method");
        this.add("advancement.ashes.smithing.desc","Obtain Ashes Smithing Table");
        this.add("advancement.ashes.smithing_upgrade","Ashes Forging Method I - Fusion Casting");
        this.add("advancement.ashes.smithing_upgrade.desc","Upgrade a piece of vanilla equipment (sword or netherite armor) using the Ashes Smithing Table");
        this.add("advancement.ashes.smithing_trait","Ashes Forging Method I - Engraving");
        this.add("advancement.ashes.smithing_trait.desc","Apply a material trait to any piece of equipment");
        this.add("advancement.ashes.smithing_nbt","Ashes Forging Method I - Refinement");
        this.add("advancement.ashes.smithing_nbt.desc","Use the Ashes Smithing Table to upgrade Ashesite series equipment (including the Ashes Bow)");
        this.add("advancement.ashes.smithing_ashesite","Ashes Forging Method II - Ashesite Upgrade");
        this.add("advancement.ashes.smithing_ashesite.desc","Use the Ashes Smithing Table to upgrade Diamond or Netherite equipment into Ashesite series equipment");
        this.add("advancement.ashes.smithing_scarlet","Ashes Forging Method II - Scarlet Upgrade");
        this.add("advancement.ashes.smithing_scarlet.desc","Upgrade any Ashesite equipment (including the Ashes Bow) using the Scarlet Ashes Upgrade template");


    }
}
