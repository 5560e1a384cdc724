/*
 * Sends animation changes to tracking players and advances animation ticks each time tickAnimation
 * is called. send, sendV2 and stopAnimation act only when m_9236_().f_46443_ is false. They build
 * a SyncAnimationPacket from the entity id (m_19879_), the animation's index in getAllAnimations,
 * a stop flag and an overlap flag. The V2 senders also set the current animation and reset its
 * tick before sending, which the plain senders leave to callers such as SimpleAnimEntity.play.
 * tickAnimation advances the main tick and every overlap tick, ending non-looping animations once
 * they reach their duration.
 */
package com.Lanlemex.simpleAnimLib.server.handler;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.packet.SyncAnimationPacket;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/**
 * 动画包发送类
 */
public final class AnimateSender {
    /**
     * Single shared instance; the class has no fields of its own.
     */
    public static final AnimateSender INSTANCE = new AnimateSender();

    /**
     * @return 动画在设置动画组中的位置
     */
    private int getIndex(SimpleAnimEntity ae, Animation anim) {
        // Searches by identity and returns the first match; a null array or an absent animation
        // gives -1.
        var all = ae.getAllAnimations();
        if (all != null) {
            for (int i = 0; i < all.length; i++) {
                if (all[i] == anim) return i;
            }
        }
        return -1;
    }

    public void sendAnimation(Entity entity, Animation anim) {
        send(entity, anim, false);
    }

    private <T extends Entity & SimpleAnimEntity> void sendV2(T entity, Animation anim, boolean overlap) {
        if (!entity.m_9236_().f_46443_) {
            entity.setCurrentAnimation(anim);
            entity.setAnimationTick(0);
            var index = getIndex(entity, anim);
            AshesModLoader.sendToTracking(entity, new SyncAnimationPacket(entity.m_19879_(), index, false, overlap));
        }
    }

    private void send(Entity entity, Animation anim, boolean overlap) {
        if (!entity.m_9236_().f_46443_) {
            // The cast is unchecked, so the entity must implement SimpleAnimEntity.
            var index = getIndex((SimpleAnimEntity) entity, anim);
            AshesModLoader.sendToTracking(entity, new SyncAnimationPacket(entity.m_19879_(), index, false, overlap));
        }
    }

    public <T extends Entity & SimpleAnimEntity> void sendAnimationV2(T entity, Animation anim) {
        sendV2(entity, anim, false);
    }

    public <T extends Entity & SimpleAnimEntity> void sendOverlapAnimationV2(T entity, Animation anim) {
        sendV2(entity, anim, true);
    }

    public void sendOverlapAnimation(Entity entity, Animation anim) {
        send(entity, anim, true);
    }

    public void stopAnimation(Entity entity, boolean onlyOverlap) {
        if (!entity.m_9236_().f_46443_) {
            var ae = (SimpleAnimEntity) entity;
            // Overlap ticks are cleared in both modes, while the main animation becomes the
            // sentinel only when onlyOverlap is false. The packet carries index -1, with
            // onlyOverlap as its stop flag.
            ae.getOverlapTicks().clear();
            if (!onlyOverlap) ae.setCurrentAnimation(SimpleAnimEntity.NO_ANIMATION);
            AshesModLoader.sendToTracking(entity, new SyncAnimationPacket(entity.m_19879_(), -1, onlyOverlap, false));
        }
    }

    public void tickAnimation(Entity entity) {
        if (entity instanceof SimpleAnimEntity ae) {
            var current = ae.getCurrentAnimation();
            if (current != null) {
                if (current != SimpleAnimEntity.NO_ANIMATION) {
                    var tick = ae.getAnimationTick();
                    // The tick is read before it is raised. With duration 10, a call at tick 9
                    // raises it to 10, and the next call sees 10 and ends or restarts the
                    // animation.
                    if (tick < current.getDuration()) ae.setAnimationTick(tick + 1);
                    if (tick >= current.getDuration()) {
                        // A looping animation restarts from tick 0, while a non-looping one is
                        // replaced with the sentinel and its AnimationState gets m_216973_().
                        if (!current.isLooping()) {
                            ae.setCurrentAnimation(SimpleAnimEntity.NO_ANIMATION);
                            ae.getAnimationState(current).m_216973_();
                        }
                        ae.setAnimationTick(0);
                    }
                }
            } else ae.setCurrentAnimation(SimpleAnimEntity.NO_ANIMATION);
            // Each overlap entry counts up to its animation's duration and is dropped on the
            // following call. It is removed through the iterator so the map is not changed outside
            // the loop.
            Iterator<Map.Entry<Animation, Integer>> it = ae.getOverlapTicks().entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                var anim = entry.getKey();
                int tick = entry.getValue();
                if (tick < anim.getDuration()) {
                    entry.setValue(tick + 1);
                } else {
                    it.remove();
                    // The overlap AnimationState is changed only where m_9236_().m_5776_() is
                    // true.
                    if (entity.m_9236_().m_5776_()) {
                        ae.getOverlapAnimState(anim).m_216973_();
                    }
                }
            }
        }
    }
}
