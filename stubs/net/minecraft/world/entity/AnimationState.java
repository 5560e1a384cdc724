// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int p_216978_) {
        this.lastTime = (long)p_216978_ * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void m_216973_() {
        this.lastTime = Long.MAX_VALUE;
    }

    public void m_216979_(Consumer<AnimationState> p_216980_) {
        if (this.m_216984_()) {
            p_216980_.accept(this);
        }
    }

    public void m_216974_(float p_216975_, float p_216976_) {
        if (this.m_216984_()) {
            long i = (long)(p_216975_ * 1000.0F / 20.0F);
            this.accumulatedTime += (long)((float)(i - this.lastTime) * p_216976_);
            this.lastTime = i;
        }
    }

    public long m_216981_() {
        return this.accumulatedTime;
    }

    public boolean m_216984_() {
        return this.lastTime != Long.MAX_VALUE;
    }
}
