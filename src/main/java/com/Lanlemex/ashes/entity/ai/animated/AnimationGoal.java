/*
 * Plays an attack as a sequence of timed animation phases on a GeckoLib entity, firing damage,
 * particle, look and body-turn actions at offsets inside each phase. Elapsed time is getTicks()
 * plus lateAdd; each m_8037_ walks the active phase list summing durations to find the phase that
 * time falls in, stops the old phase's animation and triggers the new one on a change, then
 * derives a phase-local tick for all per-phase checks. The goal continues while elapsed time is
 * below the summed durations plus lateAdd plus add. With several phase lists, m_8056_ picks one at
 * random each run.
 */
package com.Lanlemex.ashes.entity.ai.animated;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * 基础版的动画Goal，封装进一步API。<br>
 * 继承此类，只需传入阶段参数列表即可，无需手动控制 {@code hurt} 标签。
 */
public abstract class AnimationGoal<T extends Mob & GeoEntity> extends Goal {

    /**
     * Half-open range: start is included and end excluded, so Interval(5, 10) holds ticks 5
     * through 9.
     */
    public record Interval(int start, int end) { // 区间
        public boolean contains(int tick) {
            return tick >= start && tick < end;
        }
    }

    // 单个动画段
    public record Phase(String animName, int duration, int[] damageTicks,
                        int[] particleTicks,
                        int lookStartTick, int lookEndTick,
                        int bodyRotStartTick, int bodyRotEndTick, int index,
                        int contParticleStart, int contParticleEnd,
                        // 可选的多区间字段，用于处理同一段动画内多个不连续区间
                        @Nullable List<Interval> lookIntervals,
                        @Nullable List<Interval> bodyRotIntervals,
                        @Nullable List<Interval> particleIntervals) {
        /**
         * Unused bounds are -1, which every check treats as unset because they test for values of
         * at least 0; index 0 routes damage to hurtMethod rather than hurtMethodV2.
         */
        public Phase(String animName, int duration, int[] damageTicks) {
            this(animName, duration, damageTicks, new int[0], -1, -1, -1, -1, 0, -1, -1, null, null, null);
        }
        public Phase(String animName, int duration, int[] damageTicks,
                     int lookStartTick, int lookEndTick) {
            this(animName, duration, damageTicks, new int[0], lookStartTick, lookEndTick, -1, -1, 0, -1, -1, null, null, null);
        }
        public Phase(String animName, int duration, int[] damageTicks,
                     int lookStartTick, int lookEndTick,
                     int bodyRotStartTick, int bodyRotEndTick, int index) {
            this(animName, duration, damageTicks, new int[0], lookStartTick, lookEndTick,bodyRotStartTick, bodyRotEndTick, index,-1, -1, null, null, null);
        }
        public Phase(String animName, int duration, int[] damageTicks,
                     int[] particleTicks,
                     int lookStartTick, int lookEndTick,
                     int bodyRotStartTick, int bodyRotEndTick, int index) {
            this(animName, duration, damageTicks, particleTicks, lookStartTick, lookEndTick, bodyRotStartTick, bodyRotEndTick, index, -1, -1, null, null, null);
        }
        /**
         * Here the two continuous-particle bounds come before the look bounds, whereas the
         * canonical order places them after index, so arguments are reordered when forwarded.
         */
        public Phase(String animName, int duration, int[] damageTicks,
                     int contParticleStart, int contParticleEnd,
                     int lookStartTick, int lookEndTick,
                     int bodyRotStartTick, int bodyRotEndTick, int index) {
            this(animName, duration, damageTicks, new int[0], lookStartTick, lookEndTick,bodyRotStartTick, bodyRotEndTick, index, contParticleStart, contParticleEnd, null, null, null);
        }
        // 完全自定义阶段的构造函数
        public Phase(String animName, int duration, int[] damageTicks,
                     @Nullable List<Interval> lookIntervals,
                     @Nullable List<Interval> bodyRotIntervals,
                     @Nullable List<Interval> particleIntervals, int index) {
            this(animName, duration, damageTicks, new int[0], -1, -1, -1, -1, index, -1, -1, lookIntervals, bodyRotIntervals, particleIntervals);
        }
    }

    private final Mob entity;
    private final int id;  // 挂接到哪个 id
    private final String controllerName;
    /**
     * lateAdd is added to the elapsed ticks, to the total duration and to each damage, particle,
     * continuous-particle and body-rotation tick before comparison; single-range look checks and
     * interval lists do not add it.
     */
    private final int lateAdd;
    /**
     * Only lengthens the total duration, giving a tail after the last phase in which no phase is
     * selected.
     */
    private final int add;
    /**
     * Read only in m_8036_, where it skips the distance check.
     */
    private final boolean stopOnlyEndAnim;
    private final boolean isRandom;
    private final List<Phase> defaultPhases;
    /**
     * Null when built with a single phase list.
     */
    private final List<Phase>[] randomPhaseOptions; // 随机动画列表
    /**
     * Reassigned on each m_8056_; m_8037_, getTotalDuration, getCurrentPhase and m_8041_ all read
     * this list.
     */
    private List<Phase> activePhases; // 当前正在执行的参数

    /**
     * -1 means no phase animation has been triggered in this run; m_8056_ resets it.
     */
    private int currentPhaseIndex = -1;
    /**
     * Elapsed-time offset where the current phase began, so localTick is total minus this value.
     */
    private int phaseStartTick = 0;
    private int timer = 0;

    // 以下是内置简单构造函数
    // 单动画段
    public AnimationGoal(T entity, int id, @NotNull String controllerName, @NotNull String animName,
                         int duration,// 一整段动画持续tick
                         int damageTick,  // 伤害在哪一个tick执行
                         int add, int lateAdd) {
        // Wraps one phase with a single damage tick; stopOnlyEndAnim is false, so the range check
        // applies.
        this(entity, id, controllerName, List.of(new Phase(animName, duration, new int[]{damageTick})), add, lateAdd, false);
    }
    // 多动画段，每段动画各自伤害
    public AnimationGoal(T entity, int id, @NotNull String controllerName, List<Phase> phases, int add, int lateAdd, boolean stopOnlyEndAnim) {
        this.entity = entity;
        this.id = id;
        this.controllerName = controllerName;
        this.defaultPhases = phases;
        this.activePhases = phases;
        this.add = add;
        this.lateAdd = lateAdd;
        this.stopOnlyEndAnim = stopOnlyEndAnim;
        this.isRandom = false;
        this.randomPhaseOptions = null;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }
    // 多随机动画段
    @SafeVarargs
    public AnimationGoal(T entity, int id, @NotNull String controllerName,
                                               int add, int lateAdd, boolean stopOnlyEndAnim,
                                               List<Phase>... phaseOptions) {
        this.entity = entity;
        this.id = id;
        this.controllerName = controllerName;
        this.add = add;
        this.lateAdd = lateAdd;
        this.stopOnlyEndAnim = stopOnlyEndAnim;
        this.isRandom = true;
        this.randomPhaseOptions = phaseOptions;
        // Requires at least one phase list, since index 0 is read here; it serves as the default
        // until m_8056_ picks one.
        this.defaultPhases = phaseOptions[0];
        this.activePhases = defaultPhases;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    // 抽象方法
    protected abstract boolean shouldUse();
    protected abstract void onStart();
    /**
     * Called at damage ticks of phases whose index is 0; other indexes call hurtMethodV2 instead.
     */
    protected abstract void hurtMethod();
    protected abstract void stopMethod();
    protected abstract int animId();
    /**
     * Checked before anything else each tick; when true, onBan runs and the rest of that tick is
     * skipped.
     */
    protected abstract boolean ban();
    protected abstract void onBan();
    // 是否允许Goal在本tick前进化至下一动画段
    protected abstract boolean canTransitionToNextPhase(int fromPhaseIndex, int toPhaseIndex);

    // 特效方法（默认空）
    protected void particleMethod(int particleTick) {
        // 子类重写
    }
    protected void continuousParticleMethod() {
        // 子类重写
    }
    /**
     * Called on every tick the continuous-particle range does not hold, not only once when it
     * ends.
     */
    protected void atParticleEnd() {
        // 子类重写
    }

    // 其他默认值
    protected double attackRange() {
        // Squared as a double in m_8036_, so this default never rejects a target on distance.
        return Float.MAX_VALUE;
    }
    protected boolean isAggressiveOnly() {
        return false;
    }
    protected float headYaw() {
        return 30F;
    }
    protected float headPitch() {
        return 30F;
    }

    /**
     * Returns null before the first phase of a run is selected.
     */
    protected Phase getCurrentPhase() {
        if (currentPhaseIndex >= 0 && currentPhaseIndex < activePhases.size()) {
            return activePhases.get(currentPhaseIndex);
        }
        return null;
    }
    protected List<Phase> getActivePhases() {
        return activePhases;
    }

    protected Mob getEntity() {
        return entity;
    }
    protected int getId() {
        return id;
    }
    /**
     * Drives the whole phase timeline; the base returns 0, so a subclass must supply a growing
     * count for phases to advance.
     */
    protected int getTicks() {
        return 0; // 子类重写
    }
    /**
     * Receives the damage tick value that fired.
     */
    protected void hurtMethodV2(int ticks) {
        // index 非 0 的动画段使用
    }
    protected double sqrt(double x) {
        return x * x;
    }
    protected int getTimer() {
        return timer;
    }
    private int currentTotalTicks() {
        return getTicks() + lateAdd;
    }
    /**
     * Example: phases of 20 and 30 ticks with lateAdd 5 and add 10 give 65, so m_8045_ holds while
     * getTicks() + 5 is below 65.
     */
    private int getTotalDuration() {
        int total = 0;
        for (Phase p : activePhases) {
            total += p.duration;
        }
        return total + lateAdd + add;
    }
    private void setTimer(int localTick) {
        this.timer = localTick;
    }

    @Override
    public final boolean m_8036_() {
        // With stopOnlyEndAnim set, the goal may start at any range from its target.
        if (isAggressiveOnly()) {
            LivingEntity target = entity.m_5448_();
            if (target == null) return false;
            if (!stopOnlyEndAnim && entity.m_20280_(target) > attackRange() * attackRange()) return false;
        }
        // Besides the target checks above, starting needs animId() to return 0 and shouldUse() to
        // agree.
        return animId() == 0 && shouldUse();
    }
    @Override
    public final boolean m_8045_() {
        return currentTotalTicks() < getTotalDuration();
    }

    @Override
    public final void m_8056_() {
        onStart();
        // 根据是否随机，决定本次执行的阶段列表
        if (isRandom && randomPhaseOptions != null && randomPhaseOptions.length > 0) {
            // 随机从多个动画段列表中取一个
            activePhases = randomPhaseOptions[entity.m_217043_().m_188503_(randomPhaseOptions.length)];
        } else {
            activePhases = defaultPhases;
        }
        // Makes the next tick see a phase change, so the first phase is triggered without a stop
        // message or a canTransitionToNextPhase check.
        currentPhaseIndex = -1; // 强制 tick 中发现阶段变化
    }
    @Override
    public final void m_8037_() {
        if (ban()) {
            onBan();
            return;
        }

        int total = currentTotalTicks();

        // 阶段状态更新
        int phaseAccum = 0;
        int newPhaseIndex = -1;
        // Example: durations 20 and 30 with total 25; 25 is not below 20, so the running sum
        // becomes 20, and 25 is below 50, so phase 1 is chosen with phaseAccum 20 and localTick 5.
        for (int i = 0; i < activePhases.size(); i++) {
            Phase p = activePhases.get(i);
            if (total < phaseAccum + p.duration) {
                newPhaseIndex = i;
                break;
            }
            phaseAccum += p.duration;
        }
        // Reached in the add tail past the last phase; nothing is sent, so the last animation
        // plays on until m_8041_ stops it.
        if (newPhaseIndex == -1) {
            return; // 结束
        }

        // 发动画消息
        if (newPhaseIndex != currentPhaseIndex) {
            if (currentPhaseIndex != -1) { // 移除之前段正在播放的动画
                // When vetoed, currentPhaseIndex stays unchanged, so the same check runs again on
                // the next tick.
                if (!canTransitionToNextPhase(currentPhaseIndex, newPhaseIndex)) {
                    onBan();
                    return;
                }

                String oldAnim =  activePhases.get(currentPhaseIndex).animName;
                sendAnimMessage(controllerName, oldAnim, true);
            }
            // 播放新动画
            Phase newPhase = activePhases.get(newPhaseIndex);
            sendAnimMessage(controllerName, newPhase.animName, false);
            currentPhaseIndex = newPhaseIndex;
            // Set only on a change, so localTick keeps counting within the phase on later ticks.
            phaseStartTick = phaseAccum;
        }

        // 当前阶段
        Phase current = activePhases.get(currentPhaseIndex);
        int localTick = total - phaseStartTick; // 本阶段内的 tick

        // 伤害执行
        for (int d : current.damageTicks) {
            if (d > 0) {
                // Runs for every positive entry on every tick, so after the loop the timer holds
                // the last positive damage tick in the array whether or not one fired.
                setTimer(d);
                // 伤害判定：本阶段内 damageTick 是否已到达（任意一个）
                if (localTick == d + lateAdd) {
                    // 在精确 tick 执行一次
                    if (current.index != 0) {
                        hurtMethodV2(d);
                    } else {
                        hurtMethod();
                    }
                }
            }
        }

        // 单点粒子触发
        for (int pt : current.particleTicks) {
            // Same exact-tick rule as damage: pt 6 with lateAdd 2 calls particleMethod(6) at local
            // tick 10.
            if (pt > 0 && localTick == pt + lateAdd) {
                particleMethod(pt);
            }
        }

        // 特效（持续粒子）
        boolean particleActive = false;
        List<Interval> pIntervals = current.particleIntervals();

        // 查看粒子区间的情况
        if (pIntervals != null && !pIntervals.isEmpty()) {
            for (Interval interval : pIntervals) {
                if (interval.contains(localTick)) {
                    particleActive = true;
                    break;
                }
            }
        } else {
            // 回退到原单区间字段
            int contStart = current.contParticleStart();
            int contEnd = current.contParticleEnd();
            if (contStart >= 0 && contEnd >= 0) {
                particleActive = localTick >= contStart + lateAdd && localTick < contEnd + lateAdd;
            }
        }

        if (particleActive) {
            continuousParticleMethod();
        } else {
            atParticleEnd();
        }

        // 看向目标（支持多区间）
        boolean shouldLook = shouldLookDuringPhase(current, localTick);
        if (shouldLook) {
            lookMethod();
        }

        // 整个身体朝向敌人（瞬转，支持多区间）
        boolean shouldRotateBody = shouldRotateBodyDuringPhase(current, localTick);
        if (shouldRotateBody) {
            rotateBodyToTarget();
        }
    }

    // 判断 phase 的看向时机（支持区间字段）
    private boolean shouldLookDuringPhase(Phase phase, int localTick) {
        // 优先使用区间列表
        List<Interval> intervals = phase.lookIntervals();
        // A non-empty list is final: no match returns false without consulting the single-range
        // fields.
        if (intervals != null && !intervals.isEmpty()) {
            for (Interval interval : intervals) {
                if (interval.contains(localTick)) {
                    return true;
                }
            }
            return false;
        }

        // 检查原单区间字段
        int lookStart = phase.lookStartTick();
        int lookEnd = phase.lookEndTick();
        if (lookStart >= 0 && lookEnd >= 0) {
            // Unlike body rotation, this range is not shifted by lateAdd.
            return localTick >= lookStart && localTick < lookEnd;
        }

        if (lookStart >= 0) {
            // With only a start given, looking lasts from that tick to the end of the phase.
            return localTick >= lookStart;
        }

        // 未指定 look 区间：在伤害点之前看向
        for (int d : phase.damageTicks) {
            if (d > 0 && localTick < d) {
                return true;
            }
        }

        return false;
    }

    // bodyRot 区间判定方法
    private boolean shouldRotateBodyDuringPhase(Phase phase, int localTick) {
        List<Interval> intervals = phase.bodyRotIntervals();
        if (intervals != null && !intervals.isEmpty()) {
            for (Interval interval : intervals) {
                if (interval.contains(localTick)) {
                    return true;
                }
            }
            return false;
        }
        // 回退到原单区间字段
        int bodyStart = phase.bodyRotStartTick();
        int bodyEnd = phase.bodyRotEndTick();
        if (bodyStart >= 0 && bodyEnd >= 0) {
            // Example: bounds 4 to 9 with lateAdd 2 turn the body on local ticks 6 through 10.
            return localTick >= bodyStart + lateAdd && localTick < bodyEnd + lateAdd;
        }
        // 未指定：不自动瞬转
        return false;
    }

    // 看向目标
    private void lookMethod() {
        LivingEntity target = entity.m_5448_();
        if (target != null) {
            // 支持仰角和俯角
            entity.m_21391_(target, headYaw(), headPitch());
            entity.m_21563_().m_24960_(target, headYaw(), headPitch());
        }
    }

    // 整个身体朝向目标（瞬转）
    private void rotateBodyToTarget() {
        LivingEntity target = entity.m_5448_();
        if (target == null) return;

        // 计算目标方向
        double dx = target.m_20185_() - entity.m_20185_();
        double dz = target.m_20189_() - entity.m_20189_();
        // The angle from m_14136_(dz, dx) is converted from radians to degrees and shifted by 90
        // before use as yaw.
        float targetYaw = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;

        // 设置身体朝向
        entity.f_20883_ = targetYaw;
        entity.f_20885_ = targetYaw;
        entity.f_20884_ = targetYaw;
        entity.f_20886_ = targetYaw;
    }

    @Override
    public final void m_8041_() {
        // stopMethod always runs; the stop message and timer reset happen only if a phase
        // animation was triggered.
        stopMethod();
        // 停止当前播放的动画
        if (currentPhaseIndex != -1) {
            sendAnimMessage(controllerName, activePhases.get(currentPhaseIndex).animName, true);
            setTimer(0);
        }
    }

    private void sendAnimMessage(String controller, String animName, boolean stop) {
        // Nothing is sent when the level's m_5776_() is true or the entity is not a GeoEntity.
        if (!entity.m_9236_().m_5776_() && entity instanceof GeoEntity geo) {
            if (stop) {
                geo.stopTriggeredAnimation(controller, animName);
            } else {
                geo.triggerAnim(controller, animName);
            }
        }
    }
}
