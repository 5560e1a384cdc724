// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    /** A tame, standing animal whose owner was hit anew by one it may and wants to attack. */
    public boolean m_8036_() {
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_() || owner == null) {
            return false;
        }
        this.ownerLastHurtBy = owner.m_21188_();
        return this.ownerLastHurtBy != null && owner.m_21213_() != this.timestamp
                && this.tameAnimal.m_6779_(this.ownerLastHurtBy) && this.tameAnimal.m_7757_(this.ownerLastHurtBy, owner);
    }

    public void m_8056_() {
        this.tameAnimal.m_6710_(this.ownerLastHurtBy);
        this.f_26137_ = this.ownerLastHurtBy;
        this.timestamp = this.tameAnimal.m_269323_().m_21213_();
    }
}
