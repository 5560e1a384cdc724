package com.Lanlemex.ashes.server.api.damageAmount.config;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * 后置效果提供者函数式接口
 */
@FunctionalInterface
public interface PostEffectProvider {
    /**
     * 获取后置效果
     *
     * @param entity 目标实体
     * @return 后置效果实例，如果不需要则返回 null
     */
    MobEffectInstance getEffect(LivingEntity entity);
}
