package com.Lanlemex.ashes.server.api.damageAmount.config;

/**
 * 爆炸加成提供者函数式接口
 */
@FunctionalInterface
public interface ExplosionBonusProvider {
    /**
     * 计算爆炸加成
     *
     * @param maxhealth 最大血量
     * @param diff      难度乘数
     * @return 爆炸加成
     */
    float compute(double maxhealth, double diff);
}
