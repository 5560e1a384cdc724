// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** The tame animal takes the one who last hit its owner. */
public class OwnerHurtByTargetGoal extends OwnerTargetGoal {
    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    LivingEntity fought(LivingEntity owner) {
        return owner.m_21188_();
    }

    int foughtAt(LivingEntity owner) {
        return owner.m_21213_();
    }
}
