/*
 * Runs a sniff for an AshesWarden while f_217785_ holds a value and neither f_26372_ nor f_26370_
 * does. The sound plays on entry and the run lasts its constructor duration. All effects happen in
 * m_6732_: it reverts the SNIFFING pose and applies m_21936_ to f_217785_. If canTargetEntity
 * accepts the f_148194_ entity, that entity may gain anger and supply the disturbance location.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWardenAi;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Sniffing<E extends AshesWarden> extends Behavior<E> {
	/**
	 * These values match the 6.0 and 20.0 literals passed to m_216992_.
	 */
	private static final double ANGER_FROM_SNIFFING_MAX_DISTANCE_XZ = 6.0;
	private static final double ANGER_FROM_SNIFFING_MAX_DISTANCE_Y = 20.0;

	public Sniffing(int pDuration) {
		super(
				ImmutableMap.of(
						MemoryModuleType.f_217785_,
						MemoryStatus.VALUE_PRESENT,
						MemoryModuleType.f_26372_,
						MemoryStatus.VALUE_ABSENT,
						MemoryModuleType.f_26370_,
						MemoryStatus.VALUE_ABSENT,
						MemoryModuleType.f_26371_,
						MemoryStatus.REGISTERED,
						MemoryModuleType.f_148194_,
						MemoryStatus.REGISTERED,
						MemoryModuleType.f_217783_,
						MemoryStatus.REGISTERED,
						MemoryModuleType.f_217772_,
						MemoryStatus.REGISTERED
				),
				pDuration
		);
	}

	@Override
	protected boolean m_6737_(ServerLevel pLevel, E pEntity, long pGameTime) {
		// Never ends the run early; its length comes from pDuration.
		return true;
	}

	@Override
	protected void m_6735_(ServerLevel pLevel, E pEntity, long pGameTime) {
		pEntity.m_5496_(ModSounds.ASHES_WARDEN_SNIFF.get(), 5.0F, 1.0F);
	}

	@Override
	protected void m_6732_(ServerLevel pLevel, E pEntity, long pGameTime) {
		// Only SNIFFING is reverted, so any other pose is left as it is.
		if (pEntity.m_217003_(Pose.SNIFFING)) {
			pEntity.m_20124_(Pose.STANDING);
		}
		pEntity.m_6274_().m_21936_(MemoryModuleType.f_217785_);
		pEntity.m_6274_().m_21952_(MemoryModuleType.f_148194_)
				.filter(pEntity::canTargetEntity)
				.ifPresent(
						target -> {
							// Anger rises only when m_216992_ accepts the target within the XZ
							// bound of 6.0 and the Y bound of 20.0.
							if (pEntity.m_216992_(target, 6.0, 20.0)) {
								pEntity.increaseAngerAt(target);
							}

							// Runs independently of the anger step above. It passes the target's
							// position only when f_217783_, which SetAshesWardenLookTarget reads
							// as disturbanceLocation, has no value, so an existing location is
							// kept.
							if (!pEntity.m_6274_().m_21874_(MemoryModuleType.f_217783_)) {
								AshesWardenAi.setDisturbanceLocation(pEntity, target.m_20183_());
							}
						}
				);
	}
}
