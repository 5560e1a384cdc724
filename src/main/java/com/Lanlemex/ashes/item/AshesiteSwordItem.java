/*
 * Defines a sword whose stats and on-hit behaviour scale with the "SmithingLevel" and
 * "MaxSmithingLevel" integers kept in the stack's tag. Inventory ticks call initSmithingLevel, add
 * the f_44977_ enchantment once the level reaches the maximum, and count down the "ApplyCooldown"
 * tag value. The damage hook rebuilds the hit amount from f_44977_, smithing level, target health,
 * fall distance and speed. It then stacks ASH_EROSION on the target when the cooldown has run out,
 * which restarts that cooldown. The critical-hit hook reads that same erosion effect to raise the
 * crit multiplier, so earlier hits feed later crits.
 */
package com.Lanlemex.ashes.item;

import com.Lanlemex.ashes.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.api.item.ISmithingLevel;
import com.Lanlemex.ashes.api.item.IWeapon;
import com.Lanlemex.ashes.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.init.ModAttributes;
import com.Lanlemex.ashes.init.ModEffects;
import com.Lanlemex.ashes.init.ModTags;
import com.Lanlemex.ashes.init.ModTiers;
import com.Lanlemex.ashes.util.MathUtil;
import com.Lanlemex.ashes.util.toolUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AshesiteSwordItem extends SwordItem implements IWeapon, ISmithingLevel {
    public AshesiteSwordItem(){
        // Passes the ASHESITE tier, an attack damage bonus of 3 and an attack speed modifier of
        // -2.83 to SwordItem, with properties built from m_41486_ and EPIC rarity.
        super(ModTiers.ASHESITE, 3, -2.83F, new Properties().m_41486_().m_41497_(Rarity.EPIC));
    }
    /**
     * Tag key for the remaining cooldown in ticks; it lives in the stack's tag, so two swords keep
     * separate cooldowns.
     */
    private final String APPLY_COOLDOWN = "ApplyCooldown";
    //2%敌人缺失生命
    private static final float MISSING_HEALTH_RATIO = 0.02f;
    //5%敌人最大生命
    private static final float MAX_HEALTH_RATIO = 0.05f;
    //两秒冷却
    private static final int COOLDOWN = 40;
    //实体范围
    private static final UUID ENTITY_REACH_UUID = UUID.fromString("28345703-d362-470a-93d3-dff380cc7952");
    /**
     * Fixed UUIDs let the attribute system treat these as the same modifiers each time the stack
     * is evaluated, instead of piling up new copies.
     */
    private static final UUID BLOCK_REACH_UUID = UUID.fromString("1f2dece1-aaaf-4ace-b87d-cb2b756c45bb");
    private static final UUID ALL_DAMAGE_BONUS_UUID = UUID.fromString("7513bed4-5271-48b2-915b-5055ba3a9146");
    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> getAttributeModifiers(@NotNull EquipmentSlot slot,@NotNull ItemStack stack) {
        final Multimap<Attribute, AttributeModifier> original = super.getAttributeModifiers(slot,stack);
        // Copies the parent's modifiers into a new HashMultimap so the extra entries are added
        // without touching the map that super returned.
        final HashMultimap<Attribute,AttributeModifier> modifiers = HashMultimap.create(original);
        final CompoundTag tag = stack.m_41784_();
        final int smithingLevel = tag.m_128451_("SmithingLevel");
        // Feeds the ALL_DAMAGE_BONUS modifier below rather than reach; for example SmithingLevel 2
        // gives 0.05 + 2 * 0.10 = 0.25 as a MULTIPLY_TOTAL modifier.
        final double reachBonus = 0.05d + smithingLevel * 0.10d;
        // Only the main hand gets the +2.2 entity and block reach and the damage multiplier; every
        // other slot returns the parent's modifiers unchanged.
        if (slot == EquipmentSlot.MAINHAND) {
            modifiers.put(ForgeMod.ENTITY_REACH.get(),new AttributeModifier(ENTITY_REACH_UUID,
            "Weapon entity reach",2.2d, AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.BLOCK_REACH.get(),new AttributeModifier(BLOCK_REACH_UUID,
                    "Weapon block reach",2.2d, AttributeModifier.Operation.ADDITION));
            modifiers.put(ModAttributes.ALL_DAMAGE_BONUS.get(), new AttributeModifier(ALL_DAMAGE_BONUS_UUID, "All Damage Bonus", reachBonus,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        return modifiers;
    }

    /**
     * 物品实体能否被该伤害源伤害
     * @param source 伤害源
     * @return 可被伤害返回true，反之返回false
     */
    @Override
    public boolean m_41386_(@NotNull DamageSource source){
        // Sources tagged BYPASSES_DEFENSE or of type DamageTypes.f_268585_ make this return false;
        // any other source is left to the parent's rule.
        if (!source.m_269533_(ModTags.DamageTypeTags.BYPASSES_DEFENSE) && !source.m_276093_(DamageTypes.f_268585_)){
            return super.m_41386_(source);
        }

        return false;
    }

    /**
     * 基础额外25%伤害
     * @return 固定伤害加成
     */
    @Override
    public float getBaseDamageBonus() {
        return 0.25f;
    }

    //每级额外2.5%伤害
    @Override
    public float getDamageBonusPerLevel() {
        return 0.025f;
    }

    /**
     * 最大伤害35%
     * @return 最大伤害加成
     */
    @Override
    public float getMaxDamageBonus() {
        return 0.35f;
    }

    /**
     * 每升级攻击力加成
     * @return 攻击力加成
     */
    @Override
    public float getDamagePerLevel(){
        return 0.08f;
    }
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> list, @NotNull TooltipFlag flag){
        CompoundTag tag = stack.m_41784_();
        final int smithingLevel = tag.m_128451_("SmithingLevel");
        final int maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
        showCurrentSmithingLevel(stack, list);
        if (Screen.m_96638_()) {
            this.shiftDownText(list, smithingLevel, maxSmithingLevel);
        } else {
            list.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, world, list, flag);
    }

    @Override
    public void onInventoryTick(@NotNull ItemStack stack,@NotNull Level level,@NotNull Player player,int slotIndex,int selectedIndex) {
        final CompoundTag tag = stack.m_41784_();
        initSmithingLevel(stack);
        // Adds f_44977_ at level 1 to the current enchantment map and writes it back with
        // m_44865_; the containsKey check stops later ticks from repeating it, and any failure is
        // only printed so the tick carries on.
        if (tag.m_128451_("SmithingLevel") >= tag.m_128451_("MaxSmithingLevel") && !stack.getAllEnchantments().containsKey(Enchantments.f_44977_)){
            final Map<Enchantment,Integer> map = stack.getAllEnchantments();
            try {
                map.put(Enchantments.f_44977_,1);
                EnchantmentHelper.m_44865_(map,stack);
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }
        //冷却逻辑
        if (tag.m_128451_(APPLY_COOLDOWN) <= 0){
            tag.m_128405_(APPLY_COOLDOWN,0);
        }else if (tag.m_128451_(APPLY_COOLDOWN) > 0) {
            tag.m_128405_(APPLY_COOLDOWN, tag.m_128451_(APPLY_COOLDOWN) - 1);
        }
        super.onInventoryTick(stack,level,player,slotIndex,selectedIndex);
    }
    @Override
    public void onCritical(ItemStack stack, CriticalHitEvent event){
        final int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        final CompoundTag tag = stack.m_41784_();
        final int smithingLevel = tag.m_128451_("SmithingLevel");
        Entity target = event.getTarget();
        // Every crit starts at 1 + getCritDamage() = 1.75; an eroded target forces the crit with
        // ALLOW and adds addAllNum over 0.10 per erosion level, 0.10 per f_44977_ level and
        // getDamagePerLevel() per smithing level, e.g. amplifier 1 (lv 2), f_44977_ 3 and level 2
        // pass 0.2, 0.3 and 0.16.
        float baseCritDamageBonus = 1f + this.getCritDamage();
        event.setDamageModifier(baseCritDamageBonus);
        if (target instanceof LivingEntity livingEntity){
            if (livingEntity.m_21023_(ModEffects.EFFECT_ASH_EROSION.get())){
                MobEffectInstance effectInstance = livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                int lv = 1;
                if (effectInstance != null){
                    lv += effectInstance.m_19564_();
                }
                float levelBonus = smithingLevel * getDamagePerLevel();
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(baseCritDamageBonus + MathUtil.addAllNum(new float[]{lv * 0.10f,sharpness * 0.10f,levelBonus}));
            }
        }
    }

    /**
     * Subclasses can override this base crit bonus; onCritical adds 1 to it.
     */
    protected float getCritDamage() {
        return 0.75f;
    }
    @Override
    public void onAttack$damageMethod(ItemStack stack, LivingDamageEvent event){
        CompoundTag nbt = stack.m_41783_();
        int level = 0,maxLevel = 0;
        // The null check lets both levels default to 0 when the stack yields no tag.
        if(nbt != null){
            level = nbt.m_128451_("SmithingLevel");
            maxLevel = nbt.m_128451_("MaxSmithingLevel");
        }
        Entity attacker = event.getSource().m_7639_();
        final int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        float damage = event.getAmount();
        //多重因素影响伤害
        float currentBonus = getCurrentDamageBonus(level);
        float bonusDamage = damage * currentBonus;
        // Both health terms use the victim: max 40 and current 30 give (40 - 30) * 0.02 = 0.2 and
        // 40 * 0.05 = 2.
        float missingHealthDamage = (event.getEntity().m_21233_() - event.getEntity().m_21223_()) * MISSING_HEALTH_RATIO;
        float maxHealthDamage = event.getEntity().m_21233_() * MAX_HEALTH_RATIO;
        float sharpBonus = sharpness * 0.10f;
        float levelBonus = level * getDamagePerLevel();
        // The getCurrentDamageBonus share of the incoming amount joins those two health terms; the
        // result is added to the base before any multiplier applies.
        float extraDamage = MathUtil.addAllNum(new float[]{bonusDamage, missingHealthDamage, maxHealthDamage});

        float dashDamage = 0,fallDamage = 0,exBonus = 0.0f;
        // Without an attacking entity, none of the scaling or erosion runs and the event amount
        // stays as it was.
        if(attacker != null){

            // From SmithingLevel 3 the source is flagged to bypass adaptation and armor; a living
            // attacker adds 0.05 to the multiplier when isAshesiteArmored holds, otherwise 0.30.
            if(level >= 3){
                ((IDamageSource)event.getSource()).ashes$setBypassesAdaptationAndArmor(true);
                if(attacker instanceof LivingEntity living){
                    if (toolUtil.isAshesiteArmored(living)){
                        exBonus = 0.05f;
                    }else {
                        exBonus = 0.30f;
                    }
                }
            }

            // At or above MaxSmithingLevel, the attacker's motion length times 3 becomes a
            // separate multiplier and the fall bonus joins the base; getFallBonus reads f_19789_
            // before m_183634_ is called on the attacker.
            if(level >= maxLevel){
                //移动速度转化为伤害倍率
                dashDamage = (float) (attacker.m_20184_().m_82553_() * 3);
                fallDamage = (float) getFallBonus(attacker);
                attacker.m_183634_();
            }

            // Example: damage 10, no fall, extraDamage 2.2, f_44977_ 5, SmithingLevel 3, exBonus
            // 0.30 and no motion give 12.2 * (1 + 0.5 + 0.24 + 0.30) = 24.888, which then passes
            // through getAttackDamage.
            float finalDamage =(damage + fallDamage + extraDamage) *
                    (1 + sharpBonus + levelBonus + exBonus) * (1 + dashDamage);
            event.setAmount(Math.min(Float.MAX_VALUE, this.getAttackDamage(event, finalDamage)));

            // Erosion is applied only when m_5776_ on the attacker's level is false, and never to
            // an AshesPathfinderMob or an entity type tagged ASHES_MOBS.
            if (!attacker.m_9236_().m_5776_()){
                if (event.getEntity() instanceof AshesPathfinderMob || event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) return;
                CompoundTag tag = stack.m_41784_();
                // An existing erosion is removed and re-added one amplifier higher for 240 ticks,
                // e.g. 2 becomes 3; an unaffected target gets amplifier 0, and the clamp caps it
                // at 5. Storing COOLDOWN blocks another application for 40 inventory-tick calls.
                if (tag.m_128451_(APPLY_COOLDOWN) <= 0){
                    MobEffectInstance effectInstance = event.getEntity().m_21124_(ModEffects.EFFECT_ASH_EROSION.get());
                    int lv = 1;
                    if (effectInstance != null){
                        lv += effectInstance.m_19564_();
                        event.getEntity().m_6234_(ModEffects.EFFECT_ASH_EROSION.get());
                    }else {
                        lv--;
                    }
                    lv = Mth.m_14045_(lv,0,5);
                    MobEffectInstance instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(),240,lv,true,true,true);
                    event.getEntity().m_7292_(instance);
                    tag.m_128405_(APPLY_COOLDOWN,COOLDOWN);
                    extraEvent(event.getEntity());
                }
            }
        }
    }

    /**
     * Hook for subclasses to reshape the final amount; the base version returns it unchanged.
     */
    protected float getAttackDamage(LivingDamageEvent event,float damage){
        return damage;
    }
    /**
     * Called with the victim once per erosion application; it does nothing here.
     */
    protected void extraEvent(LivingEntity entity){

    }

    @Override
    public double getFallBonus(Entity entity) {
        // 获取当前摔落距离
        double fall = entity.f_19789_; // 摔落距离，一般单位为格

        // The bonus is piecewise: 4.1 for the first block past 3, 2.1 per block for the next 4.2,
        // and 1.05 per block past 8. Example: fall 10 gives 4.1 + 4.2 * 2.1 + 2 * 1.05 = 15.02.
        if (fall <= 3) return 0; // 小于等于3格无加成

        double bonus = 0;

        // 第3-4格：每格4.1
        if (fall > 3) {
            bonus += Math.min(fall - 3, 1) * 4.1;
        }
        // 第4-8.2格：每格2.1
        if (fall > 4) {
            bonus += Math.min(fall - 4, 4.2) * 2.1;
        }
        // 超过8格：每格1.05
        if (fall > 8) {
            bonus += (fall - 8) * 1.05;
        }

        return bonus;
    }
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        // Any f_44977_ level above 0 lets the sword disable shields.
        final int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        return sharpness > 0;
    }

    //标记为灰烬武器
    @Override
    public boolean ashesWeapon() {
        return true;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip,int smithingLevel,int maxSmithingLevel) {
        // Two seconds matches COOLDOWN's 40 ticks at 20 ticks per second.
        final int cooldownSec = 2;
        float finalBonus = smithingLevel * getDamagePerLevel();
        if (smithingLevel > 0) {
            tooltip.add(Component.m_237110_("item.equipment_damage_bonus.desc", MathUtil.toPercentageString(finalBonus)).m_130940_(ChatFormatting.BLUE));
        }
        float currentBonus = getCurrentDamageBonus(smithingLevel);
        String extraPct1 = MathUtil.toPercentageString(currentBonus);
        String extraPct2 = MathUtil.toPercentageString(MISSING_HEALTH_RATIO);
        String extraPct3 = MathUtil.toPercentageString(MAX_HEALTH_RATIO);
        tooltip.add(Component.m_237110_("item.equipment_extra_damage.desc", extraPct1, extraPct2, extraPct3).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.equipment_effect.desc", cooldownSec).m_130940_(ChatFormatting.AQUA));
        // Uses the same thresholds as onAttack$damageMethod: lore0 from level 3, and lore1 only
        // once the level also reaches the maximum.
        if (smithingLevel >= 3){
            tooltip.add(Component.m_237115_("item.ashes_sword_lore0.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
            if (smithingLevel >= maxSmithingLevel){
                tooltip.add(Component.m_237115_("item.ashes_sword_lore1.desc").m_130940_(ChatFormatting.GOLD));
            }
        }
    }
}
