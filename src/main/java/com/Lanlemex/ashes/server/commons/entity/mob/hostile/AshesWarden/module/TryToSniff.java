/*
 * Builds a sniff trigger from declared memory requirements. When run, it marks the entity as
 * sniffing, starts a random cooldown, clears the sniffed memory, sets the SNIFFING pose and
 * reports success.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import net.minecraft.util.Unit;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class TryToSniff {
    /**
     * Each run draws the cooldown from the level's random source, between 100 and 200 ticks
     * inclusive.
     */
    private static final IntProvider SNIFF_COOLDOWN = UniformInt.m_146622_(100, 200);

    public TryToSniff() {
    }

    public static BehaviorControl<LivingEntity> create() {
        return BehaviorBuilder.m_258034_((builder) -> {
            // Each builder call declares one memory requirement; the trigger's given0 to given2
            // map to the first three declarations, in order.
            return builder.group(builder.m_257492_(MemoryModuleType.f_217785_),
                    builder.m_257492_(MemoryModuleType.f_26370_),
                    builder.m_258080_(MemoryModuleType.f_217772_),
                    builder.m_257495_(MemoryModuleType.f_148194_),
                    builder.m_258080_(MemoryModuleType.f_217783_)).apply(builder, (given0, given1, given2, given3, given4) -> (Trigger<LivingEntity>) (level, entity, gameTime) -> {
                var sniffingMemory = given0;
                var sniffedMemory = given1;
                var cooldownMemory = given2;
                sniffingMemory.m_257512_(Unit.INSTANCE);
                // The cooldown memory expires after the drawn number of ticks, so the length
                // varies from one sniff to the next.
                cooldownMemory.m_257465_(Unit.INSTANCE, SNIFF_COOLDOWN.m_214085_(level.m_213780_()));
                sniffedMemory.m_257971_();
                entity.m_20124_(Pose.SNIFFING);
                // Once its memory requirements match, the trigger never reports failure.
                return true;
            });
        });
    }
}
