/*
 * Base for goals that run alongside an animation. Subclasses decide through test which animations
 * qualify, and the goal stays active until the animation tick reaches that animation's duration.
 * If a qualifying animation is still current when the goal ends, it sends NO_ANIMATION for the
 * entity through AnimateSender.INSTANCE.
 */
package com.Lanlemex.simpleAnimLib.server.ai;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.handler.AnimateSender;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class SimpleAnimGoal<T extends Mob & SimpleAnimEntity> extends Goal {
    protected final T entity;

    protected SimpleAnimGoal(T entity) {
        this(entity, true);
    }

    protected SimpleAnimGoal(T entity, boolean canStopGoal) {
        this.entity = entity;
        // With canStopGoal false no flags are set, so the goal claims neither MOVE nor LOOK.
        if (canStopGoal) {
            m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
    }

    @Override
    public boolean m_8036_() {
        return test(entity.getCurrentAnimation());
    }

    @Override
    public boolean m_8045_() {
        // Ends once getAnimationTick reaches getDuration, for example at tick 20 of a 20-tick
        // animation.
        return test(entity.getCurrentAnimation()) && entity.getAnimationTick()
                < entity.getCurrentAnimation().getDuration();
    }

    @Override
    public void m_8041_() {
        // Checks test again, so an animation that has already replaced the qualifying one is not
        // overwritten with NO_ANIMATION.
        if (test(entity.getCurrentAnimation())) {
            AnimateSender.INSTANCE.sendAnimation(entity, SimpleAnimEntity.NO_ANIMATION);
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    protected abstract boolean test(Animation animation);

}
