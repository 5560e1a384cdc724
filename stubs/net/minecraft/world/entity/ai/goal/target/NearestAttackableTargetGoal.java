// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity f_26050_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * randomInterval and mustReach are ignored in this stub; in Minecraft the goal only looks for
     * a target about once in every randomInterval ticks.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.selector = selector;
    }

    /** The nearest living entity of the type within the mob's follow range. */
    public boolean m_8036_() {
        double range = this.f_26135_.m_21133_(Attributes.f_22277_);
        this.f_26050_ = null;
        for (T candidate : this.f_26135_.m_9236_().m_6443_(this.f_26048_, this.f_26135_.m_20191_().m_82400_(range),
                e -> e != this.f_26135_ && e.m_6084_() && (this.selector == null || this.selector.test(e)))) {
            if (this.f_26050_ == null || this.f_26135_.m_20280_(candidate) < this.f_26135_.m_20280_(this.f_26050_)) {
                this.f_26050_ = candidate;
            }
        }
        return this.f_26050_ != null;
    }

    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
    }
}
