/*
 * AnimationState subclass that ends itself once a fixed number of ticks has elapsed, with the
 * count taken from an Animation's getDuration() or given directly.
 */
package com.Lanlemex.simpleAnimLib.client.animation.state;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class OverlapAnimationState extends AnimationState {
    private final int duration;

    public OverlapAnimationState(final Animation anim) {
        super();
        this.duration = anim.getDuration();
    }

    public OverlapAnimationState(final int ticks) {
        super();
        this.duration = ticks;
    }

    @Override
    public void m_216974_(final float ageInTicks, final float speed) {
        super.m_216974_(ageInTicks, speed);
        if (this.m_216984_()) {
            // Elapsed milliseconds become ticks at 20 per 1000 ms, e.g. 1525 ms gives 30.5 before
            // m_14143_; reaching duration calls m_216973_ right after the update.
            final int accumulateTick = Mth.m_14143_((this.m_216981_() / 1000.0F) * 20.0F);
            if (accumulateTick >= this.duration) {
                this.m_216973_();
            }
        }
    }
}
