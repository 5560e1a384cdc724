/*
 * Tracks per-source damage adaptation for one living entity and holds custom health and armor
 * damage formulas. getAdaptedDamage keys the source with getAdaptKey and cuts damage by the stack
 * stored under that key in adaptMap. It then raises that stack, while decayAdaptationBySecond
 * lowers stacks that have not been refreshed lately. adaptMap and adaptedDamageCoolDown are shared
 * by these methods, and saveAdaptNbtData and loadAdaptNbtData carry the map through NBT.
 * customGetDamageAfterArmorAbsorb applies armor and then either a protect-mode boost or
 * reduceDamage.
 */
package com.Lanlemex.ashes.server.api;

import com.Lanlemex.ashes.server.api.entity.IHasPlayerProtectMode;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.mixin.accessors.LivingEntityAccessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public final class DamageInfoSetting implements IHasPlayerProtectMode {
    /**
     * Both caps land on the 95% limit used in getAdaptedDamage: 19 × 0.05 = 0.95 and 38 × 0.025 =
     * 0.95.
     */
    private static final int MAX_STACK_ENTITY = 19;// 实体 最大堆叠 (20-1)
    private static final int MAX_STACK_ENVIRONMENT = 38;// 环境 最大堆叠 (40-2)
    private static final float REDUCTION_PER_STACK_ENTITY = 0.05f;// 实体 每次堆叠减免 5%
    private static final float REDUCTION_PER_STACK_ENVIRONMENT = 0.025f;// 环境 每次堆叠减免 2.5%
    private static final long ADAPT_DECAY_DELAY = 1200L;// 衰减起始延迟 (tick) 1分钟
    private static final long ADAPT_DECAY_INTERVAL = 200L;// 每阶 衰减间隔 (tick) 10秒衰减1层
    /**
     * Set to 200 when all stacks are cleared; while positive, getAdaptedDamage returns damage
     * unadapted. Lowered by one on each decayAdaptationBySecond call.
     */
    private int adaptedDamageCoolDown = 0;// 自适应清除后的冷却计数
    private static class AdaptInfo {// 自适应堆叠标记结构
        int stack;// 当前堆叠层数
        long lastUpdateTick;// 上次更新的时间 (tick)
    }
    /**
     * Keys come from getAdaptKey; entries that reach stack 0 are removed during decay and are
     * never written by saveAdaptNbtData.
     */
    private final Map<String, AdaptInfo> adaptMap = new HashMap<>();// 自适应  堆叠管理 <伤害唯一键, [层数+记录时间]>
    private float takeDamage = 0.0F;// 受到的伤害值
    public void decayAdaptationBySecond(LivingEntity entity) {// 每20 tick 执行一次衰减检查
        if (adaptedDamageCoolDown > 0) adaptedDamageCoolDown--;// 冷却计数递减 (每tick)
        // Decay only runs on calls where f_19797_ is a multiple of 20, while the cooldown drops on
        // every call.
        if (entity.f_19797_ % 20 == 0) decayAdaptations(entity);
    }
    private void decayAdaptations(LivingEntity damagedEntity) { // 延迟后开始阶段式衰减 (1分钟 → 10秒一阶)
        long currentTick = damagedEntity.m_9236_().m_46467_();
        Iterator<Map.Entry<String, AdaptInfo>> it = adaptMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdaptInfo> entry = it.next();
            AdaptInfo info = entry.getValue();
            if (info.stack > 0) {
                long diff = currentTick - info.lastUpdateTick;//计算距离上次更新经过的时间
                if (diff > ADAPT_DECAY_DELAY) {
                    // Example: stack 5, lastUpdateTick 0 and currentTick 1650 give decayCount 450
                    // / 200 = 2 and stack 3. Because the delay stays counted in the new
                    // lastUpdateTick, the next step needs only one more 200-tick interval, not a
                    // fresh delay.
                    long decayCount = (diff - ADAPT_DECAY_DELAY) / ADAPT_DECAY_INTERVAL;//每过10秒衰减一阶
                    if (decayCount > 0) {// 扣除对应阶数 (不低于0)
                        info.stack = Math.max(0, info.stack - (int) decayCount);//防止堆叠层数小于零 保底
                        // The delay plus the part past the last whole interval is kept as elapsed
                        // time. With diff 1650 that is 1250 ticks.
                        info.lastUpdateTick = currentTick - ADAPT_DECAY_DELAY - (diff - ADAPT_DECAY_DELAY) % ADAPT_DECAY_INTERVAL;//更新最后更新时间（当前时间减去延迟及剩余的不足10秒的时间）保留部分进度
                        if (info.stack == 0) {// 层数归零时移除
                            it.remove();
                        }
                    }
                }
            } else {
                it.remove();
            }
        }
    }

    /**
     * Only used when the attacker is not in protect mode. clampedArmor is bounded with m_14036_
     * between 30% of totalArmor and 80. It and armorReduced only matter below 30% health, while
     * the final armor multiplier applies in every case.
     */
    private float reduceDamage(LivingEntity entity, float damage, float totalArmor, float toughnessAttribute) {//基础 减免过程
        float divisor = 2.0F + toughnessAttribute / 4.0F; //韧性调整因子
        float clampedArmor = Mth.m_14036_(totalArmor - (damage / divisor), totalArmor * 0.30F, 80.0F);
        float maxHealth = entity.m_21233_();//最大生命
        double health = entity.m_21223_();//当前生命
        double healthRatio = health / maxHealth;//当前生命百分比

        float armorReduced;
        if (clampedArmor < 80) {
            armorReduced = clampedArmor;
        } else {
            armorReduced = clampedArmor - (clampedArmor * 0.6F);
        }
        double healthFactor;
        if (healthRatio < 0.3D) {
            // Example: health ratio 0.2 and armorReduced 17.5 give (0.8 × 0.2 + 5.25) × 0.3355 ≈
            // 1.815, so at low health a well-armored entity takes more than the incoming damage.
            healthFactor = ( ((1 - healthRatio)*healthRatio + (armorReduced * 0.3F)) * 0.33550336956977844D);
        } else {
            healthFactor = healthRatio;
        }
        damage *= (float) Math.max(healthFactor, 0.0150D);

        // Armor 10 gives a multiplier of 0.4; from about 16.7 armor the multiplier is zero or
        // negative and Float.MIN_VALUE is returned.
        return Math.max(Float.MIN_VALUE, damage * (1.0F - totalArmor * 0.06F));
    }

    /**
     * Keys decide what shares a stack: environmental damage is grouped by damage type alone,
     * player hits by player and held item so switching items starts a new stack, and mob hits by
     * mob plus melee versus projectile tag.
     */
    public String getAdaptKey(DamageSource source) {//生成自适应伤害键
        Entity attacker = source.m_7639_();
        if (attacker == null) {//环境 伤害键
            return source.m_269150_().m_203543_()
                    .map(k -> "env:" + k.m_135782_().toString())//环境伤害键：env: + 伤害类型ID (例: env:minecraft:fall)
                    .orElse("env:unknown");
        }
        if (attacker instanceof Player player) {//玩家 伤害键
            ItemStack held = player.m_21205_();
            String itemId = held.m_41619_() ? "air"//空手 标识:air
                    : Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(held.m_41720_())).toString();
            return "player:" + player.m_20148_() + ":" + itemId;//玩家键：player: + 玩家UUID + 英文冒号 + 物品ID (例: player:玩家UUID:minecraft:diamond)
        }
        //生物 伤害键
        boolean projectile = source.m_269533_(DamageTypeTags.f_268524_);//是否远程
        String type = projectile ? "projectile" : "melee";
        return "mob:" + attacker.m_20148_() + ":" + type;//生物键（近战）：mob: + 生物UUID + 英文冒号 + 近战 (例: mob:生物UUID:melee)
        //生物键（远程）：mob: + 生物UUID + 英文冒号 + 远程 (例: mob:生物UUID:projectile)
    }

    /**
     * Only positive stacks are written; lastUpdateTick is stored as the raw value so decay resumes
     * from it after loading.
     */
    public void saveAdaptNbtData(CompoundTag compound) {
        ListTag adaptList = new ListTag();
        for (Map.Entry<String, AdaptInfo> entry : adaptMap.entrySet()) {
            if (entry.getValue().stack > 0) {
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("Key", entry.getKey());//伤害键
                tag.m_128405_("Stack", entry.getValue().stack);//堆叠层数
                tag.m_128356_("LastUpdate", entry.getValue().lastUpdateTick);//最后更新时间
                adaptList.add(tag);
            }
        }
        compound.m_128365_("AdaptMap", adaptList);
    }

    public void loadAdaptNbtData(CompoundTag compound) {
        // Clearing first makes loading replace the map instead of merging; without an AdaptMap
        // entry the map stays empty.
        adaptMap.clear();
        if (compound.m_128441_("AdaptMap")) {
            ListTag adaptList = compound.m_128437_("AdaptMap", 10);
            for (int idx = 0; idx < adaptList.size(); idx++) {
                CompoundTag tag = adaptList.m_128728_(idx);
                String key = tag.m_128461_("Key");
                AdaptInfo info = new AdaptInfo();
                info.stack = tag.m_128451_("Stack");
                info.lastUpdateTick = tag.m_128454_("LastUpdate");
                adaptMap.put(key, info);
            }
        }
    }

    public float getAdaptedDamage(LivingEntity damagedEntity, DamageSource source, float damage) {
        // The Forge hurt hook runs first so adaptation works on the amount after other hurt
        // handlers; a result of zero or less returns 0 without touching stacks.
        damage = ForgeHooks.onLivingHurt(damagedEntity,source,damage);//Hurt 事件 值修改同步
        if(damage <= 0) return 0;
        // Checked before the clean condition, so during the cooldown neither clearing nor stacking
        // happens.
        if(adaptedDamageCoolDown > 0) return damage;//CD检测
        if (source.m_269533_(ModTags.DamageTypeTags.BYPASSES_ADAPTATION)) return damage;//判断是否属于 自适应免疫 伤害类型标签
        if(adaptionCleanCond(damagedEntity,source)) {//自适应清除满足条件
            adaptMap.clear();
            adaptedDamageCoolDown = 20 * 10; //冷却 10秒
            return damage;
        }
        String key = getAdaptKey(source);// 生成自适应伤害键
        if (key == null) return damage;
        // A new key starts at stack 0, so its first hit is not reduced.
        AdaptInfo info = adaptMap.computeIfAbsent(key, k -> {// 获取/创建堆叠记录
            AdaptInfo ai = new AdaptInfo();
            ai.stack = 0;
            ai.lastUpdateTick = damagedEntity.m_9236_().m_46467_();
            return ai;
        });
        int stack = info.stack;// 获取当前堆叠层数
        boolean isEnvironmental = source.m_7639_() == null;// 判断是否环境伤害
        float reductionPerStack = isEnvironmental ? REDUCTION_PER_STACK_ENVIRONMENT : REDUCTION_PER_STACK_ENTITY;// 根据类型确定参数
        int maxStack = isEnvironmental ? MAX_STACK_ENVIRONMENT : MAX_STACK_ENTITY;
        float adaptedDamage = damage;// 计算新伤害 (最多减免95%)
        // The stack before this hit is used. Example: an entity source at stack 3 gives factor 1 −
        // 0.15 = 0.85, so 10 damage becomes 8.5 and the stack becomes 4.
        if (stack > 0) {
            float factor = 1.0F - Math.min(stack * reductionPerStack, 0.95F);//计算剩余伤害比例(100%-堆叠层数×单次减免)
            adaptedDamage = damage * factor;
        }
        if (stack < maxStack) {// 更新堆叠层数 (未达最大值时累加)
            info.stack = stack + 1;
        }
        // Refreshed on every adapted hit, even at maxStack, which pushes back decay for that key.
        info.lastUpdateTick = damagedEntity.m_9236_().m_46467_();// 更新最后更新时间 (用于衰减计算)
        return Math.max(adaptedDamage, Float.MIN_VALUE);// 应用最小伤害保护
    }

    private boolean adaptionCleanCond(LivingEntity entity, DamageSource source) {//清除自适应堆叠条件
        // Since && binds tighter than ||, the f_268448_ type clears on its own. The f_268565_ type
        // also needs the attacker check and the direct-source check to pass, and the latter passes
        // when there is no direct source, it is not a Projectile, or its owner check passes.
        return source.m_276093_(DamageTypes.f_268565_)
                && (source.m_7639_() == null || source.m_7639_().m_20148_() != entity.self().m_20148_())//来源为空或 伤害来源非自己
                && (source.m_7640_() == null || !(source.m_7640_() instanceof Projectile projectile)//直接来源为空或 不是投射物 或 投射物主人非自己
                ||(projectile.m_19749_() == null || projectile.m_19749_().m_20148_() != entity.self().m_20148_()))
                || source.m_276093_(DamageTypes.f_268448_);
    }

    public float getDamageAfterHealthPer(LivingEntity damagedEntity,DamageSource source,float damage){//根据生命百分比计算伤害
        if (source.m_269533_(DamageTypeTags.f_268630_)) return damage;
        float maxHealth = damagedEntity.m_21233_();
        double health = damagedEntity.m_21223_();
        double healthRatio = health/maxHealth;//当前生命百分比
        double healthFactor;
        if (healthRatio < 0.5D){
            // Below half health the factor is ratio × (1 − ratio), at most 0.25 and floored at
            // 0.2; from half health up it equals the ratio. Example: ratio 0.4 gives 0.24, doubled
            // to 0.48 for the four listed types.
            healthFactor = (1 - healthRatio) * healthRatio;
        } else {
            healthFactor = healthRatio;
        }
        damage *=(float) Math.max(healthFactor, 0.2D);
        if(healthRatio < 0.5D && !source.m_269533_(DamageTypeTags.f_268630_)&&//血量判断
                (source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_)||
                        source.m_276093_(DamageTypes.f_268515_) || source.m_276093_(DamageTypes.f_268440_))) {
            damage *= 2.0F;// 生命值低于50%时，伤害加倍
        }
        return Math.max(damage, 0.0F);
    }

    public float customGetDamageAfterArmorAbsorb(LivingEntity entity,DamageSource source,float damage){//自定义护甲减免
        // Sources tagged f_268490_ skip armor wear and every step below, so the damage is returned
        // as passed.
        if(!source.m_269533_(DamageTypeTags.f_268490_)){
            LivingEntityAccessor accessor = (LivingEntityAccessor) entity;
            accessor.invokeHurtArmor$Inv_06688(source,damage); //进行装备耐久掉落
            damage = CombatRules.m_19272_(damage, entity.m_21230_(), (float)entity.m_21133_(Attributes.f_22285_));
            damage *= 1.3F;//护甲计算后伤害提升30%
            // Example: 10 after m_19272_ becomes 13, then 14.56 in protect mode; otherwise
            // reduceDamage is given the same armor total and m_21133_ value again.
            if(isPlayerProtectMode(source.m_7639_())){
                damage *= 1.12F;//保护增幅
            } else {
                damage = reduceDamage(entity, damage, entity.m_21230_(), (float) entity.m_21133_(Attributes.f_22285_));
            }
        }
        return damage;
    }

}
