// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster implements PowerableMob, RangedAttackMob {
    public WitherBoss(EntityType<? extends WitherBoss> p_31437_, Level p_31438_) {
        super(p_31437_, p_31438_);
    }

    public boolean m_7090_() {
        return this.m_21223_() <= this.m_21233_() / 2.0F;
    }

    /**
     * Empty here; Minecraft fires a wither skull at the target.
     */
    public void m_6504_(LivingEntity p_31468_, float p_31469_) {
    }
}
