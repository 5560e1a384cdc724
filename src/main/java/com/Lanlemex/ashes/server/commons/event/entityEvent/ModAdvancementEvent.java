/*
 * Grants advancement criteria on two kinds of death. When a boss-tagged entity dies to an entity
 * of the ashes creeper type, each live ServerPlayer around that killer fires the mod's
 * ENTITY_KILLED_BY_ANOTHER trigger. When an AshesWarden dies to a ServerPlayer on a level whose
 * f_46443_ is false, that player fires CriteriaTriggers.f_10568_ with the warden and the damage
 * source.
 */
package com.Lanlemex.ashes.server.commons.event.entityEvent;

import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModEntities;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 用于注册一些个别成就，避免污染entityEvent
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModAdvancementEvent {

    @SubscribeEvent
    public void ashesCreeperKilledBosses(LivingDeathEvent event) {
        final LivingEntity killed = event.getEntity();
        final Entity killer = event.getSource().m_7639_();

        // A death with no m_7639_() entity cannot match the creeper check, so it stops here.
        if (killer == null) return;

        final boolean isBoss = killed.m_6095_().m_204039_(Tags.EntityTypes.BOSSES);
        final boolean isAshesCreeper = killer.m_6095_() == ModEntities.ASHES_CREEPER.get();

        // Both conditions are required. A boss killed by anything else, or a non-boss killed by
        // the creeper, grants nothing.
        if (!isBoss || !isAshesCreeper) return;

        // 获取周围的玩家
        final List<ServerPlayer> players = killer.m_9236_().m_6443_(
                ServerPlayer.class,
                killer.m_20191_().m_82400_(16.0), // 向各方向膨胀16格
                (e) -> e != killer && e.m_6084_()   // 排除自身，只取存活的玩家
        );
        // Each nearby player is triggered separately, and an empty list grants nothing.
        for (ServerPlayer player : players) {
            ModCriteriaTriggers.ENTITY_KILLED_BY_ANOTHER.trigger(player, killer, killed);
        }
    }

    @SubscribeEvent
    public void killedAshesWarden(LivingDeathEvent event) {
        Entity killer = event.getSource().m_7639_();
        LivingEntity killed = event.getEntity();
        DamageSource damageSource = event.getSource();

        // The instanceof test on killer also rejects a null m_7639_().
        if (killed instanceof AshesWarden deadWarden && !deadWarden.m_9236_().f_46443_ && killer instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10568_.m_48104_(serverPlayer, deadWarden, damageSource);
        }
    }
}
