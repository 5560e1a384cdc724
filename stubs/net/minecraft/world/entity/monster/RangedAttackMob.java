// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void m_6504_(LivingEntity p_33317_, float p_33318_);
}
