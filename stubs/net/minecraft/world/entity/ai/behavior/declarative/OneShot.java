// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/** Runs its trigger when started and stops on the next tick. */
public class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    private Behavior.Status status = Behavior.Status.STOPPED;

    /**
     * The trigger gives false by default in this stub, whereas Minecraft's OneShot is abstract and
     * leaves the trigger to each subclass.
     */
    public boolean m_257808_(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    public final Behavior.Status m_22536_() {
        return this.status;
    }

    public final boolean m_22554_(ServerLevel level, E entity, long gameTime) {
        if (this.m_257808_(level, entity, gameTime)) {
            this.status = Behavior.Status.RUNNING;
            return true;
        }
        return false;
    }

    public final void m_22558_(ServerLevel level, E entity, long gameTime) {
        this.m_22562_(level, entity, gameTime);
    }

    public final void m_22562_(ServerLevel level, E entity, long gameTime) {
        this.status = Behavior.Status.STOPPED;
    }
}
