// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int p_21673_);

    UUID m_6120_();

    void m_6925_(UUID p_21672_);

    void m_6825_();

    default void m_21678_(CompoundTag p_21679_) {
        if (this.m_6120_() != null) {
            p_21679_.m_128362_("AngerTarget", this.m_6120_());
        }
    }

    default void m_147285_(Level p_147286_, CompoundTag p_147287_) {
        this.m_6925_(p_147287_.m_128403_("AngerTarget") ? p_147287_.m_128342_("AngerTarget") : null);
    }

    /**
     * The body is empty. Minecraft's version counts the anger time down and stops being angry when
     * it reaches zero.
     */
    default void m_21666_(ServerLevel p_21667_, boolean p_21668_) {
    }

    default boolean m_21660_() {
        return this.m_6784_() > 0;
    }

    default boolean m_21674_(LivingEntity p_21675_) {
        return this.m_21660_();
    }

    default void m_21662_() {
        this.m_7870_(0);
        this.m_6925_(null);
    }
}
