// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;

/**
 * Range and selector are stored but never tested here; Minecraft checks targets against them.
 */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0D;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_26883_(double distance) {
        this.range = distance;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> customPredicate) {
        this.selector = customPredicate;
        return this;
    }
}
