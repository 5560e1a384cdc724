// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> p_146738_, Level p_146739_) {
        super(p_146738_, p_146739_);
    }

    public abstract AgeableMob m_142606_(ServerLevel p_146743_, AgeableMob p_146744_);

    public void m_146762_(int p_146763_) {
        this.f_146733_ = p_146763_;
    }

    public boolean m_6162_() {
        return this.f_146733_ < 0;
    }

    public void m_6863_(boolean p_146756_) {
        this.m_146762_(p_146756_ ? -24000 : 0);
    }
}
