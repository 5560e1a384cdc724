// Stand-in for Minecraft: only what the mod calls, with plain bodies. The body that the two owner target goals share.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

abstract class OwnerTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity fought;
    private int timestamp;

    OwnerTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    /** The one the owner last fought, and when. */
    abstract LivingEntity fought(LivingEntity owner);

    abstract int foughtAt(LivingEntity owner);

    /** A tame, standing animal whose owner fought anew one it may and wants to attack. */
    public boolean m_8036_() {
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_() || owner == null) {
            return false;
        }
        this.fought = this.fought(owner);
        return this.fought != null && this.foughtAt(owner) != this.timestamp
                && this.tameAnimal.m_6779_(this.fought) && this.tameAnimal.m_7757_(this.fought, owner);
    }

    public void m_8056_() {
        this.tameAnimal.m_6710_(this.fought);
        this.f_26137_ = this.fought;
        this.timestamp = this.foughtAt(this.tameAnimal.m_269323_());
    }
}
