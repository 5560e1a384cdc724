// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> p_27557_, Level p_27558_) {
        super(p_27557_, p_27558_);
    }

    /**
     * Always false here; Minecraft's animals take wheat by default.
     */
    public boolean m_6898_(ItemStack p_27600_) {
        return false;
    }

    public boolean m_27593_() {
        return this.inLove > 0;
    }

    public void m_277117_(ServerLevel p_277963_, Animal p_277357_, AgeableMob p_277516_) {
    }

    /**
     * Empty here, so no young is born.
     */
    public void m_27563_(ServerLevel p_27564_, Animal p_27565_) {
    }

    public boolean m_7848_(Animal p_27569_) {
        return p_27569_ != this && p_27569_.getClass() == this.getClass() && this.m_27593_() && p_27569_.m_27593_();
    }

    public void m_27594_() {
        this.inLove = 0;
    }
}
