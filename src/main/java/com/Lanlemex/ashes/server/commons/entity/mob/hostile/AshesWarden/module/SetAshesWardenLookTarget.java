/*
 * Builds a behavior that aims an entity's lookTarget memory at a block. It uses the roar target's
 * m_20183_ position when a roar target is stored, and otherwise the stored disturbanceLocation.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetAshesWardenLookTarget {
	public static BehaviorControl<LivingEntity> create() {
		return BehaviorBuilder.m_258034_(
			instance -> instance.group(
						instance.m_257492_(MemoryModuleType.f_26371_),
						instance.m_257492_(MemoryModuleType.f_217783_),
						instance.m_257492_(MemoryModuleType.f_217782_),
						instance.m_258080_(MemoryModuleType.f_26372_)
					).apply(
						instance,
						(lookTarget, disturbanceLocation, roarTarget, attackTarget) -> (level, entity, time) -> {
							// or() gives the roar target priority: when both a roar target and a
							// disturbance location are set, the disturbance location is ignored.
							Optional<BlockPos> optional = instance.m_257828_(roarTarget).map(Entity::m_20183_).or(() -> instance.m_257828_(disturbanceLocation));
							// With neither value stored, the behavior reports failure and
							// lookTarget is not touched.
							if (optional.isEmpty()) {
								return false;
							} else {
								lookTarget.m_257512_(new BlockPosTracker(optional.get()));
								return true;
							}
						}
					)
		);
	}
}
