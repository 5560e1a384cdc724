// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    /** A tame, standing animal whose owner hit anew one it may and wants to attack. */
    public boolean m_8036_() {
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_() || owner == null) {
            return false;
        }
        this.ownerLastHurt = owner.m_21214_();
        return this.ownerLastHurt != null && owner.m_21215_() != this.timestamp
                && this.tameAnimal.m_6779_(this.ownerLastHurt) && this.tameAnimal.m_7757_(this.ownerLastHurt, owner);
    }

    public void m_8056_() {
        this.tameAnimal.m_6710_(this.ownerLastHurt);
        this.f_26137_ = this.ownerLastHurt;
        this.timestamp = this.tameAnimal.m_269323_().m_21215_();
    }
}
