/*
 * Builds the Simplified Chinese (zh_cn) language table for the "ashes" namespace during data
 * generation. The constructor hands the output target, namespace and locale to Forge's
 * LanguageProvider, which later calls addTranslations and writes every pair registered through add
 * into one JSON language file. Registered items, blocks, entities, enchantments and effects are
 * passed as objects, so the provider takes each key from the object's description id. Tooltips,
 * subtitles, death messages, JEI labels and advancements use literal keys that must equal,
 * character for character, the strings the lookup code asks for. The provider throws on a repeated
 * key, so every key must be unique for generation to succeed.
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Has no state of its own: all entries are collected in the LanguageProvider base class, and this
 * subclass only fills them in.
 */
public class ModLangZhCnData extends LanguageProvider
{

    /**
     * Built by the data-generation setup with the PackOutput that decides where the generated file
     * lands.
     */
    public ModLangZhCnData(PackOutput output)
    {
        // The locale string becomes the file name, so entries end up in zh_cn.json under the ashes
        // assets, and "ashes" must equal the mod id the game loads for these keys to be found.
        super(output, "ashes", "zh_cn");
    }

    /**
     * Called once by the provider before it writes the file. The call order inside only changes
     * the order of entries, not which text a key resolves to.
     */
    @Override
    protected void addTranslations()
    {
        // Passing an Item makes the provider use its description id as the key, so renaming a
        // registry entry moves the key automatically without touching this line.
        add(ModMaulItems.IRON_MAUL.get(), "铁战锤");
        add(ModMaulItems.GOLDEN_MAUL.get(), "金战锤");
        add(ModMaulItems.CINDER_IRON_MAUL.get(), "烬铁战锤");
        add(ModMaulItems.DIAMOND_MAUL.get(), "钻石战锤");
        add(ModMaulItems.NETHERITE_MAUL.get(), "下界合金战锤");
        add(ModMaulItems.ASHESITE_MAUL.get(), "灰烬合金战锤");
        // The item ASH_ARROW here and the entity ASH_ARROW further down have different description
        // ids, so both can be named without clashing.
        add(ModItems.ASH_ARROW.get(), "灰烬箭");
        add(ModItems.ASHES_BOW.get(),"灰烬弓");
        add(ModItems.ASH_DUST.get(), "灰烬");
        add(ModItems.ASHES_SCRAP.get(), "灰烬碎片");
        add(ModItems.ASHESITE_INGOT.get(), "灰烬合金锭");
        // Spawn eggs are ordinary items here, and each needs its own entry because nothing derives
        // the egg name from the mob name.
        add(ModSpawnEggItems.ASHES_WITHER_SPAWN_EGG.get(), "灰烬凋灵刷怪蛋");
        add(ModSpawnEggItems.ASHES_ALLAY_SPAWN_EGG.get(),"灰烬精灵刷怪蛋");
        add(ModSpawnEggItems.ASHES_CREEPER_SPAWN_EGG.get(), "灰烬苦力怕刷怪蛋");
        add(ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG.get(), "灰烬骷髅刷怪蛋");
        add(ModSpawnEggItems.ASHES_WOLF_SPAWN_EGG.get(), "灰烬狼刷怪蛋");
        add(ModSpawnEggItems.ASHES_WARDEN_SPAWN_EGG.get(), "灰烬监守者刷怪蛋");
        add(ModSpawnEggItems.ASHES_ROAMER_SPAWN_EGG.get(), "灰烬漫游者刷怪蛋");
        add(ModSpawnEggItems.ASHES_REAPER_SPAWN_EGG.get(), "灰烬收割者刷怪蛋");
        add(ModSpawnEggItems.ASHES_MAGMA_CUBE_SPAWN_EGG.get(), "淬火岩浆怪刷怪蛋");
        add(ModItems.ASHESITE_HELMET.get(), "灰烬合金头盔");
        add(ModItems.ASHESITE_CHESTPLATE.get(), "灰烬合金胸甲");
        add(ModItems.ASHESITE_LEGGINGS.get(), "灰烬合金护腿");
        add(ModItems.ASHESITE_BOOTS.get(), "灰烬合金靴子");
        // The two upgrade templates share one display string but have different item keys, which
        // is allowed; only a repeated key makes the provider throw.
        add(ModItems.ASHESITE_UPGRADE_TEMPLATE.get(), "锻造模板");
        add(ModItems.SCARLET_ASHESITE_UPGRADE_TEMPLATE.get(), "锻造模板");
        add(ModItems.ASHESITE_SWORD.get(),"灰烬合金剑");
        add(ModItems.ASHESITE_AXE.get(),"灰烬合金斧");
        add(ModItems.ASHED_NETHER_STAR.get(), "烬纹下界之星");
        add(ModItems.ASHES_CORE_SCRAP.get(), "烬核碎片");
        add(ModItems.ASH_BONE.get(), "灰烬骨");
        add(ModItems.SCARLET_SHARD.get(), "猩红石碎片");
        add(ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get(), "烬血瓶");
        add(ModItems.CINDER_IRON_INGOT.get(), "烬铁锭");
        add(ModItems.CINDER_IRON_HELMET.get(), "烬铁头盔");
        add(ModItems.CINDER_IRON_CHESTPLATE.get(), "烬铁胸甲");
        add(ModItems.CINDER_IRON_LEGGINGS.get(), "烬铁护腿");
        add(ModItems.CINDER_IRON_BOOTS.get(), "烬铁靴子");
        // Every scarlet variant reuses the base item's name with a "-猩红" suffix, so a new scarlet
        // item should follow the same pattern to match the rest.
        add(ModItems.SCARLET_ASHESITE_AXE.get(), "灰烬合金斧-猩红");
        add(ModItems.SCARLET_ASHESITE_HELMET.get(), "灰烬合金头盔-猩红");
        add(ModItems.SCARLET_ASHESITE_CHESTPLATE.get(), "灰烬合金胸甲-猩红");
        add(ModItems.SCARLET_ASHESITE_LEGGINGS.get(), "灰烬合金护腿-猩红");
        add(ModItems.SCARLET_ASHESITE_BOOTS.get(), "灰烬合金靴子-猩红");
        add(ModItems.SCARLET_ASHES_BOW.get(), "灰烬弓-猩红");
        add(ModItems.SCARLET_ASHESITE_SWORD.get(), "灰烬合金剑-猩红");
        // This maul comes from ModMaulItems rather than ModItems, so it has to be looked up in
        // that class when it is renamed.
        add(ModMaulItems.SCARLET_ASHESITE_MAUL.get(), "灰烬合金战锤-猩红");
        add(ModItems.EROSION_BRAND.get(), "侵蚀烙印");
        add("entity.ashes.empty_text","");
        add("normal.ashes.empty_text","");
        // 药水名称对应
        add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(),0),"《极端体验》");
        // The second argument to toolUtil.potionName selects the form. Reading the values, index 0
        // pairs with the drinkable name, 1 with the splash name, 2 with the lingering name and 3
        // with the arrow name, and the same four indices repeat for every potion below.
        add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(),1),"喷溅型《极端体验》");
        add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(),2),"滞留型《极端体验》");
        add(toolUtil.potionName(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(),3),"《极端体验》之箭");
        // Each potion family comes in a base, LONG and STRONG entry. Each needs all four forms, so
        // one family adds twelve lines, as for ASHEN_BLOOD_REGENERATION here.
        add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(),0),"烬血再生药水");
        add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(),1),"喷溅型烬血再生药水");
        add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(),2),"滞留型烬血再生药水");
        add(toolUtil.potionName(ModPotion.ASHEN_BLOOD_REGENERATION.get(),3),"烬血再生之箭");
        add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(),0),"持久的烬血再生药水");
        add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(),1),"持久的喷溅型烬血再生药水");
        add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(),2),"持久的滞留型烬血再生药水");
        add(toolUtil.potionName(ModPotion.LONG_ASHEN_BLOOD_REGENERATION.get(),3),"持久的烬血再生之箭");
        add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(),0),"强化的烬血再生药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(),1),"强化的喷溅型烬血再生药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(),2),"强化的滞留型烬血再生药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(),3),"强化的烬血再生之箭");
        // ASH_EROSION repeats the base, LONG and STRONG layout; the LONG names carry the "持久的"
        // prefix and the STRONG names "强化的".
        add(toolUtil.potionName(ModPotion.ASH_EROSION.get(),0),"灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.ASH_EROSION.get(),1),"喷溅型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.ASH_EROSION.get(),2),"滞留型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.ASH_EROSION.get(),3),"灰烬侵蚀之箭");
        add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(),0),"持久的灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(),1),"持久的喷溅型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(),2),"持久的滞留型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_EROSION.get(),3),"持久的灰烬侵蚀之箭");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(),0),"强化的灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(),1),"强化的喷溅型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(),2),"强化的滞留型灰烬侵蚀药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_EROSION.get(),3),"强化的灰烬侵蚀之箭");
        // ASH_BURNING is the last family and follows the same twelve-entry layout, ending the
        // potion block.
        add(toolUtil.potionName(ModPotion.ASH_BURNING.get(),0),"灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.ASH_BURNING.get(),1),"喷溅型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.ASH_BURNING.get(),2),"滞留型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.ASH_BURNING.get(),3),"灰烬灼烧之箭");
        add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(),0),"持久的灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(),1),"持久的喷溅型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(),2),"持久的滞留型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.LONG_ASH_BURNING.get(),3),"持久的灰烬灼烧之箭");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(),0),"强化的灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(),1),"强化的喷溅型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(),2),"强化的滞留型灰烬灼烧药水");
        add(toolUtil.potionName(ModPotion.STRONG_ASH_BURNING.get(),3),"强化的灰烬灼烧之箭");
        // 实体名称
        add(ModEntities.ASHES_MAGMA_CUBE.get(), "淬火岩浆怪");
        // Projectile entities are named separately from the items they come from, because entity
        // keys and item keys are distinct description ids.
        add(ModEntities.THROWN_MAUL.get(), "投掷出去的战锤");
        add(ModEntities.THROWN_CINDER_IRON_INGOT.get(), "投掷出去的烬铁锭");
        add(ModEntities.THROWN_ASHESITE_INGOT.get(), "投掷出去的灰烬合金锭");
        // Entity name for the arrow; it differs in wording from the item name above, and the two
        // never collide.
        add(ModEntities.ASH_ARROW.get(), "灰烬箭矢");
        add(ModEntities.ASHES_WITHER.get(), "灰烬凋灵");
        // The skull projectile is its own EntityType, so it needs its own name even though it
        // belongs to the wither.
        add(ModEntities.ASHES_WITHER_SKULL.get(), "灰烬凋灵之首");
        add(ModEntities.MISC_FALLING_BLOCK_ENTITY.get(), " 下落的方块");
        // Mob names; each matches the wording used in the spawn-egg names so the two read
        // consistently.
        add(ModEntities.ASHES_ALLAY.get(),"灰烬精灵");
        add(ModEntities.ASHES_CREEPER.get(),"灰烬苦力怕");
        add(ModEntities.ASHES_SKELETON.get(),"灰烬骷髅");
        add(ModEntities.ASHES_WOLF.get(),"灰烬狼");
        add(ModEntities.ASHES_WARDEN.get(),"灰烬监守者");
        // 物质实体名称对应
        add(ModEntities.ASHES_GLOW_BALL.get(),"灰烬光球");
        // The small and large glow balls are two EntityTypes, so both need entries even though
        // they differ only by the "大型" prefix.
        add(ModEntities.LARGE_ASHES_GLOW_BALL.get(),"大型灰烬光球");
        add(ModEntities.ASHES_ROAMER.get(),"灰烬漫游者");
        add(ModEntities.ASHES_REAPER.get(),"灰烬收割者");
        // 方块实体名称
        add(ModBlocks.ASHES_CREEPER_SKULL.get(), "灰烬苦力怕的头");
        // Wall-mounted skulls are separate Block objects with their own description ids, so they
        // repeat the floor skull's name to show the same text wherever they are placed.
        add(ModBlocks.WALL_ASHES_CREEPER_SKULL.get(), "灰烬苦力怕的头");
        add(ModBlocks.ASHES_SKELETON_SKULL.get(), "灰烬骷髅的头");
        add(ModBlocks.WALL_ASHES_SKELETON_SKULL.get(), "灰烬骷髅的头");

        // 方块名称
        add(ModBlocks.ASHESITE_BLOCK.get(),"灰烬合金块");
        // Block names are keyed by the block's description id; any BlockItem that uses the block's
        // id shows this same text.
        add(ModBlocks.ASHES_SMITHING_TABLE.get(),"灰烬锻造台");
        add(ModBlocks.ASHES_FIRE_BLOCK.get(),"灰烬之火");
        // Terrain and ore blocks follow. Each is a separate registry entry, so a block added later
        // shows its raw key until it gets a line here.
        add(ModBlocks.ASHESRACK.get(),"烬岩");
        add(ModBlocks.ASHES_LIGHT.get(),"烬光体");
        add(ModBlocks.ASHES_IRON_ORE.get(),"灰烬铁矿");
        add(ModBlocks.ASHES_GOLD_ORE.get(),"灰烬金矿");
        add(ModBlocks.ASHES_DIAMOND_ORE.get(),"灰烬钻石矿");
        add(ModBlocks.SCARLET_STONE.get(),"猩红石块");
        add(ModBlocks.BUDDING_SCARLET_STONE.get(),"猩红母岩");
        // The bud blocks go small, medium and large before the cluster, and each growth stage is
        // its own Block needing its own name.
        add(ModBlocks.SMALL_SCARLET_STONE_BUD.get(),"小型猩红石芽");
        add(ModBlocks.MEDIUM_SCARLET_STONE_BUD.get(),"中型猩红石芽");
        add(ModBlocks.LARGE_SCARLET_STONE_BUD.get(),"大型猩红石芽");
        add(ModBlocks.SCARLET_STONE_CLUSTER.get(),"猩红石簇");
        add(ModBlocks.POINTED_SCARLET_STONE.get(),"猩红石锥");
        add(ModBlocks.ASHES_DIRT.get(),"灰烬土");
        add(ModBlocks.ASHES_TUFF.get(),"灰烬凝灰岩");
        add(ModBlocks.WITHER_GRASS.get(),"凋零草");
        add(ModBlocks.RAW_ASHES_ORE.get(),"生灰烬矿");
        add(ModBlocks.VOID_ROCK.get(),"虚空岩");
        add(ModBlocks.ASHES_CORE_DIRT.get(),"烬核土");
        add(ModBlocks.ASHES_SHRIEKER_BLOCK.get(),"灰烬尖啸体");
        add(ModBlocks.CINDER_IRON_BLOCK.get(),"烬铁块");
        // These are items despite sitting under the block heading; the key comes from the object
        // passed, so where the line sits in the method has no effect.
        add(ModItems.CINDER_IRON_SWORD.get(),"烬铁剑");
        add(ModItems.CINDER_IRON_AXE.get(),"烬铁斧");
        add(ModItems.CINDER_IRON_SHOVEL.get(),"烬铁锹");
        add(ModItems.CINDER_IRON_PICKAXE.get(),"烬铁镐");
        add(ModItems.CINDER_IRON_HOE.get(),"烬铁锄");

        // 附魔
        add(ModEnchantments.ASHES_THORNS.get(),"余烬荆棘");
        // The description key is built by appending ".desc" to the string m_44704_() returns, so
        // it follows the enchantment's own key instead of being written by hand.
        add(ModEnchantments.ASHES_THORNS.get().m_44704_()+".desc","有几率反弹伤害，并使攻击者获得灰烬侵蚀或灰烬灼烧效果");
        add(ModEnchantments.CINDER_WARD.get(),"烬卫");
        // The value lists the enchantment's behaviour in one sentence because each description is
        // a single entry and is shown as one piece of text.
        add(ModEnchantments.CINDER_WARD.get().m_44704_()+".desc","受到致命伤害时保留1点生命值，并根据附魔等级将溢出伤害分摊至盔甲耐久度。若耐久不足，则摧毁该装备并免疫本次死亡");
        add(ModEnchantments.MAUL_LOYALTY.get(),"回收");
        add(ModEnchantments.MAUL_LOYALTY.get().m_44704_()+".desc","使丢出的战锤返回到玩家手中");
        add(ModEnchantments.SCARLET_CURSE.get(),"猩红诅咒");
        add(ModEnchantments.SCARLET_CURSE.get().m_44704_()+".desc","攻击对目标施加猩红裂伤。对非玩家生物永久削减最大生命值（不可逆）。对玩家造成流血伤害。攻击者自身也会受到伤害并获得猩红裂伤");
        add(ModEnchantments.THUNDER_ECHO.get(),"天罚");
        // THUNDER_ECHO and MAUL_EXPLODE both describe effects that trigger when a thrown maul
        // lands, and each uses the same ".desc" suffix rule.
        add(ModEnchantments.THUNDER_ECHO.get().m_44704_()+".desc","投掷出去的战锤命中地面或实体后，在落点产生数道闪电（从内向外扩散，且无差别攻击）");
        add(ModEnchantments.MAUL_EXPLODE.get(),"爆破");
        add(ModEnchantments.MAUL_EXPLODE.get().m_44704_()+".desc","投掷出去的战锤命中地面或实体后，在落点产生爆炸");
        add(ModEnchantments.MAUL_STUN_SMASH.get(),"震荡");
        add(ModEnchantments.MAUL_STUN_SMASH.get().m_44704_()+".desc","攻击眩晕实体，且提整体的基础伤害");
        // EROSION_FIRE is the last enchantment, and like every other one it is given a name entry
        // and a ".desc" entry.
        add(ModEnchantments.EROSION_FIRE.get(),"侵蚀之火");
        add(ModEnchantments.EROSION_FIRE.get().m_44704_()+".desc","攻击生物时强制施加灰烬侵蚀（若为灰烬生物则改为灰烬灼烧）并点燃目标，叠加效果等级与持续时间。使用者也有概率被反噬，等级越高效果越强且反噬概率越高");

        // JEI界面
        add("jei.tooltip.ashes.nbt_required","所需NBT");
        add("jei.category.ashes.nbt_smithing","灰烬锻造台（NBT锻造）");
        add("jei.category.ashes.trait","灰烬锻造台（词条锻造）");
        // %s is filled with the required level when the tooltip is built; without an argument the
        // placeholder stays visible.
        add("jei.tooltip.ashes.smithing_level_required","所需等级：%s");

        // 效果
        add(ModEffects.EFFECT_ASH_BURNING.get(),"灰烬灼烧");
        // Effect descriptions append ".description" to the string from m_19481_(), not the ".desc"
        // used for enchantments, so the two suffixes must not be swapped.
        add(ModEffects.EFFECT_ASH_BURNING.get().m_19481_()+".description","持续点燃目标并造成随时间伤害，降低防御并增加易伤。目标在水或雨中时，受到的火焰伤害大幅提高");
        add(ModEffects.EFFECT_SCARLET_LACERATION.get(),"猩红裂伤");
        add(ModEffects.EFFECT_SCARLET_LACERATION.get().m_19481_()+".description","使目标持续流失生命值，且目标的治疗效率降低并无法获得再生效果");
        add(ModEffects.EFFECT_STUN.get(),"眩晕");
        // Each effect, like STUN here, gets a name entry from the effect object and a description
        // entry built from the same method call.
        add(ModEffects.EFFECT_STUN.get().m_19481_()+".description","禁止目标进行任何操作和移动");
        add(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(),"烬血再生");
        add(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get().m_19481_()+".description","提升多项属性，持续恢复生命并清除负面效果，增加伤害输出并减少所受伤害");
        add(ModEffects.EFFECT_ASH_EROSION.get(),"灰烬侵蚀");
        add(ModEffects.EFFECT_ASH_EROSION.get().m_19481_()+".description","持续造成基于最大生命值的伤害，削弱属性和防御，阻止生命恢复，无法被牛奶解除，低生命时直接斩杀。在潮湿环境中受到火焰伤害时伤害剧增");

        // 子标题
        add("subtitles.ashes.mace.hit", "重锤: 猛击");
        // The plain and ".heavy" ground-hit keys show the same subtitle text, so both sounds read
        // alike in the subtitle overlay.
        add("subtitles.ashes.mace.hit_ground", "重锤: 砸地");
        add("subtitles.ashes.mace.hit_ground.heavy", "重锤: 砸地");

        // Subtitle keys are plain strings; a mismatch with the key the sound uses only shows up in
        // game as the raw key instead of the text.
        add("subtitles.ashes.ashes_creeper.hurt", "灰烬苦力怕：受伤");// 音效
        add("subtitles.ashes.ashes_creeper.death", "灰烬苦力怕：死亡");// 音效
        add("subtitles.ashes.ashes_magma_cube.hurt",  "淬火岩浆怪: 受伤");// 音效
        add("subtitles.ashes.ashes_magma_cube.squish",  "淬火岩浆怪：挤压");// 音效
        add("subtitles.ashes.ashes_magma_cube.death",  "淬火岩浆怪：死亡");// 音效
        // The small magma cube sounds reuse the large cube's subtitle text under their own keys,
        // so the player cannot tell the sizes apart from the subtitle.
        add("subtitles.ashes.small_ashes_magma_cube.hurt",  "淬火岩浆怪: 受伤");// 音效
        add("subtitles.ashes.small_ashes_magma_cube.squish",  "淬火岩浆怪：挤压");// 音效
        add("subtitles.ashes.small_ashes_magma_cube.death",  "淬火岩浆怪：死亡");// 音效
        add("subtitles.ashes.ashes_magma_cube.jump",  "淬火岩浆怪：跳跃");// 音效
        // Wither subtitles cover hurt, idle, shoot, death and spawn, one key per sound event.
        add("subtitles.ashes.ashes_wither.hurt", "灰烬凋灵: 受伤");
        add("subtitles.ashes.ashes_wither.idle", "灰烬凋灵：愤怒");
        add("subtitles.ashes.ashes_wither.shoot", "灰烬凋灵：攻击");
        add("subtitles.ashes.ashes_wither.death", "灰烬凋灵：死亡");
        add("subtitles.ashes.ashes_wither.spawn", "灰烬凋灵：解放");
        add("subtitles.ashes.ashes_skeleton.idle", "灰烬骷髅: 咯咯声");
        add("subtitles.ashes.ashes_skeleton.death", "灰烬骷髅: 死亡");
        add("subtitles.ashes.ashes_skeleton.step", "灰烬骷髅: 脚步声");
        add("subtitles.ashes.ashes_skeleton.hurt", "灰烬骷髅: 受伤");
        add("subtitles.ashes.ashes_reaper.idle", "灰烬收割者: 咯咯声");
        add("subtitles.ashes.ashes_reaper.death", "灰烬收割者: 死亡");
        add("subtitles.ashes.ashes_reaper.step", "灰烬收割者: 脚步声");
        add("subtitles.ashes.ashes_reaper.hurt", "灰烬收割者: 受伤");
        add("subtitles.ashes.ashes_allay.idle", "灰烬精灵: 恼人");
        add("subtitles.ashes.ashes_allay.death", "灰烬精灵: 死亡");
        add("subtitles.ashes.ashes_allay.charge", "灰烬精灵: 尖叫");
        add("subtitles.ashes.ashes_allay.hurt", "灰烬精灵: 受伤");
        add("subtitles.ashes.ashes_roamer.idle", "灰烬漫游者: 低鸣");
        add("subtitles.ashes.ashes_roamer.death", "灰烬漫游者: 死亡");
        add("subtitles.ashes.ashes_roamer.hurt", "灰烬漫游者: 受伤");
        add("subtitles.ashes.ashes_wolf.howl", "灰烬狼：嚎叫");
        add("subtitles.ashes.ashes_wolf.bark", "灰烬狼：吠叫");
        add("subtitles.ashes.ashes_wolf.death", "灰烬狼：死亡");
        add("subtitles.ashes.ashes_wolf.growl", "灰烬狼：愤怒");
        add("subtitles.ashes.ashes_wolf.hurt", "灰烬狼：受伤");
        add("subtitles.ashes.ashes_wolf.step", "灰烬狼：脚步声");
        add("subtitles.ashes.ashes_wolf.pant", "灰烬狼：喘息");
        add("subtitles.ashes.ashes_wolf.shake", "灰烬狼：摇动");
        add("subtitles.ashes.ashes_wolf.whine", "灰烬狼：呜咽");
        // This blast subtitle has no mob name in its key, unlike the mob sounds around it.
        add("subtitles.ashes.ashes_blast", "灰烬冲击波：发射");
        add("subtitles.ashes.ashes_shrieker.shriek", "灰烬尖啸体：尖啸");
        // The warden block lists one subtitle per sound. The nearby_close, nearby_closer and
        // nearby_closest keys step up in urgency to match their wording.
        add("subtitles.ashes.ashes_warden.agitated", "灰烬监守者：愤怒地呻吟");
        add("subtitles.ashes.ashes_warden.ambient", "灰烬监守者：呻吟");
        add("subtitles.ashes.ashes_warden.angry", "灰烬监守者：狂怒");
        add("subtitles.ashes.ashes_warden.attack_impact", "灰烬监守者：击中");
        add("subtitles.ashes.ashes_warden.death", "灰烬监守者：死亡");
        add("subtitles.ashes.ashes_warden.dig", "灰烬监守者：掘地");
        add("subtitles.ashes.ashes_warden.emerge", "灰烬监守者：现身");
        add("subtitles.ashes.ashes_warden.heartbeat", "灰烬监守者：心跳声");
        add("subtitles.ashes.ashes_warden.hurt", "灰烬监守者：受伤");
        add("subtitles.ashes.ashes_warden.listening", "灰烬监守者：察觉到某物");
        add("subtitles.ashes.ashes_warden.listening_angry", "灰烬监守者：愤怒地察觉到某物");
        add("subtitles.ashes.ashes_warden.nearby_close", "灰烬监守者：接近");
        add("subtitles.ashes.ashes_warden.nearby_closer", "灰烬监守者：逼近");
        add("subtitles.ashes.ashes_warden.nearby_closest", "灰烬监守者：迫近");
        add("subtitles.ashes.ashes_warden.roar", "灰烬监守者：咆哮");
        add("subtitles.ashes.ashes_warden.sniff", "灰烬监守者：嗅闻");
        add("subtitles.ashes.ashes_warden.sonic_boom", "灰烬监守者：发射音波");
        add("subtitles.ashes.ashes_warden.sonic_charge", "灰烬监守者：蓄力");
        add("subtitles.ashes.ashes_warden.step", "灰烬监守者：脚步声");
        add("subtitles.ashes.ashes_warden.tendril_clicks", "灰烬监守者：卷须颤动");

        // 死亡提示信息
        add("death.attack.ashes_damage", "%1$s化为了灰烬");
        // In vanilla death messages the ".player" key is chosen when a killer is known and
        // receives the killer as %2$s. This value uses only %1$s, so the killer goes unnamed.
        add("death.attack.ashes_damage.player", "%1$s化为了灰烬");
        add("death.attack.bleeding", "%1$s失血过多而亡");
        add("death.attack.bleeding.player", "%1$s失血过多而亡");
        // maul_smash names the victim as %1$s in the plain key, while the ".player" key below also
        // fills in the attacker.
        add("death.attack.maul_smash", "%1$s被锤击致死");
        add("death.attack.maul_smash.player", "%1$s被%2$s锤击致死");// 玩家名 + 攻击者名


        // Tooltips
        add("item.scarlet_maul_lore.desc0", "远程砸地攻击命中后对受到砸地攻击的生物施加猩红裂伤");
        // Tooltip keys are looked up by exact string from the item code; the numeric suffixes only
        // tell lines apart and set no order.
        add("item.scarlet_maul_lore.desc1","攻击命中生物后，有35%的概率对其额外施加猩红裂伤");
        add("item.ashes_maul_lore.desc3","右键地面可造成更大范围的撼地攻击，冷却%s秒");
        // Arguments are filled in order: first a one-decimal threshold shown with a literal
        // percent sign, then the cooldown through %s.
        add("item.scarlet_maul_lore.desc2", "当攻击者生命值低于或等于%.1f%%时，下一次近战攻击会从目标身上扣除等量生命值（根据攻击者缺失的生命值），并将这部分生命值转移给攻击者 (冷却%s秒)");
        add("item.maul_thrown_damage_bonus.desc", "+%.1f%% 投掷伤害加成");
        // This header and item.armor_effects.desc further down are different keys, one for at
        // least one piece worn and one for the full set.
        add("item.armor_effects.desc0", "当穿戴至少一件装备时：");
        add("item.maul_crit_damage.desc",  "+%.1f%% 暴击伤害");
        add("item.equ.desc","强化：");
        // These keys use the scarclet spelling as written, and the code that reads them must use
        // the same spelling or the raw key is shown.
        add("item.scarclet_armor_effects.desc0","受到的最终伤害提高50%");
        // Takes two one-decimal numbers: the health threshold first, then the share of damage that
        // comes back as health.
        add("item.scarclet_armor_effects.desc1","生命值低于%.1f%%时，攻击目标会恢复等同于%.1f%%造成伤害的生命值");
        add("item.scarclet_armor_effects.desc2","在原有的抗火效果下额外添加烬血再生效果");
        add("item.scarclet_armor_effects.desc3","受到的单次伤害的限制值百分比下调5%");
        add("item.scarlet_equment_lore.desc","提高原有的额外属性");
        add("item.scarlet_sword_lore.desc","攻击时消耗自身%.1f%%的生命值，使此次攻击造成的伤害提高");
        add("item.scarlet_axe_lore.desc","攻击时消耗自身%.1f%%的生命值，使此次攻击造成的伤害提高；当自身拥有虚弱效果时，将其反转");
        add("item.scarlet_bow_lore.desc","箭矢命中目标后额外施加猩红裂伤");
        // The nether star lore is split into a short line plus desc0 to desc6, so the tooltip code
        // can show each line on its own.
        add("item.ashed_nether_star.short_desc","下界之星被灰烬淬炼后，在灰白与黑之间缓慢循环……");
        add("item.ashed_nether_star.desc0","这是一颗被灰烬淬炼过的下界之星——它的颜色不再固定，而是从灰白逐渐过渡到深黑，再缓慢回溯。");
        add("item.ashed_nether_star.desc1","这种循环像是它自身在呼吸——一种介于生与死之间的节律。");
        add("item.ashed_nether_star.desc2","它内部的能量被压缩到了极致，但仍然在缓慢地脉动。");
        add("item.ashed_nether_star.desc3","有人说，它是击败灰烬凋灵后才能获得的至高战利品。");
        add("item.ashed_nether_star.desc4","在灰烬锻造台上，它可以将一件装备提升到前所未有的高度。");
        add("item.ashed_nether_star.desc5","也有人说，它配合其他材料可以合成某种传说中的物品。");
        add("item.ashed_nether_star.desc6","无论怎么使用，它的力量都只有真正击败过灰烬凋灵的人才能驾驭。");
        // The skull lore follows the same short_desc plus desc0 to desc6 layout as the nether star
        // entries above.
        add("item.ashes_skull.short_desc","它空洞的眼眶中，白色的光芒在无声跳动……");
        add("item.ashes_skull.desc0","这颗头骨的眼部散发着稳定的白色冷光——那不是幽魂的磷火，也不是魔法的余晖，而是某种更原始的东西。");
        add("item.ashes_skull.desc1","它来自灰烬骷髅，一种在灰烬之地游荡的可怕存在。");
        add("item.ashes_skull.desc2","那些骷髅的骨头比钢铁还硬，它们的箭矢会撕开你的防御，把你拖入灰烬的侵蚀之中。");
        add("item.ashes_skull.desc3","而这颗头骨，是它们少数会留下的遗物——概率极低，像是它们刻意保留了某种意志。");
        add("item.ashes_skull.desc4","如果你把它放在一个特定的结构中，它会与周围的灰烬产生共鸣。");
        add("item.ashes_skull.desc5","这个结构可以用凋灵的召唤基底，也可以用灰烬土——两种材料都会被它所接纳。");
        add("item.ashes_skull.desc6","当结构完成时，它会召唤出一个远超灰烬骷髅的古老存在。你最好已经准备好了。");
        add("item.ashes.ashes_bow.desc","将射出去的箭矢转化为灰烬箭矢，且不可回收");
        add("item.special_damage_reduce.desc","+%.1f%% 特殊伤害减免系数");
        add("item.normal_damage_reduce.desc","+%.1f%% 伤害减免系数");
        add("item.armor_effects.desc","当穿戴全套装备时：");
        // Shows the equipment level through %s, so any value can be passed without formatting it
        // first.
        add("item.equipment_level.desc", "Lv.%s");
        add("item.ashes_armor_effects.desc0", "+%.1f%% 伤害提高（按最高等级的盔甲部位计算）");
        add("item.cinder_iron_armor_effects.desc0", "+%.1f%% 伤害提高");
        add("item.cinder_iron_armor_effects.desc1", "+%.1f%% 全伤害减免");
        add("item.cinder_iron_armor_effects.desc2", "额外提高%.1f%%全伤害减免");
        // §e switches the text colour to yellow and §r resets it, highlighting only the word
        // SHIFT.
        add("item.hold_shift_show.desc", "按住[§eSHIFT§r]显示更多信息");
        add("item.ashes_armor_effects.desc1", "免疫火焰");
        add("item.ashes_armor_effects.desc2", "受到的伤害额外降低60%(特殊伤害除外)");
        add("item.ashes_armor_effects.desc3", "获得更高的特殊伤害减免系数");
        add("item.ashes_armor_effects.desc4", "对仙人掌造成的伤害有着极高的抗性");
        add("item.ashesite_ingot.desc","制作灰烬合金系列装备的必备材料，除此之外似乎还有别的用途...");
        add("item.cinder_iron_ingot.desc", "将铁制装备进阶为烬铁系列装备的必备材料，除此之外似乎还有别的用途...");
        add("item.equipment_damage_bonus.desc","+%.1f%% 伤害加成");
        // Needs three numbers in order: the share of current damage, of missing health and of
        // maximum health.
        add("item.equipment_extra_damage.desc","额外造成当前伤害的%.1f%%，加上目标已损失生命值的%.1f%%和最大生命值的%.1f%%");
        add("item.equipment_effect.desc", "攻击施加灰烬侵蚀 (冷却%s秒)");
        add("item.ashes_sword_lore0.desc","攻击无视护甲，当未穿戴全套灰烬合金装备时，提高30%的伤害加成（否则仅提高5%）");
        add("item.ashes_sword_lore1.desc","凌空一击：坠落距离和移动速度均可提升伤害");
        add("item.ashes_axe_lore0.desc","+%.1f%%暴击率");
        add("item.ashes_axe_lore1.desc","暴击伤害额外提高40%，且攻击无视护甲");
        add("item.ashes_axe_lore2.desc","终极粉碎：坠落增伤、250%伤害加成、范围溅射");
        add("item.ashes_bow_lore0.desc","每支箭矢的基础攻击提高%.1f%%");
        add("item.ashes_bow_lore1.desc","每支箭矢的基础攻击额外提高等同于射击者50%的攻击力");
        add("item.ashes_bow_lore2.desc","终极箭雨：四箭齐发、散射");
        add("item.ashes_maul_lore.desc0","对灰烬生物施加虚弱 (冷却%s秒)");
        add("item.ashes_maul_lore.desc1","伤害波动 ±%.1f%%，偶数伤害将引发双倍打击");
        add("item.ashes_maul_lore.desc2","狂战：攻击后获得力量效果（可叠加；当自身虚弱效果时，移除虚弱效果，并将该效果的等级叠加至力量效果）");
        add("item.ashes.ultimate_experience.lore.autor","——————————————来自某个酿药师的失败之作");
        add("item.ashes.ultimate_experience.lore.cant_brew_for_survival_mode","* 配方材料无法在生存模式自然获得");
        // %d needs an integer number of seconds; passing a decimal value to it would not format.
        add("item.ashes.ultimate_experience.lore.main","体验人生中极其痛苦的%d秒");
        add("item.erosion_brand.when_equip","当佩戴时：");
        // Both numbers are reduction percentages: the general one first, then the one against ash
        // mobs.
        add("item.erosion_brand.desc0","受到的伤害降低%.1f%%；若是来自灰烬生物的攻击，则降低%.1f%%");
        add("item.erosion_brand.desc1","造成的伤害提高%.1f%%；若目标是灰烬生物，则提高%.1f%%");
        add("item.erosion_brand.desc2","攻击时如果目标已有灰烬灼烧（非灰烬生物）/虚弱（灰烬生物）效果，延长该效果的持续时间（否则施加1级的灰烬灼烧/虚弱效果，持续2秒）");
        add("item.erosion_brand.desc3","自身若持有大于2级的灰烬侵蚀效果时，移除该效果，并恢复基于自身最大生命上限%.1f%%的生命值");
        // Takes three values: the health threshold, the healing increase below it and the healing
        // reduction above it.
        add("item.erosion_brand.desc4","生命值低于%.1f%%时，治疗效率提高%.1f%%，否则降低%.1f%%");
        add("item.erosion_brand.debuff","受到火焰/冰冻伤害额外提高%.1f%%，魔法伤害额外提高%.1f%%");
        add("item.erosion_brand.short_desc", "一枚由灰烬与余烬铸成的烙印，它会灼烧你的生命，也会撕裂你的敌人");
        // Two integers fill the used and the maximum trait counts, as in "词条：2/3".
        add("tooltip.ashes.trait_count", "词条：%d/%d");
        add("tooltip.ashes.applied_traits", "已应用词条：");
        add("tooltip.ashes.damage_reflect", "反弹 %.1f%% 伤害");
        add("tooltip.ashes.exp_boost", "+%.1f%% 经验");
        add("tooltip.ashes.fire_resistance", "抗火");
        add("tooltip.ashes.attribute_bonus", "属性加成：");
        add("tooltip.ashes.upgrade_level", "等级: %d / %d");
        add("tooltip.ashes.special_effects", "特殊效果：");
        add("tooltip.ashes.damage_limit", "伤害上限：%.1f 点");
        add("tooltip.ashes.damage_bonus", "伤害加成：+%.1f%%");
        add("tooltip.ashes.damage_reduce", "伤害减免：+%.1f%%");
        add("tooltip.ashes.magic_damage_apply", "额外造成 %.1f%% 当前伤害的魔法伤害");
        add("tooltip.ashes.bypasses_armor", "无视护甲");
        add("tooltip.ashes.bypasses_adaptation", "无视适应");
        // "1%%" prints as a literal "1%", and only the %.1f that follows takes an argument.
        add("tooltip.ashes.damage_exec", "目标每损失 1%% 生命，对其造成的伤害提高 %.1f%%");
        // The slot labels are appended to attribute lines to show which equipment slot the bonus
        // applies to.
        add("tooltip.ashes.slot.mainhand", "（主手）");
        add("tooltip.ashes.slot.offhand", "（副手）");
        add("tooltip.ashes.slot.head", "（头盔）");
        add("tooltip.ashes.slot.chest", "（胸甲）");
        add("tooltip.ashes.slot.legs", "（护腿）");
        add("tooltip.ashes.slot.feet", "（靴子）");

        // 标签栏
        add("itemGroup.ashesMod_tab.all_items","灰烬 - 全部");
        // Creative tab titles use the ashesMod_tab prefix, which must match the keys given when
        // the tabs are built.
        add("itemGroup.ashesMod_tab.materials","灰烬 - 材料");

        // 锻造模板的desc
        add("item.ashes.ashes_upgrade.desc","灰烬升级");
        // Each template needs three keys: the upgrade name, what it applies to and which
        // ingredient it takes.
        add("item.ashes.ashes_upgrade.applies_to.desc","钻石装备或下界合金装备");
        add("item.ashes.ashes_upgrade.ingredients.desc","灰烬合金锭");

        // The cinder iron template follows the same three-key layout and applies to iron gear with
        // blaze powder.
        add("item.ashes.cinder_iron_upgrade.desc","烬铁升级");
        add("item.ashes.cinder_iron_upgrade.applies_to.desc","铁装备");
        add("item.ashes.cinder_iron_upgrade.ingredients.desc","烈焰粉");

        add("item.ashes.scarlet_ashes_upgrade.desc","灰烬升级-猩红");
        // The scarlet applies_to and ingredients keys use scarlet_ashes without "_upgrade", unlike
        // the name key above, so lookups must use these exact forms.
        add("item.ashes.scarlet_ashes.applies_to.desc","灰烬合金装备");
        add("item.ashes.scarlet_ashes.ingredients.desc","猩红石碎片");

        // 属性的名称
        add("attribute.name.ashes.all_damage_bonus", "全伤害加成");
        // Attribute names are keyed under attribute.name.ashes, so each registered attribute must
        // use the same key for its label to show.
        add("attribute.name.ashes.all_damage", "全伤害");
        add("attribute.name.ashes.vulnerability", "易伤");
        add("attribute.name.ashes.healing_effective", "治疗效率");

        // 容器相关
        add("container.ashes.upgrade.condition_not_met","你还没有资格进行升级");
        // Shown by the upgrade container when the item is already at its highest level.
        add("container.ashes.upgrade.item_is_max_level","该装备已经升到最大等级");

        // The four shrieker warnings go up by level, from lv1 to lv4.
        add("warn.ashes.shrieker.lv1","有什么东西在附近……");
        add("warn.ashes.shrieker.lv2","它越来越近了！");
        add("warn.ashes.shrieker.lv3","它就在你身后！");
        add("warn.ashes.shrieker.lv4","它来了！快跑！");

        // 进度提示
        add("advancement.ashes.root", "起点");
        // Each advancement uses a title key and the same key plus ".desc" for its description, and
        // the pairs must match the advancement definitions.
        add("advancement.ashes.root.desc", "召唤/击杀凋灵、击杀末影龙");

        add("advancement.ashes.ash_dust", "一缕余烬");
        add("advancement.ashes.ash_dust.desc", "获得灰烬");

        add("advancement.ashes.ashes_scrap", "破碎残片");
        add("advancement.ashes.ashes_scrap.desc", "获得灰烬碎片");

        add("advancement.ashes.ashes_ingot", "烬铸合金");
        add("advancement.ashes.ashes_ingot.desc", "获得灰烬合金锭");

        // Some descriptions are joke lines rather than instructions, so the actual trigger has to
        // be read from the advancement definition.
        add("advancement.ashes.ashes_creeper_kill_bosses", "核平使者");
        add("advancement.ashes.ashes_creeper_kill_bosses.desc", "谁把核弹丢到Boss身上了？？？");

        add("advancement.ashes.ashesite_sword", "烬铸利刃");
        add("advancement.ashes.ashesite_sword.desc", "获得一把灰烬合金剑");

        add("advancement.ashes.ashesite_axe", "破灭之斧");
        add("advancement.ashes.ashesite_axe.desc", "获得一把灰烬合金斧");

        add("advancement.ashes.full_ashesite_armor", "烬金堡垒");
        add("advancement.ashes.full_ashesite_armor.desc", "穿上一整套灰烬合金护甲");

        // max_level asks for every ashes item at its top level, according to the description.
        add("advancement.ashes.max_level", "进化的顶点");
        add("advancement.ashes.max_level.desc", "将全部灰烬装备升级至最高等级");

        add("advancement.ashes.drink_ash_blood", "烬血沸腾");
        add("advancement.ashes.drink_ash_blood.desc", "饮用一瓶烬血瓶");

        add("advancement.ashes.trophy_head", "悚怖的骷髅头");
        add("advancement.ashes.trophy_head.desc", "获得一个灰烬骷髅的头");

        add("advancement.ashes.tactical_strike", "战术打击");
        add("advancement.ashes.tactical_strike.desc", "用任意合金锭投掷击杀任意Boss");

        // --- 击败灰烬凋灵进度 ---
        add("advancement.ashes.defeat_ashes_wither", "烬灭风暴");
        // Boss advancements come in pairs of title and ".desc", like the other entries.
        add("advancement.ashes.defeat_ashes_wither.desc", "击败灰烬凋灵");

        add("advancement.ashes.defeat_ashes_warden", "沉默的法则");
        add("advancement.ashes.defeat_ashes_warden.desc", "不是哥们，你是怎么做到的？？？");

        // --- 战锤相关进度 ---
        add("advancement.ashes.crafting_maul", "铸锤者");
        // The maul advancements go from crafting, through throwing kills and boss kills, to kills
        // with several targets.
        add("advancement.ashes.crafting_maul.desc", "使用工作台合成任意一把战锤");

        add("advancement.ashes.thrown_maul", "掷重锤者");
        add("advancement.ashes.thrown_maul.desc", "用任意战锤击杀生物");

        add("advancement.ashes.maul_kill_boss", "这一下会很痛");
        add("advancement.ashes.maul_kill_boss.desc", "用任意战锤击杀任意Boss");

        add("advancement.ashes.maul_kill_multi_mob", "连坐");
        // The value states the threshold of 3 kills in one throw, and it must match the count the
        // advancement's trigger checks.
        add("advancement.ashes.maul_kill_multi_mob.desc", "一次投掷中连续击杀至少 3 个生物");

        //锻造台进度
        add("advancement.ashes.smithing", "灰烬锻造法");
        // The smithing titles are numbered 其一 and 其二 to show two tiers of smithing steps.
        add("advancement.ashes.smithing.desc", "获得灰烬锻造台");

        add("advancement.ashes.smithing_upgrade", "灰烬锻造法·其一·熔铸");
        add("advancement.ashes.smithing_upgrade.desc", "使用灰烬锻造台将一件原版装备（剑或下界合金盔甲）进行一次升级");

        add("advancement.ashes.smithing_trait", "灰烬锻造法·其一·铭刻");
        add("advancement.ashes.smithing_trait.desc", "使用灰烬锻造台为任意装备添加一个材料词条");

        add("advancement.ashes.smithing_nbt", "灰烬锻造法·其一·精炼");
        add("advancement.ashes.smithing_nbt.desc", "使用灰烬锻造台为灰烬合金系列装备（包括灰烬弓）进行升级");

        add("advancement.ashes.smithing_ashesite", "灰烬锻造法·其二·灰烬升级");
        add("advancement.ashes.smithing_ashesite.desc", "使用灰烬锻造台将钻石或下界合金装备升级为灰烬合金系列装备");

        add("advancement.ashes.smithing_scarlet", "灰烬锻造法·其二·猩红升级");
        // The last entry; the method adds nothing after the smithing advancements.
        add("advancement.ashes.smithing_scarlet.desc", "将任意一件灰烬合金系列装备（包括灰烬弓）使用灰烬升级-猩红锻造模板进行升级");
    }
}
