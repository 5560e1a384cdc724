/*
 * Builds GeckoLib animation names from an entity type's description id, sets bone transforms, and
 * wires one shared controller with two triggerable clips. createEmptyAnim creates the controller
 * under CONTROLLER_NAME and registers ANIM_NAME and ANIM_NAME_SET_IDLE on it. playEmpty and
 * stopEmpty later trigger or stop those same keys, so the controller must already be attached to
 * the entity before they do anything. sendAnimMessage does the same for any controller and clip
 * name.
 */
package com.Lanlemex.ashes.util;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class AnimationUtils {
    private static final String CONTROLLER_NAME = "empty_ctrl";
    private static final String ANIM_NAME = "empty_anim";
    private static final String ANIM_NAME_LOCAL = "empty";
    private static final String ANIM_NAME_START = "animation.";
    private static final String ANIM_NAME_IDLE = "idle";
    private static final String ANIM_NAME_SET_IDLE = "empty_idle";

    /**
     * Keeps only the third dot-separated segment of the description id: "entity.ashes.foo" with
     * animName "idle" gives "animation.foo.idle", and "a.b.c.d" yields segment "c". With fewer
     * than three segments the dots become underscores instead, so "foo.bar" gives
     * "animation.foo_bar.<animName>".
     */
    public static String getAnimLoc(EntityType<?> type, String animName) {
        String descId = type.m_20675_();
        String[] parts = descId.split("\\.");
        String entityName = parts.length >= 3 ? parts[2] : descId.replace('.', '_');
        return ANIM_NAME_START + entityName + "." + animName;
    }

    public static void setPos(CoreGeoBone bone, float x, float y, float z) {
        bone.setPosX(x);
        bone.setPosY(y);
        bone.setPosZ(z);
    }

    public static void setRot(CoreGeoBone bone, float x, float y, float z) {
        bone.setRotX(x);
        bone.setRotY(y);
        bone.setRotZ(z);
    }

    /**
     * One factor goes to all three axes, so this only gives uniform scaling.
     */
    public static void setScale(CoreGeoBone bone, float xyz) {
        bone.setScaleX(xyz);
        bone.setScaleY(xyz);
        bone.setScaleZ(xyz);
    }

    /**
     * The state handler returns CONTINUE without setting an animation, so this controller plays
     * only what is triggered. The entity name is derived as in getAnimLoc, giving
     * "animation.<name>.empty" played once under ANIM_NAME and "animation.<name>.idle" looped
     * under ANIM_NAME_SET_IDLE; transTicks is the transition length.
     */
    public static AnimationController<?> createEmptyAnim(GeoEntity entity, EntityType<?> type, int transTicks) {
        String descriptionId = type.m_20675_();
        String[] parts = descriptionId.split("\\.");
        String entityName = parts.length >= 3 ? parts[2] : descriptionId.replace('.', '_');

        AnimationController<?> controller = new AnimationController<>(
                entity,
                CONTROLLER_NAME,
                transTicks,
                state -> PlayState.CONTINUE
        );

        controller.triggerableAnim(
                ANIM_NAME,
                RawAnimation.begin().then(ANIM_NAME_START + entityName + "." + ANIM_NAME_LOCAL, Animation.LoopType.PLAY_ONCE)
        );
        controller.triggerableAnim(
                ANIM_NAME_SET_IDLE,
                RawAnimation.begin().then(ANIM_NAME_START + entityName + "." + ANIM_NAME_IDLE, Animation.LoopType.LOOP)
        );
        return controller;
    }

    /**
     * A null entity is ignored; idle picks the looped ANIM_NAME_SET_IDLE clip, otherwise the
     * one-shot ANIM_NAME clip. The one-argument overloads below always pass false.
     */
    public static void playEmpty(GeoEntity entity, boolean idle) {
        if (entity != null) {
            if (idle) {
                entity.triggerAnim(CONTROLLER_NAME, ANIM_NAME_SET_IDLE);
            } else {
                entity.triggerAnim(CONTROLLER_NAME, ANIM_NAME);
            }
        }
    }

    public static void stopEmpty(GeoEntity entity, boolean idle) {
        if (entity != null) {
            if (idle) {
                entity.stopTriggeredAnimation(CONTROLLER_NAME, ANIM_NAME_SET_IDLE);
            } else {
                entity.stopTriggeredAnimation(CONTROLLER_NAME, ANIM_NAME);
            }
        }
    }

    public static void playEmpty(GeoEntity entity) {
        playEmpty(entity, false);
    }

    public static void stopEmpty(GeoEntity entity) {
        stopEmpty(entity, false);
    }

    /**
     * Acts only when the entity is a GeoEntity and its level's m_5776_() is false; otherwise
     * nothing happens. stop picks stopping over triggering, and the three-argument overload always
     * triggers.
     */
    public void sendAnimMessage(LivingEntity entity, String controllerName, String animName, boolean stop) {
        if (!entity.m_9236_().m_5776_() && entity instanceof GeoEntity geo) {
            if(stop) geo.stopTriggeredAnimation(controllerName, animName);
            else geo.triggerAnim(controllerName, animName);
        }
    }

    public void sendAnimMessage(LivingEntity entity, String controllerName, String animName) {
        sendAnimMessage(entity, controllerName, animName, false);
    }
}
