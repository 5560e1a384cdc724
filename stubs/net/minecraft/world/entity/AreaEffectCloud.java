// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private float radius = 3.0F;
    private float radiusOnUse;
    private float radiusPerTick;
    private int waitTime = 20;
    private int duration = 600;
    private final List<MobEffectInstance> effects = new ArrayList<>();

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
}
