// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> f_146731_ = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> p_146738_, Level p_146739_) {
        super(p_146738_, p_146739_);
    }

    /** Whether it is a baby is synced data, so a client copy is drawn as one. */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_146731_, false);
    }

    public abstract AgeableMob m_142606_(ServerLevel p_146743_, AgeableMob p_146744_);

    public void m_146762_(int p_146763_) {
        this.f_146733_ = p_146763_;
        this.f_19804_.m_135381_(f_146731_, p_146763_ < 0);
    }

    public boolean m_6162_() {
        return this.f_19804_.m_135370_(f_146731_);
    }

    public void m_6863_(boolean p_146756_) {
        this.m_146762_(p_146756_ ? -24000 : 0);
    }
}
