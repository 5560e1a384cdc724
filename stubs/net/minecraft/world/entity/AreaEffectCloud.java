// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private float radius = 3.0F;
    private float radiusOnUse;
    private float radiusPerTick;
    private int waitTime = 20;
    private int duration = 600;
    private int reapplicationDelay = 20;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> p_19704_, Level p_19705_) {
        super(p_19704_, p_19705_);
    }

    public AreaEffectCloud(Level p_19707_, double p_19708_, double p_19709_, double p_19710_) {
        this(null, p_19707_);
        this.m_6034_(p_19708_, p_19709_, p_19710_);
    }

    public void m_19712_(float p_19713_) {
        this.radius = p_19713_;
    }

    public float m_19743_() {
        return this.radius;
    }

    public void m_19732_(float p_19733_) {
        this.radiusOnUse = p_19733_;
    }

    public void m_19738_(float p_19739_) {
        this.radiusPerTick = p_19739_;
    }

    public void m_19740_(int p_19741_) {
        this.waitTime = p_19741_;
    }

    public int m_19748_() {
        return this.duration;
    }

    public void m_19734_(int p_19735_) {
        this.duration = p_19735_;
    }

    public void m_19716_(MobEffectInstance p_19717_) {
        this.effects.add(p_19717_);
    }

    /** Its box is as wide as the cloud and half a block high. */
    public EntityDimensions m_6972_(Pose p_19721_) {
        return EntityDimensions.m_20398_(this.radius * 2.0F, 0.5F);
    }

    /**
     * On the server, after its wait: it grows by radiusPerTick each tick, and every 5 ticks gives
     * its effects to each living entity within its radius that it has not given them to in the last
     * reapplication delay, growing by radiusOnUse for each; it is removed after its wait and duration,
     * or below half a block.
     */
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.f_19797_ >= this.waitTime + this.duration) {
            this.m_146870_();
            return;
        }
        if (this.f_19797_ < this.waitTime || !this.grow(this.radiusPerTick) || this.f_19797_ % 5 != 0) {
            return;
        }
        this.victims.values().removeIf(until -> this.f_19797_ >= until);
        for (LivingEntity living : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_(), e -> !this.victims.containsKey(e))) {
            double dx = living.m_20185_() - this.m_20185_();
            double dz = living.m_20189_() - this.m_20189_();
            if (dx * dx + dz * dz <= this.radius * this.radius) {
                this.victims.put(living, this.f_19797_ + this.reapplicationDelay);
                for (MobEffectInstance effect : this.effects) {
                    living.m_147207_(new MobEffectInstance(effect), this);
                }
                if (!this.grow(this.radiusOnUse)) {
                    return;
                }
            }
        }
    }

    /** Grows by the amount (shrinks, if negative); under half a block it is removed. */
    private boolean grow(float by) {
        this.radius += by;
        if (this.radius < 0.5F) {
            this.m_146870_();
            return false;
        }
        return true;
    }
}
