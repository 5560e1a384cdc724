// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> p_21803_, Level p_21804_) {
        super(p_21803_, p_21804_);
    }

    protected void m_7380_(CompoundTag p_21819_) {
        super.m_7380_(p_21819_);
        if (this.ownerUUID != null) {
            p_21819_.m_128362_("Owner", this.ownerUUID);
        }
        p_21819_.m_128379_("Sitting", this.orderedToSit);
    }

    protected void m_7378_(CompoundTag p_21815_) {
        super.m_7378_(p_21815_);
        if (p_21815_.m_128403_("Owner")) {
            this.m_21816_(p_21815_.m_128342_("Owner"));
            this.m_7105_(true);
        }
        this.orderedToSit = p_21815_.m_128471_("Sitting");
        this.inSittingPose = this.orderedToSit;
    }

    public boolean m_21824_() {
        return this.tame;
    }

    public void m_7105_(boolean p_21836_) {
        this.tame = p_21836_;
    }

    public void m_21828_(Player p_21829_) {
        this.m_7105_(true);
        this.m_21816_(p_21829_.m_20148_());
    }

    public UUID m_21805_() {
        return this.ownerUUID;
    }

    public void m_21816_(UUID p_21817_) {
        this.ownerUUID = p_21817_;
    }

    public LivingEntity m_269323_() {
        UUID uuid = this.m_21805_();
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }

    public boolean m_21830_(LivingEntity p_21831_) {
        return p_21831_ == this.m_269323_();
    }

    public boolean m_21825_() {
        return this.inSittingPose;
    }

    public boolean m_21827_() {
        return this.orderedToSit;
    }

    public void m_21839_(boolean p_21840_) {
        this.orderedToSit = p_21840_;
    }

    public boolean m_7757_(LivingEntity p_21810_, LivingEntity p_21811_) {
        return true;
    }
}
