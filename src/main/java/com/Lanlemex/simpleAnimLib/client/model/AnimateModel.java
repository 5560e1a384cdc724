/*
 * Base entity model that poses bones each frame from keyframe definitions plus procedural motion,
 * then renders everything through root(). The final m_6973_ resets the pose, turns the head, plays
 * the entity's current animation and any running overlap states, then calls extraAnim; subclasses
 * map each Animation to an AnimationDefinition by overriding the two lookup hooks, which return
 * null by default. Every bone helper here adds to bone fields rather than setting them, so each
 * relies on that reset.
 */
package com.Lanlemex.simpleAnimLib.client.model;

import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public abstract class AnimateModel<E extends Entity & SimpleAnimEntity> extends EntityModel<E> {

    public abstract ModelPart root();

    protected AnimateModel() {
        this(RenderType::m_110458_);
    }

    protected AnimateModel(Function<ResourceLocation, RenderType> pRenderType) {
        super(pRenderType);
    }

    /**
     * Only root() is drawn, so every part must hang under it to be rendered.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root().m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Multiplies speed and amplitude in bob, walk, flap, swing and the chain methods; 1.0 leaves
     * them unchanged, and lookAnim and keyframes ignore it.
     */
    private float movementScale = 1.0F;

    /**
     * limbSwing becomes milliseconds at 50 per unit times masSpd, e.g. 2.0 at masSpd 1 gives 100
     * ms; the intensity limbSwingAmount*scale is capped at 1.
     */
    protected void animateWalk(AnimationDefinition animationDefinition, float limbSwing, float limbSwingAmount, float masSpd, float scale) {
        long i = (long) (limbSwing * 50f * masSpd);
        float f = Math.min(limbSwingAmount * scale, 1f);
        KeyframeAnimations.animate(this, animationDefinition, i, f);
    }

    /**
     * 20 ticks per 1000 ms: 40 ticks gives 2000 ms, truncated to a long.
     */
    protected long getAccumulatedTime(float ageInTicks) {
        return (long) ((ageInTicks * 1000f) / 20f);
    }

    public void resetToDefaultPose() {
        this.root().m_171331_().forEach(ModelPart::m_233569_);
    }

    /**
     * The name root returns root() itself; other names take the first part from m_171331_ for
     * which m_233562_(name) holds and map it through m_171324_(name). An empty result makes
     * KeyframeAnimations.animate skip that channel entry.
     */
    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        if ("root".equals(name)) {
            return Optional.of(root());
        } else {
            return root().m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
        }
    }

    /**
     * Applies the definition at time zero with full intensity.
     */
    public void applyStatic(AnimationDefinition definition) {
        KeyframeAnimations.animate(this, definition, 0, 1);
    }

    /**
     * The divisor is multiplied by the part count so the turn is shared: yaw 90 with divisor 1
     * over three parts adds about 0.524 to each f_104204_, about 1.571 in total; pitch is split
     * the same way onto f_104203_.
     */
    public static void lookAnim(final float yaw, final float pitch, final float divisor, final ModelPart... parts) {
        final int length = parts.length;
        final float actualRotationDivisor = divisor * length;
        final float yawAmount = yaw / 57.295776F / actualRotationDivisor;
        final float pitchAmount = pitch / 57.295776F / actualRotationDivisor;
        for (final ModelPart bone : parts) {
            bone.f_104204_ += yawAmount;
            bone.f_104203_ += pitchAmount;
        }
    }

    /**
     * Returning true makes m_6973_ skip all posing, including the reset.
     */
    protected boolean isNoAnim() {
        return false;
    }

    protected abstract ModelPart getHeadPart();

    protected boolean hasHeadAnim() {
        return true;
    }

    @Override
    public final void m_6973_(@NotNull E entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!isNoAnim()) {
            // Resetting first is required because the helpers add to bone fields; without it head
            // turns and procedural offsets would pile up across calls.
            this.resetToDefaultPose();

            if (hasHeadAnim()) {
                lookAnim(netHeadYaw, headPitch, 1.0F, getHeadPart());
            }

            Animation main = entity.getCurrentAnimation();
            // Both null and NO_ANIMATION mean no main animation, and a null definition from the
            // hook also skips it.
            if (main != null) {
                if (main != SimpleAnimEntity.NO_ANIMATION) {
                    AnimationDefinition def = this.getAnimationDefinition(main);
                    if (def != null) {
                        this.animate(entity.getAnimationState(main), def, ageInTicks, main.getScale());
                    }
                }
            }

            for (var entry : entity.getOverlapAnimStates().entrySet()) {
                AnimationState state = entry.getValue();
                // Only states for which m_216984_() holds are looked up and animated.
                if (state.m_216984_()) {
                    AnimationDefinition def = this.getOverlapAnimationDefinition(entry.getKey());
                    if (def != null) {
                        this.animateOverlap(state, def, ageInTicks, entry.getKey().getScale());
                    }
                }
            }

            // Runs last, so extraAnim adds on top of the keyframed pose.
            this.extraAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }

    /**
     * 获取主动作动画定义
     */
    protected AnimationDefinition getAnimationDefinition(Animation definition) {
        return null; // 子类应重写此方法
    }

    /**
     * 获取叠加动画定义
     */
    protected AnimationDefinition getOverlapAnimationDefinition(Animation definition) {
        return null; // 子类应重写此方法
    }

    /**
     * Hook for extra, non-keyframe animations applied after the keyframe animations.
     * @see #getAnimationDefinition(Animation)
     * @see #getOverlapAnimationDefinition(Animation)
     */
    protected void extraAnim(E entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    public void animate(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        animate(state, definition, ageInTicks, 1f);
    }

    /**
     * m_216974_ is called with speed 1 before m_216979_, whose callback passes m_216981_() as the
     * millisecond time; for an OverlapAnimationState that first call already runs its duration
     * check.
     */
    public void animate(AnimationState state, AnimationDefinition definition, float ageInTicks, float scale) {
        state.m_216974_(ageInTicks, 1);
        state.m_216979_((s) -> KeyframeAnimations.animate(this, definition, s.m_216981_(), scale));
    }

    public void animateOverlap(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        animateOverlap(state, definition, ageInTicks, 1f);
    }

    public void animateOverlap(AnimationState state, AnimationDefinition definition, float ageInTicks, float scale) {
        state.m_216974_(ageInTicks, 1);
        state.m_216979_((s) -> KeyframeAnimations.animate(this, definition, s.m_216981_(), scale));
    }

    /**
     * Offsets add to the current position, so they stack on any keyframe translation.
     */
    protected void setBonePos(ModelPart bone, float px, float py, float pz) {
        bone.f_104200_ += px;
        bone.f_104201_ += py;
        bone.f_104202_ += pz;
    }

    /**
     * Angles are given in degrees and added after toRadians, e.g. 90 becomes about 1.571.
     */
    protected void setBoneRot(ModelPart bone, float rx, float ry, float rz) {
        bone.f_104203_ += toRadians(rx);
        bone.f_104204_ += toRadians(ry);
        bone.f_104205_ += toRadians(rz);
    }

    /**
     * speed and degree are first multiplied by movementScale. Without bounce the offset is
     * sin(frame*speed)*scale*degree minus scale*degree, ranging from -2*scale*degree to 0; with
     * bounce it is -|sin|*scale*degree, from -scale*degree to 0, so f_104201_ never gains a
     * positive offset.
     */
    public void bob(final ModelPart bone, float speed, float degree, final boolean bounce, final float frame, final float scale) {
        final float curScale = getMovementScale();
        degree *= curScale;
        speed *= curScale;
        float bob = (float) (Math.sin(frame * speed) * scale * degree - 1 * scale * degree);
        if (bounce) {
            bob = (float) -Math.abs(Math.sin(frame * speed) * scale * degree);
        }
        bone.f_104201_ += bob;
    }

    /**
     * walk, flap and swing share calculateRotation and differ only in the field they add to
     * (f_104203_, f_104205_, f_104204_); their walk and walkAmount arguments become frame and
     * scale.
     */
    public void walk(final ModelPart bone, final float speed, final float degree, final boolean invert, final float offset, final float weight, final float walk, final float walkAmount) {
        bone.f_104203_ += this.calculateRotation(speed, degree, invert, offset, weight, walk, walkAmount);
    }

    public void flap(final ModelPart bone, final float speed, final float degree, final boolean invert, final float offset, final float weight, final float walk, final float walkAmount) {
        bone.f_104205_ += this.calculateRotation(speed, degree, invert, offset, weight, walk, walkAmount);
    }

    public void swing(final ModelPart bone, final float speed, final float degree, final boolean invert, final float offset, final float weight, final float walk, final float walkAmount) {
        bone.f_104204_ += this.calculateRotation(speed, degree, invert, offset, weight, walk, walkAmount);
    }

    /**
     * Each bone's phase is shifted by offset times its index, so the motion travels down the
     * array; an empty array adds nothing.
     */
    public void chainSwing(final ModelPart[] bones, final float speed, final float degree, final double rootOffset, final float swing, final float swingAmount) {
        final float offset = this.calculateChainOffset(rootOffset, bones);
        for (int index = 0; index < bones.length; ++index) {
            bones[index].f_104204_ += this.calculateChainRotation(speed, degree, swing, swingAmount, offset, index);
        }
    }

    public void chainWave(final ModelPart[] bones, final float speed, final float degree, final double rootOffset, final float swing, final float swingAmount) {
        final float offset = this.calculateChainOffset(rootOffset, bones);
        for (int index = 0; index < bones.length; ++index) {
            bones[index].f_104203_ += this.calculateChainRotation(speed, degree, swing, swingAmount, offset, index);
        }
    }

    public void chainFlap(final ModelPart[] bones, final float speed, final float degree, final double rootOffset, final float swing, final float swingAmount) {
        final float offset = this.calculateChainOffset(rootOffset, bones);
        for (int index = 0; index < bones.length; ++index) {
            bones[index].f_104205_ += this.calculateChainRotation(speed, degree, swing, swingAmount, offset, index);
        }
    }

    protected static float toRadians(final double degree) {
        return (float) degree * 0.017453292F;
    }

    public final float getMovementScale() {
        return this.movementScale;
    }

    public final void setMovementScale(final float movementScale) {
        this.movementScale = movementScale;
    }

    /**
     * m_14089_ of frame*speed*movementScale+offset is multiplied by degree*movementScale*scale,
     * then weight*scale is added as a constant bias; invert negates the whole sum, bias included.
     */
    private float calculateRotation(final float speed, final float degree, final boolean invert, final float offset, final float weight, final float frame, final float scale) {
        final float curScale = getMovementScale();
        final float rotation = Mth.m_14089_(frame * speed * curScale + offset) * degree * curScale * scale + weight * scale;
        return invert ? (-rotation) : rotation;
    }

    /**
     * rootOffset*π/(2*count): rootOffset 1 over four bones gives π/8, about 0.393 per bone step.
     */
    private float calculateChainOffset(final double rootOffset, final ModelPart... bones) {
        return (float) (rootOffset * 3.141592653589793 / (2 * bones.length));
    }

    private float calculateChainRotation(final float speed, final float degree, final float swing, final float swingAmount, final float offset, final int boneIndex) {
        return Mth.m_14089_((swing * speed * this.movementScale) + (offset * boneIndex)) * swingAmount * degree * this.movementScale;
    }
}
