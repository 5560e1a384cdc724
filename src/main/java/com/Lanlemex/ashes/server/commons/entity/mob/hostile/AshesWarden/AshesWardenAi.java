/*
 * Builds and drives the decision-making brain of AshesWarden. makeBrain creates a brain from
 * MEMORY_TYPES and SENSOR_TYPES, registers eight activities, each with its own behaviors, and then
 * names a core and a default activity. updateActivity hands the brain an ordered list of seven
 * activities. Most activities are gated on a single memory, so the static helpers setDigCooldown
 * and setDisturbanceLocation steer the warden by writing memories instead of calling behaviors.
 * Memory f_217770_ ties several paths together: fight refreshes it while present, target loss and
 * disturbances set it, and its presence blocks digging.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden;

import com.Lanlemex.ashes.server.commons.entity.ai.sensing.ModSensorType;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.AirTargetHandler;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.Digging;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.Emerging;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.ForceUnmount;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.Roar;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.SetAshesWardenLookTarget;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.SetRoarTarget;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.Sniffing;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.SonicBoom;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.TryToSniff;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.GoToTargetLocation;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTarget;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.behavior.Swim;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class AshesWardenAi {
    /**
     * The four durations all pass through Mth.m_14167_. Digging, Emerging and Sniffing below take
     * DIGGING_DURATION, EMERGE_DURATION and SNIFFING_DURATION.
     */
    private static final int DIGGING_DURATION = Mth.m_14167_(100.0F);
    public static final int EMERGE_DURATION = Mth.m_14167_(133.59999F);
    private static final int SNIFFING_DURATION = Mth.m_14167_(83.2F);
    public static final int ROAR_DURATION = Mth.m_14167_(84.0F);
    /**
     * The list holds one vanilla sensor plus the mod's own entity sensor, and the wildcard type
     * requires both to accept AshesWarden.
     */
    private static final List<SensorType<? extends Sensor<? super AshesWarden>>> SENSOR_TYPES = List.of(SensorType.f_26812_,ModSensorType.ASHES_WARDEN_ENTITY_SENSOR.get());
    /**
     * Every memory this class reads or writes is in this list of 26, including f_217770_,
     * f_217782_, f_217783_, f_217785_, f_217786_, f_217772_, f_26371_, f_26370_ and f_26372_.
     * makeBrain builds the brain from it.
     */
    private static final List<MemoryModuleType<?>> MEMORY_TYPES = List.of(
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_26368_,
            MemoryModuleType.f_148206_,
            MemoryModuleType.f_26333_,
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26370_,
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26377_,
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_26373_,
            MemoryModuleType.f_148194_,
            MemoryModuleType.f_217782_,
            MemoryModuleType.f_217783_,
            MemoryModuleType.f_217784_,
            MemoryModuleType.f_217785_,
            MemoryModuleType.f_217786_,
            MemoryModuleType.f_217769_,
            MemoryModuleType.f_217770_,
            MemoryModuleType.f_217771_,
            MemoryModuleType.f_217772_,
            MemoryModuleType.f_217773_,
            MemoryModuleType.f_217774_,
            MemoryModuleType.f_217775_,
            MemoryModuleType.f_217776_,
            MemoryModuleType.f_217777_
    );

    // Refreshes the dig cooldown memory while it is present
    private static final BehaviorControl<AshesWarden> DIG_COOLDOWN_SETTER = BehaviorBuilder.m_258034_(
            instance -> instance.group(instance.m_257492_(MemoryModuleType.f_217770_))
                    .apply(
                            instance,
                            digCooldown -> (level, warden, gameTime) -> {
                                // Only a cooldown that is already present gets rewritten, so this
                                // behavior extends the cooldown during a fight but never starts
                                // one. 1200L is the same duration setDigCooldown uses.
                                if (instance.m_257828_(digCooldown).isPresent()) {
                                    digCooldown.m_257465_(Unit.INSTANCE, 1200L);
                                }
                                // The result is true on both branches, so the presence check only
                                // decides whether the write happens.
                                return true;
                            }
                    )
    );

    /**
     * The seven activities go in a fixed order, with emerge first and f_37979_ last, the same
     * activity makeBrain passes to m_21944_. The core activity f_37978_ is not in this list
     * because makeBrain handles it separately.
     */
    public static void updateActivity(AshesWarden pAshesWarden){
            pAshesWarden.m_6274_().m_21926_(
                    ImmutableList.of(Activity.f_219852_, Activity.f_219853_, Activity.f_219851_, Activity.f_37988_, Activity.f_219850_, Activity.f_219849_, Activity.f_37979_));
    }

    protected static Brain<?> makeBrain(AshesWarden pAshesWarden, Dynamic<?> pOps) {
        // The provider fixes which memories and sensors the brain may use, and the brain itself is
        // then built from pOps.
        Brain.Provider<AshesWarden> provider = Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
        Brain<AshesWarden> brain = provider.m_22073_(pOps);
        initCoreActivity(brain);
        initEmergeActivity(brain);
        initDiggingActivity(brain);
        initIdleActivity(brain);
        initRoarActivity(brain);
        // Only the fight activity needs the warden instance, because its predicates read the
        // warden's anger and one of its attributes.
        initFightActivity(pAshesWarden, brain);
        initInvestigateActivity(brain);
        initSniffingActivity(brain);
        // f_37978_ and f_37979_ are the activities registered by initCoreActivity and
        // initIdleActivity, and those init calls run before these lines.
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }
    /**
     * The core activity runs at priority 0. It holds swimming, look-target selection, and the
     * sinks that act on the look and move targets written by other behaviors.
     */
    private static void initCoreActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21891_(
                Activity.f_37978_,
                0,
                ImmutableList.of(new Swim(0.8F), SetAshesWardenLookTarget.create(), new LookAtTargetSink(45, 90), new MoveToTargetSink())
        );
    }

    /**
     * Emerging runs for EMERGE_DURATION at priority 5, and the activity is gated on memory
     * f_217786_.
     */
    private static void initEmergeActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21895_(Activity.f_219852_, 5, ImmutableList.of(new Emerging(EMERGE_DURATION)), MemoryModuleType.f_217786_);
    }

    /**
     * ForceUnmount at priority 0 comes ahead of Digging at priority 1. The activity requires both
     * f_217782_ (the memory that gates roaring) and f_217770_ (the cooldown setDigCooldown writes)
     * to be absent, so a pending roar or any dig cooldown keeps the warden from digging.
     */
    private static void initDiggingActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21903_(Activity.f_219853_, ImmutableList.of(Pair.of(0, new ForceUnmount()), Pair.of(1, new Digging<>(DIGGING_DURATION))), ImmutableSet.of(Pair.of(MemoryModuleType.f_217782_, MemoryStatus.VALUE_ABSENT), Pair.of(MemoryModuleType.f_217770_, MemoryStatus.VALUE_ABSENT)));
    }

    /**
     * SetRoarTarget and TryToSniff come first. RunOne only runs while f_217785_ is absent, and
     * that is the memory which enables sniffing. It picks RandomStroll at speed 0.5 with weight 2,
     * or DoNothing for 30 to 60 ticks with weight 1, so strolling wins about two times in three.
     */
    private static void initIdleActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21891_(
                Activity.f_37979_,
                10,
                ImmutableList.of(
                        SetRoarTarget.create(AshesWarden::getEntityAngryAt),
                        TryToSniff.create(),
                        new RunOne<>(
                                ImmutableMap.of(MemoryModuleType.f_217785_, MemoryStatus.VALUE_ABSENT),
                                ImmutableList.of(Pair.of(RandomStroll.m_257965_(0.5F), 2), Pair.of(new DoNothing(30, 60), 1))
                        )
                )
        );
    }

    /**
     * Investigation is gated on f_217783_, the position that setDisturbanceLocation writes.
     * GoToTargetLocation heads for that position using the values 2 and 0.7F.
     */
    private static void initInvestigateActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21895_(Activity.f_219850_, 5, ImmutableList.of(SetRoarTarget.create(AshesWarden::getEntityAngryAt), GoToTargetLocation.m_257680_(MemoryModuleType.f_217783_, 2, 0.7F)), MemoryModuleType.f_217783_);
    }

    /**
     * Sniffing shares f_217785_ with the idle RunOne condition. While that memory is set, this
     * activity is enabled and idle wandering is not.
     */
    private static void initSniffingActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21895_(Activity.f_219849_, 5, ImmutableList.of(SetRoarTarget.create(AshesWarden::getEntityAngryAt), new Sniffing<>(SNIFFING_DURATION)), MemoryModuleType.f_217785_);
    }

    /**
     * Roar is gated on f_217782_, the same memory whose presence blocks digging.
     */
    private static void initRoarActivity(Brain<AshesWarden> pBrain) {
        pBrain.m_21895_(Activity.f_219851_, 10, ImmutableList.of(new Roar()), MemoryModuleType.f_217782_);
    }

    /**
     * Fight is gated on f_26372_, the memory that isTarget compares against and that
     * setDisturbanceLocation requires to be empty. A target counts as invalid when the warden is
     * not angry or cannot target it, and onTargetInvalid then runs. The look range is read from
     * attribute f_22277_ once, while makeBrain runs, so later changes to that attribute do not
     * reach this behavior.
     */
    private static void initFightActivity(AshesWarden pAshesWarden, Brain<AshesWarden> pBrain) {
        pBrain.m_21895_(
                Activity.f_37988_,
                10,
                ImmutableList.of(
                        DIG_COOLDOWN_SETTER,
                        StopAttackingIfTargetInvalid.m_257811_(
                                target -> !pAshesWarden.getAngerLevel().isAngry() || !pAshesWarden.canTargetEntity(target), AshesWardenAi::onTargetInvalid, false
                        ),
                        SetEntityLookTarget.m_257836_(entity -> isTarget(pAshesWarden, entity), (float)pAshesWarden.m_21133_(Attributes.f_22277_)),
                        new AirTargetHandler(),
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.2F),
                        new SonicBoom(),
                        MeleeAttack.m_257733_(18)
                ),
                MemoryModuleType.f_26372_
        );
    }

    /**
     * The comparison is by reference, so only the exact entity held in f_26372_ matches. An empty
     * memory gives false.
     */
    private static boolean isTarget(AshesWarden pAshesWarden, LivingEntity pEntity) {
        return pAshesWarden.m_6274_().m_21952_(MemoryModuleType.f_26372_).filter(target -> target == pEntity).isPresent();
    }

    /**
     * Anger is cleared only when the target can no longer be targeted. If the target was dropped
     * just because isAngry() returned false, anger toward it stays. In both cases the dig cooldown
     * is started.
     */
    private static void onTargetInvalid(AshesWarden pAshesWarden, LivingEntity pTarget) {
        if (!pAshesWarden.canTargetEntity(pTarget)) {
            pAshesWarden.clearAnger(pTarget);
        }

        setDigCooldown(pAshesWarden);
    }

    /**
     * The write happens only when the brain's m_21874_ check on f_217770_ passes. It writes Unit
     * with 1200L, the same pair DIG_COOLDOWN_SETTER writes.
     */
    public static void setDigCooldown(LivingEntity pEntity) {
        if (pEntity.m_6274_().m_21874_(MemoryModuleType.f_217770_)) {
            pEntity.m_6274_().m_21882_(MemoryModuleType.f_217770_, Unit.INSTANCE, 1200L);
        }
    }

    /**
     * The method acts only when all three checks pass: the level's m_6857_().m_61937_ accepts the
     * position, the warden is angry at nobody, and f_26372_ holds no target. A warden that already
     * has a target ignores the call entirely. On success it starts the dig cooldown and writes
     * f_217772_, f_26371_ and f_217783_, each with 100L. It then calls m_21936_ on f_26370_.
     * Setting f_217783_ is what enables the investigate activity.
     */
    public static void setDisturbanceLocation(AshesWarden pAshesWarden,BlockPos pDisturbanceLocation) {
        if (pAshesWarden.m_9236_().m_6857_().m_61937_(pDisturbanceLocation) && pAshesWarden.getEntityAngryAt().isEmpty() && pAshesWarden.m_6274_().m_21952_(MemoryModuleType.f_26372_).isEmpty()) {
            setDigCooldown(pAshesWarden);
            pAshesWarden.m_6274_().m_21882_(MemoryModuleType.f_217772_, Unit.INSTANCE, 100L);
            pAshesWarden.m_6274_().m_21882_(MemoryModuleType.f_26371_, new BlockPosTracker(pDisturbanceLocation), 100L);
            pAshesWarden.m_6274_().m_21882_(MemoryModuleType.f_217783_, pDisturbanceLocation, 100L);
            pAshesWarden.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        }
    }
}
