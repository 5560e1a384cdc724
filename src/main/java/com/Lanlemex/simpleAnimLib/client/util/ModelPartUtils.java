/*
 * Finds where a bone of a ModelPart tree sits by building a PoseStack that mirrors an entity's
 * render setup and letting each part along a name path apply its transform. buildBaseTransform
 * supplies the entity position, a yaw rotation, an axis flip and an offset. applyPath walks the
 * path from the root, and extractPosition reads the resulting translation. The map and V2 variants
 * walk a shared parent path once, then branch to each child from a copy of the parent pose.
 */
package com.Lanlemex.simpleAnimLib.client.util;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;

@OnlyIn(Dist.CLIENT)
public class ModelPartUtils {

    /**
     * Yaw is in degrees; the overload without it uses entity.m_146908_.
     */
    public static Vec3 getWorldPos(Entity entity, float yaw, ModelPart root, String... bonePath) {
        PoseStack poseStack = buildBaseTransform(entity, yaw);
        applyPath(poseStack, root, bonePath);
        return extractPosition(poseStack);
    }

    public static Vec3 getWorldPos(Entity entity, ModelPart root, String... bonePath) {
        return getWorldPos(entity, entity.m_146908_(), root, bonePath);
    }

    public static Vec3 getLocalPos(ModelPart root, String... bonePath) {
        PoseStack poseStack = new PoseStack();
        // Only the flip and offset of buildBaseTransform are applied, so the result is relative to
        // the model, with no entity position or yaw.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252880_(0.0F, -1.0F, 0.0F);
        applyPath(poseStack, root, bonePath);
        return extractPosition(poseStack);
    }

    public static Map<String, Vec3> getWorldPositions(Entity entity, float yaw, ModelPart root, String[] parentPath, String... childNames) {
        Map<String, Vec3> result = new HashMap<>();
        // With no child names this returns an empty map without touching the model.
        if (childNames.length == 0) return result;

        PoseStack baseStack = buildBaseTransform(entity, yaw);
        // If parentPath stops early, children are looked up under the deepest part that was
        // reached.
        ModelPart parentPart = applyPath(baseStack, root, parentPath);

        for (String childName : childNames) {
            // Names not found under the parent are skipped and get no map entry.
            if (parentPart.m_233562_(childName)) {
                // Each child starts from a fresh copy of both parent matrices, m_252922_ and
                // m_252943_, so one child's transform does not build onto the next sibling's.
                PoseStack childStack = new PoseStack();
                childStack.m_85850_().m_252922_().set(baseStack.m_85850_().m_252922_());
                childStack.m_85850_().m_252943_().set(baseStack.m_85850_().m_252943_());

                ModelPart child = parentPart.m_171324_(childName);
                child.m_104299_(childStack);

                Vec3 pos = extractPosition(childStack);
                result.put(childName, pos);
            }
        }
        return result;
    }

    public static Vec3 getWorldPositionV2(Entity entity, float yaw, ModelPart root, String[] parentPath, String... childNames) {
        // Stays Vec3.f_82478_ when no name is given or none is found.
        Vec3 result = Vec3.f_82478_;
        if (childNames.length == 0) return result;

        PoseStack baseStack = buildBaseTransform(entity, yaw);
        ModelPart parentPart = applyPath(baseStack, root, parentPath);

        for (String childName : childNames) {
            if (parentPart.m_233562_(childName)) {
                PoseStack childStack = new PoseStack();
                childStack.m_85850_().m_252922_().set(baseStack.m_85850_().m_252922_());
                childStack.m_85850_().m_252943_().set(baseStack.m_85850_().m_252943_());

                ModelPart child = parentPart.m_171324_(childName);
                child.m_104299_(childStack);

                // Each child found overwrites result, so the last listed child that exists wins.
                result = extractPosition(childStack);
            }
        }
        return result;
    }

    public static Map<String, Vec3> getWorldPositions(Entity entity, ModelPart root, String[] parentPath, String... childNames) {
        return getWorldPositions(entity, entity.m_146908_(), root, parentPath, childNames);
    }

    private static PoseStack buildBaseTransform(Entity entity, float yaw) {
        PoseStack stack = new PoseStack();
        stack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // Rotates (180 - yaw) degrees about Y: yaw 90 gives 90 degrees and yaw 0 gives 180.
        stack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(-yaw + 180)));
        // Scaling by (-1, -1, 1) flips X and Y before the parts apply their transforms.
        stack.m_85841_(-1.0F, -1.0F, 1.0F);
        stack.m_252880_(0.0F, -1.0F, 0.0F);
        return stack;
    }

    private static ModelPart applyPath(PoseStack stack, ModelPart root, String[] path) {
        ModelPart current = root;
        // Only the root's three rotation fields are used, in Z, Y, X order and only when one is
        // nonzero; the root's own m_104299_ is not called.
        if (root.f_104203_ != 0 || root.f_104204_ != 0 || root.f_104205_ != 0) {
            stack.m_252781_(new Quaternionf().rotationZYX(root.f_104205_, root.f_104204_, root.f_104203_));
        }
        for (String name : path) {
            // The walk stops at the first name that fails m_233562_; later names are ignored and
            // the deepest part reached is returned.
            if (!current.m_233562_(name)) break;
            current = current.m_171324_(name);
            // Each part's m_104299_ builds onto the same stack, so the order of the path matters.
            current.m_104299_(stack);
        }
        return current;
    }

    private static Vec3 extractPosition(PoseStack stack) {
        PoseStack.Pose last = stack.m_85850_();
        // Multiplying the homogeneous origin by the last pose matrix gives that matrix's
        // translation; w is dropped without dividing by it.
        org.joml.Vector4f vec = new org.joml.Vector4f(0, 0, 0, 1);
        vec.mul(last.m_252922_());
        return new Vec3(vec.x(), vec.y(), vec.z());
    }

    /**
     * Standalone variant: it leaves out the (0, -1, 0) step of buildBaseTransform and passes every
     * name straight to m_171324_ without the m_233562_ check.
     */
    public static Vec3 getWorldPosition(Entity entity, float yaw, ModelPart root, @NotNull(value = "the lookup link cannot be null") String[] modelPartName) {
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // Same angle as in buildBaseTransform, converted to radians by hand.
        poseStack.m_252781_(new Quaternionf().rotationY((float) ((-yaw + 180) * Math.PI / 180)));
        poseStack.m_85841_(-1F, -1F, 1F);
        ModelPart currentPart = root;
        if (root.f_104203_ != 0 || root.f_104204_ != 0 || root.f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(root.f_104205_, root.f_104204_, root.f_104203_));
        }
        for (String partName : modelPartName) {
            currentPart = currentPart.m_171324_(partName);
            currentPart.m_104299_(poseStack);
        }
        PoseStack.Pose last = poseStack.m_85850_();
        Matrix4f matrix4f = last.m_252922_();
        Vector4f vector4f = new Vector4f(0, 0, 0, 1);
        Vector4f mul = vector4f.mul(matrix4f);
        return new Vec3(mul.x, mul.y, mul.z);
    }


}
