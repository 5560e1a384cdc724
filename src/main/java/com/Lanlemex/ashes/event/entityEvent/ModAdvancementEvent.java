/*
 * Grants advancement progress on LivingDeathEvent in two cases. When a mob in the Forge BOSSES
 * entity-type tag dies to a source whose m_7639_ is of the ASHES_CREEPER type, every nearby
 * ServerPlayer passing the filter gets the ENTITY_KILLED_BY_ANOTHER trigger with the creeper and
 * the boss. When an AshesWarden dies to a ServerPlayer, that player gets CriteriaTriggers.f_10568_
 * with the warden and the damage source. The two handlers share no state.
 */
package com.Lanlemex.ashes.event.entityEvent;

import com.Lanlemex.ashes.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.init.ModEntities;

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

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModAdvancementEvent {

    @SubscribeEvent
    public static void ashesCreeperKilledBosses(LivingDeathEvent event) {
        LivingEntity killed = event.getEntity();
        Entity killer = event.getSource().m_7639_();

        // A source with no m_7639_ entity returns here, so a boss death without such an entity
        // never triggers anything.
        if (killer == null) return;

        // 检查是否是Boss
        boolean isBoss = killed.m_6095_().m_204039_(Tags.EntityTypes.BOSSES);
        boolean isAshesCreeper = killer.m_6095_() == ModEntities.ASHES_CREEPER.get();


        // Both conditions are needed: a boss killed by any other type, or a non-boss killed by the
        // creeper, grants nothing.
        if (isBoss && isAshesCreeper) {
            // 检查周围16格内的其他ServerPlayer
            List<ServerPlayer> players = killer.m_9236_().m_6443_(
                    ServerPlayer.class,
                    killer.m_20191_().m_82400_(16),
                    e -> e != killer && e.m_6084_()
            );

            // 为每个符合条件的玩家触发进度
            for (ServerPlayer player : players) {
                ModCriteriaTriggers.ENTITY_KILLED_BY_ANOTHER.trigger(player, killer, killed);
            }
        }
    }

    @SubscribeEvent
    public static void killedAshesWarden(LivingDeathEvent event){
        Entity killer = event.getSource().m_7639_();
        LivingEntity killed = event.getEntity();
        DamageSource damageSource = event.getSource();

        if (killed instanceof AshesWarden) {
            AshesWarden deadWarden = (AshesWarden) killed;

            // Triggers only when f_46443_ is false on the warden's level, and only when m_7639_ of
            // the source is itself a ServerPlayer; any other killer grants nothing.
            if (!deadWarden.m_9236_().f_46443_) {
                if (killer instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) killer;

                    CriteriaTriggers.f_10568_.m_48104_(serverPlayer, deadWarden, damageSource);
                }
            }
        }
    }
}
