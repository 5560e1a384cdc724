// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    /** Synced flags, so a client copy is drawn tame and sitting: 1 sitting, 4 tame. */
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    /**
     * Kept as a plain field rather than as synced data as in Minecraft, so a client copy never has
     * an owner id.
     */
    private UUID ownerUUID;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> p_21803_, Level p_21804_) {
        super(p_21803_, p_21804_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte)0);
    }

    private boolean flag(int bit) {
        return (this.f_19804_.m_135370_(f_21798_) & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        byte flags = this.f_19804_.m_135370_(f_21798_);
        this.f_19804_.m_135381_(f_21798_, (byte)(on ? flags | bit : flags & ~bit));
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
        this.m_21837_(this.orderedToSit);
    }

    public boolean m_21824_() {
        return this.flag(4);
    }

    public void m_7105_(boolean p_21836_) {
        this.setFlag(4, p_21836_);
    }

    /**
     * Unlike Minecraft, taming fires no tame-animal advancement trigger for the player.
     */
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
        return this.flag(1);
    }

    public void m_21837_(boolean p_21838_) {
        this.setFlag(1, p_21838_);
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
