/*
 * Listens on the Forge event bus and reshapes combat, healing and interaction. Highest-priority
 * handlers cancel hurt, attack and damage events for players passing
 * EntityUtils.entitySetting.isSpecialModePlayer when the source passes the bypass or ASHES_DAMAGE
 * test. The hurt and attack stages also cancel hits from tamed ASHES_MOBS-tagged animals whose
 * m_269323_ matches the victim. The hurt stage scales damage by ALL_DAMAGE_BONUS plus an effect
 * bonus, and the damage stage applies the player-protect factor and the VULNERABILITY and
 * ALL_DAMAGE multipliers. A shared isStunned check blocks attacks, jumps, item use, block and
 * bucket actions and clicks, while grindstone XP, healing, effect removal and potion tooltips get
 * smaller adjustments.
 */
package com.Lanlemex.ashes.server.commons.event;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.ILeftClick;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.event.GrindstoneEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {

    private static final Logger LOGGER = LogUtils.getLogger();

    //在伤害到达玩家前拦截，进行取消
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$specialPlayerHurt1(LivingHurtEvent event) {
        // The source is cast to IDamageSource unconditionally. flag is true when
        // ashes$bypassesSpecialModePlayer returns true or the m_276093_ test against ASHES_DAMAGE
        // passes, and it cancels only together with the special-mode check.
        boolean flag = ((IDamageSource) event.getSource()).ashes$bypassesSpecialModePlayer() || event.getSource().m_276093_(AshesModDamageTypes.ASHES_DAMAGE);
        Entity an = event.getSource().m_7639_();
        // isAn needs all of these: a non-null entity from m_7639_, its type tagged ASHES_MOBS,
        // being a TamableAnimal, m_21824_ true, and a non-null m_269323_ whose m_20148_ equals the
        // victim's. A null entity yields false with no further calls. Such hits are cancelled
        // whatever the victim's mode.
        boolean isAn = an != null ? an.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS) && (an instanceof TamableAnimal random_animal) && (random_animal.m_21824_() && random_animal.m_269323_() != null && random_animal.m_269323_().m_20148_().equals(event.getEntity().m_20148_())) : false;
        if ((EntityUtils.entitySetting.isSpecialModePlayer(event.getEntity()) && flag) || isAn) {
            event.setCanceled(true);
        }
    }

    //同上
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$specialPlayerHurt2(LivingAttackEvent event) {
        // This repeats the hurt-stage test one stage earlier, so a cancelled LivingAttackEvent
        // stops the hit before any hurt or damage event is posted.
        boolean flag = ((IDamageSource) event.getSource()).ashes$bypassesSpecialModePlayer() || event.getSource().m_276093_(AshesModDamageTypes.ASHES_DAMAGE);
        Entity an = event.getSource().m_7639_();
        boolean isAn = an != null ? an.m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS) && (an instanceof TamableAnimal random_animal) && (random_animal.m_21824_() && random_animal.m_269323_() != null && random_animal.m_269323_().m_20148_().equals(event.getEntity().m_20148_())) : false;
        if ((EntityUtils.entitySetting.isSpecialModePlayer(event.getEntity()) && flag) || isAn) {
            event.setCanceled(true);
        }
    }

    //同上
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$specialPlayerHurt3(LivingDamageEvent event) {
        // Only the special-mode test is repeated at the damage stage. The tamed ASHES_MOBS owner
        // test is not part of it.
        boolean flag = ((IDamageSource) event.getSource()).ashes$bypassesSpecialModePlayer() || event.getSource().m_276093_(AshesModDamageTypes.ASHES_DAMAGE);
        if (EntityUtils.entitySetting.isSpecialModePlayer(event.getEntity()) && flag) {
            event.setCanceled(true);
        }
    }

    //贤者庇护
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$onPlayerProtect$H(LivingDamageEvent event) {
        // protectSetting writes the amount back even when AMConfig.PlayerProtect is off, leaving
        // it unchanged in that case.
        protectSetting(event);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$BlockHeal(LivingHealEvent event) {
        // Healing is cancelled outright while either EFFECT_ASH_BURNING or EFFECT_ASH_EROSION is
        // present, before healingEffectiveHandle's multiplier matters.
        if (event.getEntity().m_21023_(ModEffects.EFFECT_ASH_BURNING.get()) || event.getEntity().m_21023_(ModEffects.EFFECT_ASH_EROSION.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * 总伤害加成
     */
    @SubscribeEvent
    public void allDamageBonusHandle(LivingHurtEvent event) {
        // 获取攻击者实体并赋值
        LivingEntity attacker;
        // An EnderDragonPart is credited to its f_31010_ field. Any other non-living source
        // entity, including null, ends the handler with the amount untouched.
        Entity attackerEntity = event.getSource().m_7639_();
        if (attackerEntity instanceof EnderDragonPart) {
            attacker = ((EnderDragonPart) attackerEntity).f_31010_;
        } else if (!(attackerEntity instanceof LivingEntity)) {
            return;
        } else {
            attacker = (LivingEntity) attackerEntity;
        }

        // 获取所有伤害加成属性的实例
        Attribute attribute = ModAttributes.ALL_DAMAGE_BONUS.get();
        double bonus = 0.0;
        float damage = event.getAmount();
        double add = 1;
        // instance starts as the attacker's own attribute instance. For a projectile with a living
        // owner it is swapped for the shooter's, so the null check below refers to whoever
        // supplied add.
        AttributeInstance instance = attacker.m_21051_(attribute);

        // The bonus is 0.05 per level of EFFECT_ASHEN_BLOOD_REGENERATION: m_19564_ of 2 gives 3 *
        // 0.05 = 0.15.
        float EffectBonus = getDamageMultiplierWithEffects(attacker, ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 0.05f);

        // 判断攻击者是否为抛射物
        if (event.getSource().m_7640_() instanceof Projectile projectile) {
            // 获取投射物的所有者并赋值
            if (projectile.m_19749_() != null && projectile.m_19749_() instanceof LivingEntity shooter) {
                instance = shooter.m_21051_(attribute);
                add = shooter.m_21133_(attribute);
            }
        } else {
            add = attacker.m_21133_(attribute);
        }

        // 判断是否存在所有减益（不存在下面判定为负数，这里就缓解一下）
        if (instance != null) {
            // Subtracting 1 turns an attribute value of 1.25 into a bonus of 0.25. With no
            // instance, bonus stays 0 even if add differs from 1.
            bonus = add - 1;
        }

        float all = MathUtil.addAllNum((float) bonus, EffectBonus);
        // The amount becomes damage * (1 + all): all = 0.4 turns 10 into 14, and all = -1 brings
        // it to 0.
        event.setAmount(damage * (1 + all));
    }

    /**
     * 不幸的祝福必须被生效
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashesBadLuck$onEffectRemove(MobEffectEvent.Remove event) {
        // Only removals of MobEffects.f_19590_ are examined, and only for a Player with m_6117_
        // true whose m_21211_ stack holds Items.f_42455_.
        if (event.getEffect() == MobEffects.f_19590_) {
            LivingEntity entity = event.getEntity();
            if (entity.m_6117_() && entity.m_21211_().m_41720_() == Items.f_42455_ && entity instanceof Player player) {
                MobEffectInstance effectInstance = player.m_21124_(MobEffects.f_19590_);
                if (effectInstance != null) {
                    // All three must hold to keep the effect: m_19564_ at least 255, m_19557_ at
                    // most -1, and the Attributes.f_22286_ value at or below -200. Failing any one
                    // lets the removal go ahead.
                    if (effectInstance.m_19564_() >= 255 && effectInstance.m_19557_() <= -1 && player.m_21133_(Attributes.f_22286_) <= -200) {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    /**
     * 治疗效果修饰
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void healingEffectiveHandle(LivingHealEvent event) {
        LivingEntity healer = event.getEntity();

        float healing = event.getAmount();

        Attribute attribute = ModAttributes.HEALING_EFFECTIVE.get();
        AttributeInstance instance = healer.m_21051_(attribute);

        // Healing is multiplied by the HEALING_EFFECTIVE value: 1.5 turns 4 into 6, and 0 turns it
        // into 0. Without an instance the amount is written back unchanged.
        if (instance != null) {
            healing *= (float) healer.m_21133_(attribute);
        }
        event.setAmount(healing);
    }

    /**
     * 总伤害加成
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void allDamageHandle(LivingDamageEvent event) {
        // 获取攻击者实体并赋值
        LivingEntity attacker;
        // Attacker resolution matches allDamageBonusHandle: an EnderDragonPart maps to f_31010_,
        // and non-living sources return early.
        Entity attackerEntity = event.getSource().m_7639_();
        if (attackerEntity instanceof EnderDragonPart) {
            attacker = ((EnderDragonPart) attackerEntity).f_31010_;
        } else if (!(attackerEntity instanceof LivingEntity)) {
            return;
        } else {
            attacker = (LivingEntity) attackerEntity;
        }

        // 获取所有伤害加成属性的实例
        Attribute attribute = ModAttributes.ALL_DAMAGE.get();
        // currentAll stays 1 unless an instance exists, so damage passes unchanged when the
        // attribute is absent. allVar comes from a living projectile owner, otherwise from the
        // attacker.
        double currentAll = 1.0, allVar = 1.0;
        float damage = event.getAmount();
        AttributeInstance instance = attacker.m_21051_(attribute);

        // 判断攻击者是否为抛射物
        if (event.getSource().m_7640_() instanceof Projectile projectile) {
            // 获取投射物的所有者并赋值
            if (projectile.m_19749_() != null && projectile.m_19749_() instanceof LivingEntity shooter) {
                instance = shooter.m_21051_(attribute);
                allVar = shooter.m_21133_(attribute);
            }
        } else {
            allVar = attacker.m_21133_(attribute);
        }

        // 判断是否存在所有加成
        if (instance != null) {
            currentAll = allVar;
        }

        float finalDamage = (float) (damage * currentAll);
        // 判断伤害是否小于0并取消事件
        if (finalDamage <= 0 && allVar <= 0) {
            event.setCanceled(true);
            return;
        }
        event.setAmount(finalDamage);
    }

    /**
     * 易伤
     */
    @SubscribeEvent
    public void vulnerabilityHandle(LivingDamageEvent event) {
        LivingEntity hurtEntity = event.getEntity();

        Attribute attribute = ModAttributes.VULNERABILITY.get();
        double hurtBonus = 1.0;
        float damage = event.getAmount();
        AttributeInstance instance = hurtEntity.m_21051_(attribute);

        if (instance != null) {
            // The victim's VULNERABILITY value scales incoming damage: 1.2 turns 10 into 12.
            // Without an instance the factor stays 1.
            hurtBonus = hurtEntity.m_21133_(attribute);
        }
        // The Math.min cap matters when the float product overflows to infinity, which comes back
        // as Float.MAX_VALUE.
        float finalDamage = Math.min(((float) (damage * hurtBonus)), Float.MAX_VALUE);
        event.setAmount(finalDamage);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(AttackEntityEvent event) {
        // isCancelable guards each setCanceled call, since Forge throws when cancelling an event
        // that is not cancellable.
        if (event.isCancelable() && isStunned(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void ashes$onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntity();
        if (isStunned(entity)) {
            // While stunned, a jump is undone by keeping the m_7096_ and m_7094_ components of
            // m_20184_ and zeroing the middle one. A PathfinderMob also gets m_6862_(false).
            entity.m_20334_(entity.m_20184_().m_7096_(), 0.0, entity.m_20184_().m_7094_());
            if (entity instanceof PathfinderMob mob)
                mob.m_6862_(false);
        }
    }

    @SubscribeEvent
    public void ashes$onPlayerLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        if (event.isCancelable() && isStunned(player))
            event.setCanceled(true);

    }

    @SubscribeEvent
    public void ashes$onUseItem(LivingEntityUseItemEvent event) {
        LivingEntity entity = event.getEntity();
        // Subscribing to the base LivingEntityUseItemEvent delivers each of its subevents. Only
        // the cancellable ones are stopped.
        if (event.isCancelable() && isStunned(entity))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        Entity entity = event.getEntity();
        // Only a living placer can be tested for stun. Any other entity, null included, fails the
        // instanceof and is let through.
        if (entity instanceof LivingEntity placer) {
            if (event.isCancelable() && isStunned(placer))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void ashes$onFillBucket(FillBucketEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity != null) {
            if (event.isCancelable() && isStunned(entity))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void ashes$onBreakBlock(BlockEvent.BreakEvent event) {
        // No separate null guard is needed here, because isStunned returns false for a null
        // player.
        if (event.isCancelable() && isStunned(event.getPlayer()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.RightClickEmpty event) {
        if (event.isCancelable() && isStunned(event.getEntity()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.RightClickItem event) {
        if (event.isCancelable() && isStunned(event.getEntity()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.LeftClickEmpty event) {
        if (event.isCancelable() && isStunned(event.getEntity())) {
            event.setCanceled(true);
            return;
        }
        // The second isStunned check matters when the event is not cancellable: a stunned player
        // then reaches this point and must still not send the swing. Holding an ILeftClick item in
        // either hand sends MessageSwing.INSTANCE through AshesModLoader.sendMSGToServer, but only
        // while the level's f_46443_ flag is set.
        if (event.getLevel().f_46443_ && !isStunned(event.getEntity())) {
            ItemStack leftItem = event.getEntity().m_21206_();
            ItemStack rightItem = event.getEntity().m_21205_();
            boolean hasLeftClickItem = (leftItem.m_41720_() instanceof ILeftClick) || (rightItem.m_41720_() instanceof ILeftClick);
            if (hasLeftClickItem)
                AshesModLoader.sendMSGToServer(MessageSwing.INSTANCE);
        }
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.isCancelable() && isStunned(event.getEntity()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.isCancelable() && isStunned(event.getEntity()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void ashes$onPlayerInteract(PlayerInteractEvent.LeftClickBlock event) {
        // This tests EFFECT_STUN directly, the same condition isStunned applies, on the same event
        // ashes$onPlayerLeftClick handles.
        if (event.isCancelable() && event.getEntity().m_21023_(ModEffects.EFFECT_STUN.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onGrindstoneTake(GrindstoneEvent.OnTakeItem event) {
        ItemStack top = event.getTopItem();
        ItemStack bottom = event.getBottomItem();
        // The level is read from the top item's tag if it is ISmithingLevel, else from the bottom item's.
        CompoundTag nbt = (top.m_41720_() instanceof ISmithingLevel ? top : bottom).m_41783_();
        // XP is divided by the SmithingLevel tag value using integer division: level 3 leaves 10
        // XP as 3. A null tag gives level 0, and Math.max clamps any level below 1 to 1, leaving
        // the XP unchanged.
        if (top.m_41720_() instanceof ISmithingLevel || bottom.m_41720_() instanceof ISmithingLevel) {
            int lvl = nbt != null ? nbt.m_128451_("SmithingLevel") : 0;
            event.setXp(event.getXp() / Math.max(1, lvl));
        }
    }

    /**
     * 为自定义药水添加悬浮提示
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        //获取物品堆栈
        ItemStack stack = event.getItemStack();
        //判断堆栈是否为药水类物品
        if (!(stack.m_41720_() instanceof PotionItem)) return;
        //获取物品的药水效果
        Potion potion = PotionUtils.m_43579_(stack);
        //判断是否是移除了一些效果的自定义药水效果
        if (potion != ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()) return;
        //生成最终的动态悬浮物品标签
        List<Component> tooltip = event.getToolTip();
        // A blank line separates the added lore from the existing tooltip. The main line shows
        // AMConfig.FailureBrewDurationTick divided by 20, so 600 shows 30.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237110_("item.ashes.ultimate_experience.lore.main", AMConfig.FailureBrewDurationTick / 20).m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC, ChatFormatting.BOLD));
        tooltip.add(Component.m_237115_("item.ashes.ultimate_experience.lore.cant_brew_for_survival_mode").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237115_("item.ashes.ultimate_experience.lore.autor").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }

    /**
     * Returns (m_19564_ + 1) * multiplier: with 0.05, m_19564_ of 0 gives 0.05 and 4 gives 0.25.
     * Without the effect it returns 0, adding nothing to the damage factor.
     */
    private static float getDamageMultiplierWithEffects(LivingEntity entity, MobEffect effect, float multiplier) {
        if (entity.m_21023_(effect)) {
            MobEffectInstance effectInstance = entity.m_21124_(effect);
            if (effectInstance != null) {
                // 获取效果的等级并计算加成
                int effectLevel = effectInstance.m_19564_() + 1; // 等级从0开始，所以+1
                return effectLevel * multiplier; // 每级增加指定百分比
            }
        }
        return 0.0f; // 如果没有效果，则返回0
    }

    /**
     * 方法：检查是否处于眩晕状态
     *
     * @param entity 生物实体
     * @return 生物是否处于眩晕状态
     */
    private static boolean isStunned(LivingEntity entity) {
        // Null yields false, so callers can pass possibly-null entities straight in.
        return entity != null && entity.m_21023_(ModEffects.EFFECT_STUN.get());
    }

    private static void protectSetting(LivingDamageEvent event) {
        boolean isProtectMode = AMConfig.PlayerProtect;
        float rawDamage = event.getAmount();
        //玩家受到随机生物伤害时，生物的伤害降低30%
        if (isProtectMode) {
            // A tagged attacker hitting a non-player enters this branch and changes nothing. The
            // 1.2 branch is reached only when the source entity is null or untagged.
            if (event.getSource().m_7639_() != null && event.getSource().m_7639_().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                if (event.getEntity() instanceof Player) {
                    rawDamage = rawDamage * 0.7f;
                }
            }
            //随机生物受到玩家攻击时，造成额外加重的伤害
            else {
                if (event.getSource().m_7639_() instanceof Player && event.getEntity().m_6095_().m_204039_(ModTags.EntityTypeTags.ASHES_MOBS)) {
                    rawDamage = rawDamage * 1.2f;
                }
            }
        }
        event.setAmount(rawDamage);
    }


}
