/*
 * Armor item whose event hooks reshape combat for its wearer. Incoming damage is reduced using
 * per-slot tables scaled by each stack's SmithingLevel. Single hits and health drops are capped at
 * a share of m_21233_, and attacks by a wearer gain a bonus. Each hook acts at one or two
 * EventPriority values and records the event in the shared HANDLED_EVENTS map, so a repeat call
 * for the same event and priority does nothing. The per-call method m_6883_ grants enchantments by
 * level, applies the FOR_PLAYER or FOR_MOBS effects when the wearer qualifies, and clears two mod
 * effects under toolUtil.isAshesiteArmored, while the tooltip reads the same tables the combat
 * code uses.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.events.LivingHealthSetEvent;
import com.Lanlemex.ashes.server.api.item.IEventArmor;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.commons.init.ModArmorMaterials;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.Lanlemex.ashes.server.util.toolUtil;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AshesiteArmorItem extends ArmorItem implements ISmithingLevel, IEventArmor {

    /**
     * Per-event sets of handler tags, shared by every instance and subclass. WeakHashMap holds
     * each event only weakly, so an entry can be dropped once nothing else references the event.
     * The synchronized wrapper and concurrent key sets let computeIfAbsent and add run from
     * several threads.
     */
    private static final Map<Object, Set<String>> HANDLED_EVENTS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Returns true only the first time a given tag is added for an event; a later call with the
     * same tag returns false because the set's add reports the duplicate.
     */
    private static boolean markHandled(Object event, String tag){
        return HANDLED_EVENTS.computeIfAbsent(event, e -> ConcurrentHashMap.newKeySet()).add(tag);
    }


    //各部位特殊减免的上限
    private static final float reduceA = 0.36F;
    private static final float reduceB = 0.42F;
    private static final float reduceC = 0.20F;
    private static final float reduceD = 0.22F;
    /**
     * Per-level step of the special reduction, ordered head, chest, legs, feet. Each step times
     * four equals its cap in reduceA to reduceD, so all four slots reach their cap at
     * SmithingLevel 4.
     */
    private static final float[] BASIC_REDUCE = {0.09F , 0.105F , 0.05F , 0.055F};

    /**
     * Starting attack bonus; onAttack$LivingHurt adds 0.10 per level on top of it.
     */
    private static final float BASIC_BONUS = 0.10F;

    //减免
    private static final float FullReduce = 0.75F;
    private static final float UnFullReduce = 0.50F;
    /**
     * Threshold on the summed special reduction of the four slots. At or above it, bypass damage
     * is reduced by specialSum times FullReduce plus a share of AllReduceDamage; below it, the sum
     * plus 0.50 is scaled instead.
     */
    public static final float REDUCE_CRITICAL_VALUE = 0.70F;


    //各部位普通减免的基础值与上限
    private static final float[] NORMAL_BASIC_REDUCE = {0.045F , 0.0525F , 0.025F , 0.0275F};
    private static final float[] NORMAL_MAX_REDUCE = {0.15F , 0.175F , 0.08333334F , 0.09166667F};

    @Override
    public boolean ashesWeapon() {
        return true;
    }

    /**
     * Both maps hold a single entry keyed by getArmorMaterials. They are built during construction
     * through the overridable getters, and the effect helpers loop over them to pick what to
     * apply.
     */
    private final Map<ArmorMaterial,List<MobEffectInstance>> FOR_PLAYER = new ImmutableMap.Builder<ArmorMaterial, List<MobEffectInstance>>()
            .put(getArmorMaterials(),getPlayerEffects())
            .build();

    private final Map<ArmorMaterial,List<MobEffectInstance>> FOR_MOBS = new ImmutableMap.Builder<ArmorMaterial,List<MobEffectInstance>>()
            .put(getArmorMaterials(),getMobEffects())
            .build();

    public AshesiteArmorItem(ArmorMaterial pMaterial, Type pType) {
        super(pMaterial, pType, (new Item.Properties()).m_41497_(Rarity.EPIC).m_41486_().m_41487_(1));
    }

    /**
     * 铠甲的材质，继承类里面会用
     * **/
    protected ArmorMaterial getArmorMaterials(){
        return ModArmorMaterials.ASHESITE;
    }

    /**
     * 玩家穿戴全套时施加的药水效果
     * **/
    protected List<MobEffectInstance> getPlayerEffects(){
        return Arrays.asList(
                new MobEffectInstance(MobEffects.f_19606_,1,0,false,false,false),
                new MobEffectInstance(MobEffects.f_19607_,1,1,false,false,false)
        );
    }

    /**
     * 生物穿戴全套时施加的药水效果
     * **/
    protected List<MobEffectInstance> getMobEffects(){
        return List.of(
                new MobEffectInstance(MobEffects.f_19607_,1,1,false,false,false));
    }

    public static float getBONUS(){return BASIC_BONUS;}

    /**
     * Clamps base times level between the base and the slot cap, so level 0 or a negative level
     * still yields the base. For the head at level 3: max(0.09, 0.27) = 0.27, under the 0.36 cap;
     * at level 5, 0.45 is cut to 0.36.
     */
    private static float[] specialLevelScaling(int smithingLevel){
        return new float[]{
                Math.min(Math.max(BASIC_REDUCE[0] , BASIC_REDUCE[0]*smithingLevel) , reduceA) ,
                Math.min(Math.max(BASIC_REDUCE[1] , BASIC_REDUCE[1]*smithingLevel) , reduceB ) ,
                Math.min(Math.max(BASIC_REDUCE[2] , BASIC_REDUCE[2]*smithingLevel) , reduceC) ,
                Math.min(Math.max(BASIC_REDUCE[3] , BASIC_REDUCE[3]*smithingLevel) , reduceD)
        };
    }

    /**
     * Same clamp with the normal tables: chest at level 3 gives 0.1575, and at level 4 it gives
     * 0.21, cut to 0.175.
     */
    private static float[] normalLevelScaling(int smithingLevel){
        return new float[]{
                Math.min( Math.max(NORMAL_BASIC_REDUCE[0] , NORMAL_BASIC_REDUCE[0] * smithingLevel) , NORMAL_MAX_REDUCE[0]) ,
                Math.min( Math.max(NORMAL_BASIC_REDUCE[1] , NORMAL_BASIC_REDUCE[1] * smithingLevel) , NORMAL_MAX_REDUCE[1]) ,
                Math.min( Math.max(NORMAL_BASIC_REDUCE[2] , NORMAL_BASIC_REDUCE[2] * smithingLevel) , NORMAL_MAX_REDUCE[2]) ,
                Math.min( Math.max(NORMAL_BASIC_REDUCE[3] , NORMAL_BASIC_REDUCE[3] * smithingLevel) , NORMAL_MAX_REDUCE[3])
        };
    }

    /**
     * Returns {special, normal} for the stack in the given slot, or {0, 0} when the slot is empty
     * or holds another item, so callers can sum over all four slots without checks.
     */
    public static float[] getReduceForSlot(LivingEntity entity , EquipmentSlot slot){
        ItemStack stack = entity.m_6844_(slot);
        if(!stack.m_41619_() && stack.m_41720_() instanceof AshesiteArmorItem) {
            CompoundTag nbt = stack.m_41784_();
            int level = nbt.m_128451_("SmithingLevel");
            float[] special = specialLevelScaling(level);
            float[] normal = normalLevelScaling(level);

            // The tables run head to feet; m_20749_ runs feet 0 to head 3.
            int idx = 3 - slot.m_20749_();
            return new float[]{special[idx] , normal[idx]};
        }
        return new float[]{0 , 0};
    }

    /**
     * Runs only at LOWEST priority. For a wearer under toolUtil.isAshesiteArmored, force-kill
     * sources pass untouched, the event is cancelled when m_20147_ is true, and otherwise the
     * amount is cut to damageLimit.
     */
    @Override
    public final void onHurt$LivingDamage(ItemStack itemStack, LivingDamageEvent event, EventPriority priority){
        if(priority != EventPriority.LOWEST) return;
        // The key pairs the event's identity with the priority, so a repeat call for the same
        // event and priority returns early. Each handler tags its own keys so they never
        // block one another.
        String key = System.identityHashCode(event) + ":" + priority.ordinal();
        if(!markHandled(event, "damage:" + key)) return;
        float damage = event.getAmount();
        if(!toolUtil.isAshesiteArmored(event.getEntity())) return;
        if(((IDamageSource) event.getSource()).ashes$ForceKill()) return;
        LivingEntity entity = event.getEntity();
        if(entity.m_20147_()){
            event.setCanceled(true);
            return;
        }
        // With m_21233_ of 40 the limit is min(20, 12) = 12, so a 30 damage hit lands as 12;
        // smaller hits are unchanged.
        event.setAmount(damageLimit(event.getEntity() , damage));
    }

    /**
     * Acts at HIGHEST priority on direct health changes for a wearer, capping the drop with the
     * same limit as onHurt$LivingDamage so health set outside damage events gets the same ceiling.
     */
    @Override
    public void onSet$LivingSetHealth(ItemStack itemStack, LivingHealthSetEvent event, EventPriority priority) {
        if(priority != EventPriority.HIGHEST) return;
        String key = System.identityHashCode(event) + ":" + 0;
        if(!markHandled(event, "health:" + key)) return;

        LivingEntity entity = event.getEntity();
        if(!toolUtil.isAshesiteArmored(entity)) return;

        if(entity.m_20147_()) {
            event.setCanceled(true);
            return;
        }

        float oldHealth = event.getOldHealth();
        float newHealth = event.getNewHealth();

        // Healing and unchanged health pass through.
        if(newHealth >= oldHealth) return;

        // Below 30% of m_21233_ the cap stops applying, so a wearer already low on health can lose
        // the rest in one change.
        if(oldHealth < entity.m_21233_() * 0.3F) return;

        float damage = oldHealth - newHealth;
        float limitedDamage = damageLimit(entity , damage);
        // Example: m_21233_ 40, old 40, new 10 gives damage 30 and a limit of 12, so health is set
        // to 28.
        if(limitedDamage < damage){
            event.setNewHealth(oldHealth - limitedDamage);
        }

    }

    /**
     * At HIGH priority, scales the amount of this hurt event by the bonus of its attacker, taken
     * from the source's m_7639_.
     */
    @Override
    public final void onAttack$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        if(priority != EventPriority.HIGH) return;
        String key = System.identityHashCode(event) + ":" + priority.ordinal();
        if(!markHandled(event, "attack:" + key)) return;
        Entity attackerEntity = event.getSource().m_7639_();
        LivingEntity attacker = null;
        // An EnderDragonPart is resolved to its f_31010_ field; any attacker that is neither this
        // nor a LivingEntity leaves the amount untouched.
        if(attackerEntity instanceof EnderDragonPart part) {
            attacker = part.f_31010_;
        }else if(attackerEntity instanceof LivingEntity entity){
            attacker = entity;
        }else{
            return;
        }

        //确认攻击者至少是生物类型
        //检测攻击者穿着原污铸甲

        float damage = event.getAmount();
        float ExBonus = 0;
        if(toolUtil.isAshesiteArmored(attacker)){
            // Uses the highest SmithingLevel among the attacker's Ashesite pieces, capped at 4,
            // not a sum of levels.
            int maxLvl = 0;
            for(ItemStack armor : attacker.m_6168_()){
                if(armor.m_41720_() instanceof AshesiteArmorItem){
                    int lvl = armor.m_41784_().m_128451_("SmithingLevel");
                    lvl = Math.min(lvl,4);
                    if(lvl > maxLvl) maxLvl = lvl;
                }
            }
            // Level 2 gives min(0.10 + 0.20, 0.50) = 0.30, so 10 damage becomes 13 before
            // getAttackDamage; level 4 reaches 0.50. A non-wearer keeps a bonus of 0 but still
            // passes through getAttackDamage.
            ExBonus = Math.min(getBONUS() + maxLvl*0.10F , getMaxDamageBonus());
        }
        event.setAmount(getAttackDamage(event , damage * (1.0F + ExBonus)));
    }

    /**
     * Subclass hook applied after the attack bonus; the base returns the amount unchanged.
     */
    protected float getAttackDamage(LivingHurtEvent event , float damage){
        return damage;
    }

    /**
     * Subclass hook applied to the reduced incoming amount; the base returns it unchanged.
     */
    protected float getHurtDamage(LivingHurtEvent event , float damage){
        return damage;
    }

    protected static float getMaxDamageBonus(){return 0.50F;}

    /**
     * Handles incoming damage in two passes of the same event. At HIGHEST, a source matching
     * DamageTypes.f_268585_ against a full-set wearer is shrunk to a tiny positive amount; at LOW,
     * the reduction from the slot tables is applied.
     */
    @Override
    public void onHurt$LivingHurt(ItemStack itemStack, LivingHurtEvent event, EventPriority priority) {
        if (priority != EventPriority.HIGHEST && priority != EventPriority.LOW) return;
        String key = System.identityHashCode(event) + ":" + priority.ordinal();
        if (!markHandled(event, "hurt:" + key)) return;

        if (priority == EventPriority.HIGHEST) {
            if (event.getSource().m_276093_(DamageTypes.f_268585_) && toolUtil.isAshesiteArmored(event.getEntity())) {
                event.setAmount(0.000000000000001F);
            }
        } else {
            IDamageSource ids = ((IDamageSource) event.getSource());
            // True damage and force-kill sources skip the reduction entirely.
            if (ids.ashes$TrueDamage() || ids.ashes$ForceKill()) return;

            LivingEntity entity = event.getEntity();
            float damage = event.getAmount();
            float finalDamage = damage;
            float specialSum = 0.0F;
            float normalSum = 0.0F;

            // Sums over all four slots even without a full set; pieces that aren't Ashesite add 0.
            for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                float[] values = AshesiteArmorItem.getReduceForSlot(entity, slot);
                specialSum += values[0];
                normalSum += values[1];
            }

            float armor4 = AllReduceDamage(entity);

            // Sources tagged BYPASSES_DEFENSE, or flagged by ashes$isBypassesDefense, use the
            // special tables instead of the normal ones.
            if (!event.getSource().m_269533_(ModTags.DamageTypeTags.BYPASSES_DEFENSE) && !((IDamageSource) event.getSource()).ashes$isBypassesDefense()) {
                boolean hasFullSet = toolUtil.isAshesiteArmored(entity);
                float reduce;

                if (hasFullSet) {
                    // Full set with every piece at level 4: normalSum is 0.5, giving (0.5 + 0.5) *
                    // 0.35 = 0.35. At level 0 normalSum is 0.15 and the result is 0.2275.
                    reduce = (normalSum + 0.50F) * 0.35f;
                    reduce = Math.min(reduce, 0.35f);
                    reduce = exReduce(entity, reduce, 0.15f, 0.50f);
                } else {
                    // Partial set: a lone level 0 helmet gives (0.045 + 0.5) * 0.2 = 0.109; the
                    // 0.2 cap binds once normalSum reaches 0.5.
                    reduce = (normalSum + 0.50F) * 0.2f;
                    reduce = Math.min(reduce, 0.2f);
                    reduce = exReduce(entity, reduce, 0.1f, 0.30f);
                }

                finalDamage = damage * (1 - reduce);
            } else {
                // With no Ashesite piece specialSum is 0 and bypass damage is left as it came in.
                if (specialSum > 0) {
                    float reduce;
                    if (specialSum >= REDUCE_CRITICAL_VALUE) {
                        // With all four pieces at level 4, specialSum is 1.2; under a full set,
                        // reduce = 1.2 * (0.75 + 0.0375) = 0.945.
                        reduce = specialSum * (FullReduce + (0.05f * armor4));
                    } else {
                        // All four pieces at level 0 give specialSum 0.3 and, with a full set,
                        // (0.3 + 0.5) * 0.75 = 0.6.
                        reduce = (specialSum + 0.50F) * armor4;
                    }
                    // Keeps reduce at or below 0.999 so some damage always remains.
                    reduce = Math.min(reduce, 0.999f);
                    finalDamage = damage * (1 - reduce);
                }
            }

            finalDamage = Math.min(Float.MAX_VALUE, finalDamage);
            event.setAmount(getHurtDamage(event , finalDamage));
        }
    }

    /**
     * True at the first of the four armor slots holding an AshesiteArmorItem.
     */
    private boolean isHasAnyAshesiteArmored(LivingEntity entity){
        for(EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD , EquipmentSlot.CHEST , EquipmentSlot.LEGS , EquipmentSlot.FEET}){
            if(entity.m_6844_(slot).m_41720_() instanceof AshesiteArmorItem) return true;
        }
        return false;
    }

    /**
     * Adds add to mainNum, capped at max, only when the entity wears at least one Ashesite piece
     * and toolUtil.isNoArmor also holds; a full-set 0.35 becomes 0.50.
     */
    private float exReduce(LivingEntity entity , float mainNum , float add , float max){
        if(this.isHasAnyAshesiteArmored(entity) && toolUtil.isNoArmor(entity)){
            return Math.min(mainNum + add , max);
        }
        return mainNum;
    }

    /**
     * 主要用于任何主要伤害实现
     * 全套原污铸甲为0.75
     * 其余为0.50
     */
    public static float AllReduceDamage(LivingEntity entity){
        return toolUtil.isAshesiteArmored(entity) ? FullReduce : UnFullReduce;
    }

    private float damageLimit(LivingEntity entity , float damage){
        return Math.min(damageLimitScaling(entity) , damage);
    }

    /**
     * The limit is m_21233_ times getDamageLimitPercent but at most 20; with m_21233_ 100, the
     * product 30 is cut to 20.
     */
    private float damageLimitScaling(LivingEntity entity){
        return Math.min(20.0F , entity.m_21233_() * this.getDamageLimitPercent());
    }

    /**
     * Overriding this changes only the cap; the 30% threshold in onSet$LivingSetHealth is a fixed
     * literal.
     */
    protected float getDamageLimitPercent(){return 0.3F;}

    /**
     * Shows this piece's special and normal reduction for its own slot at the stack's
     * SmithingLevel. It then adds the current level, then either the shift text or a hint, before
     * the superclass tooltip.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(@NotNull ItemStack stack , @Nullable Level level , @NotNull List<Component> tooltip , @NotNull TooltipFlag flag) {
        CompoundTag nbt = stack.m_41784_();
        int smithingLevel = nbt.m_128451_("SmithingLevel");
        float[] SpecialForThisItem = specialLevelScaling(smithingLevel);
        float[] normalForThisItem = normalLevelScaling(smithingLevel);
        this.ArmorDamageReduceInfo(f_265916_,tooltip,"item.special_damage_reduce.desc",SpecialForThisItem, ChatFormatting.DARK_GRAY);
        this.ArmorDamageReduceInfo(f_265916_,tooltip,"item.normal_damage_reduce.desc",normalForThisItem,ChatFormatting.GRAY);
        this.showCurrentSmithingLevel(stack,tooltip);

        if(Screen.m_96638_()){
            this.shiftDownText(tooltip,smithingLevel,nbt.m_128451_("MaxSmithingLevel"));
        }else{
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }

        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip , int smithingLevel , int maxSmithingLevel) {
        tooltip.add(Component.m_237115_("item.armor_effects.desc").m_130940_(ChatFormatting.GRAY));
        // The displayed bonus is 0.10 plus one tenth of the level, capped at getMaxDamageBonus as
        // the applied bonus is. For example, level 2 shows 30.0.
        float bonus = Math.min(getBONUS() + ((float) smithingLevel /10), getMaxDamageBonus());
        tooltip.add(Component.m_237110_("item.ashes_armor_effects.desc0",
                MathUtil.numFormat("%.1f" , bonus * 100)).m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.ashes_armor_effects.desc1").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.ashes_armor_effects.desc2").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.ashes_armor_effects.desc3").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.ashes_armor_effects.desc4").m_130940_(ChatFormatting.BLUE));
    }

    /**
     * Picks the table entry by the piece's slot, matching the head-to-feet order of the tables.
     */
    private void ArmorDamageReduceInfo(Type type , @NotNull List<Component> tip , String pKey , float[] reduceList , ChatFormatting color){
        switch (type.m_266308_()){
            case HEAD -> tip.add(Component.m_237110_(pKey, MathUtil.numFormat("%.1f" , reduceList[0]*100)).m_130940_(color));
            case CHEST -> tip.add(Component.m_237110_(pKey, MathUtil.numFormat("%.1f" , reduceList[1]*100)).m_130940_(color));
            case LEGS -> tip.add(Component.m_237110_(pKey, MathUtil.numFormat("%.1f" , reduceList[2]*100)).m_130940_(color));
            case FEET -> tip.add(Component.m_237110_(pKey, MathUtil.numFormat("%.1f" , reduceList[3]*100)).m_130940_(color));
        }
    }

    // 按锻造等级依次添加附魔
    private void addEnchantWithSmithingLevel(ItemStack stack){
        CompoundTag nbt = stack.m_41784_();
        Enchantment[] list = new Enchantment[3];
        list[0] = Enchantments.f_44986_;
        list[1] = Enchantments.f_44972_;
        list[2] = Enchantments.f_44962_;
        int[] lvl = new int[]{1,2,1};
        // The loop stops before min(level, 4). Level 1 adds nothing, level 2 adds the first
        // enchantment, level 3 the first two, and level 4 or more all three.
        for(int i = 1;i < Math.min(nbt.m_128451_("SmithingLevel"), list.length + 1);i++){
            setOrAddEnchantment(stack,list[i-1],lvl[i-1]);
        }

    }

    private void setOrAddEnchantment(ItemStack stack , Enchantment enchantment , int level){
        // An enchantment already present at any level is left as it is, so repeated calls do not
        // change it.
        if(stack.getAllEnchantments().containsKey(enchantment)) return;

        Map<Enchantment,Integer> map = stack.getAllEnchantments();
        // Any failure while writing the enchantments is printed and swallowed instead of
        // propagating to the caller.
        try{
            map.put(enchantment,level);
            EnchantmentHelper.m_44865_(map,stack);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }

    /**
     * Each call runs level setup and enchantments first. Then, when level.f_46443_ is false, it
     * handles effects for a qualifying wearer and removal of two mod effects.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        this.initSmithingLevel(stack);
        this.addEnchantWithSmithingLevel(stack);
        if (!level.f_46443_) {
            // 检查玩家是否穿着全套盔甲
            if (entity instanceof Player player && this.playerHasFullArmor(player)) {
                this.effectArmorForPlayer(player);
            } else if (this.mobHasFullArmor(entity)) {
                // 处理其余实体（如生物）的情况
                this.effectArmorForMobs(entity);
            }
            if(entity instanceof LivingEntity livingEntity){
                if(toolUtil.isAshesiteArmored(livingEntity)){
                    livingEntity.m_21195_(ModEffects.EFFECT_ASH_BURNING.get());
                    // Ash erosion is removed only when its m_19564_ value is 3 or more; lower
                    // values stay.
                    if(livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()) != null &&
                            Objects.requireNonNull(livingEntity.m_21124_(ModEffects.EFFECT_ASH_EROSION.get())).m_19564_() >= 3
                    ) livingEntity.m_21195_(ModEffects.EFFECT_ASH_EROSION.get());
                }
            }
        }
    }

    // 检查生物的四个盔甲槽是否都不为空
    private boolean mobHasFullArmor(Entity entity){
        // Checks only that all four slots are non-empty; the material check happens in
        // hasArmorOnForMobs.
        if (entity instanceof LivingEntity living) {
            ItemStack helmet = living.m_6844_(EquipmentSlot.HEAD);
            ItemStack chest = living.m_6844_(EquipmentSlot.CHEST);
            ItemStack leggings = living.m_6844_(EquipmentSlot.LEGS);
            ItemStack boots = living.m_6844_(EquipmentSlot.FEET);
            return !helmet.m_41619_() && !chest.m_41619_() && !leggings.m_41619_() && !boots.m_41619_();
        }
        return false;
    }

    /**
     * Any items count here; hasArmorOffForPlayer checks that they are Ashesite pieces of the right
     * material.
     */
    private boolean playerHasFullArmor(Player player) {
        ItemStack helmet = player.m_150109_().m_36052_(3); // Slot 3 is the helmet slot
        ItemStack chest = player.m_150109_().m_36052_(2);  // Slot 2 is the chestplate slot
        ItemStack leggings = player.m_150109_().m_36052_(1); // Slot 1 is the leggings slot
        ItemStack boots = player.m_150109_().m_36052_(0); // Slot 0 is the boots slot
        return !helmet.m_41619_() && !chest.m_41619_() && !leggings.m_41619_() && !boots.m_41619_();
    }

    // 给生物实体添加效果
    private void effectArmorForMobs(Entity entity){
        // Each effect is added only when m_21023_ returns false for its effect type, so an active
        // instance is not replaced.
        if(entity instanceof LivingEntity living){
            for (Map.Entry<ArmorMaterial, List<MobEffectInstance>> entry : FOR_MOBS.entrySet()) {
                ArmorMaterial material = entry.getKey();
                List<MobEffectInstance> effects = entry.getValue();
                if (this.hasArmorOnForMobs(material,living)) {
                    for(MobEffectInstance effect : effects){
                        MobEffect buff = effect.m_19544_();
                        if(!living.m_21023_(buff)){
                            living.m_7292_(effect);
                        }
                    }
                }
            }
        }else{
            return;
        }
    }

    /**
     * Same as effectArmorForMobs, but it uses FOR_PLAYER and the player's inventory armor list.
     */
    private void effectArmorForPlayer(Player player){
        for (Map.Entry<ArmorMaterial, List<MobEffectInstance>> entry : FOR_PLAYER.entrySet()) {
            ArmorMaterial material = entry.getKey();
            List<MobEffectInstance> effects = entry.getValue();
            if (this.hasArmorOffForPlayer(material,player)) {
                for(MobEffectInstance effect : effects){
                    MobEffect buff = effect.m_19544_();
                    if(!player.m_21023_(buff)){
                        player.m_7292_(effect);
                    }
                }
            }
        }
    }

    /**
     * Fails at the first stack in m_6168_ that isn't an AshesiteArmorItem. Then all four slot
     * items must return the given material, compared by reference, from m_40401_.
     */
    private boolean hasArmorOnForMobs(ArmorMaterial material, LivingEntity entity) {
        for (ItemStack itemStack : entity.m_6168_()) {
            if (!(itemStack.m_41720_() instanceof AshesiteArmorItem)) {
                return false;
            }
        }

        ArmorItem helmet = (ArmorItem) entity.m_6844_(EquipmentSlot.HEAD).m_41720_();
        ArmorItem chest = (ArmorItem) entity.m_6844_(EquipmentSlot.CHEST).m_41720_();
        ArmorItem leggings = (ArmorItem) entity.m_6844_(EquipmentSlot.LEGS).m_41720_();
        ArmorItem boots = (ArmorItem) entity.m_6844_(EquipmentSlot.FEET).m_41720_();

        return helmet.m_40401_() == material &&
                chest.m_40401_() == material &&
                leggings.m_40401_() == material &&
                boots.m_40401_() == material;
    }

    /**
     * Player version reading f_35975_ and slots 3 to 0; every armor stack must be Ashesite with
     * the given material.
     */
    private boolean hasArmorOffForPlayer(ArmorMaterial material,Player player){
        for(ItemStack itemStack : player.m_150109_().f_35975_){
            if(!(itemStack.m_41720_() instanceof AshesiteArmorItem)){
                return false;
            }
        }
        ArmorItem helmet = (ArmorItem) player.m_150109_().m_36052_(3).m_41720_();
        ArmorItem chest = (ArmorItem) player.m_150109_().m_36052_(2).m_41720_();
        ArmorItem leggings = (ArmorItem) player.m_150109_().m_36052_(1).m_41720_();
        ArmorItem boots = (ArmorItem) player.m_150109_().m_36052_(0).m_41720_();

        return helmet.m_40401_() == material &&
                chest.m_40401_() == material &&
                leggings.m_40401_() == material &&
                boots.m_40401_() == material;
    }

}
