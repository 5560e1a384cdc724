// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;

    public CombatTracker(LivingEntity p_19285_) {
        this.mob = p_19285_;
    }

    public void m_289194_(DamageSource p_289533_, float p_289535_) {
    }

    public void m_19296_() {
    }

    public Component m_19293_() {
        return Component.m_237110_("death.attack.generic", this.mob.m_5446_());
    }
}
