// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** The tame animal takes the one its owner last hit. */
public class OwnerHurtTargetGoal extends OwnerTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    LivingEntity fought(LivingEntity owner) {
        return owner.m_21214_();
    }

    int foughtAt(LivingEntity owner) {
        return owner.m_21215_();
    }
}
