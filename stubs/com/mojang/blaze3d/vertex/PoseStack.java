// Stand-in for Minecraft (Mojang libraries): only what the mod calls, with plain bodies.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps a deque of pose and normal matrices, and each transform changes only the last entry.
 */
public class PoseStack {
    private final Deque<PoseStack.Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        this.poseStack.add(new PoseStack.Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        this.m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        this.poseStack.getLast().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        PoseStack.Pose last = this.poseStack.getLast();
        last.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                last.normal.scale(-1.0F);
            }
        } else {
            float ix = 1.0F / x;
            float iy = 1.0F / y;
            float iz = 1.0F / z;
            // Uses the exact inverse cube root from Math.cbrt, where Minecraft uses the
            // approximate Mth.fastInvCubeRoot, so normals can differ slightly.
            float k = (float) (1.0D / Math.cbrt(ix * iy * iz));
            last.normal.scale(k * ix, k * iy, k * iz);
        }
    }

    public void m_252781_(Quaternionf rotation) {
        PoseStack.Pose last = this.poseStack.getLast();
        last.pose.rotate(rotation);
        last.normal.rotate(rotation);
    }

    public void m_85836_() {
        PoseStack.Pose last = this.poseStack.getLast();
        this.poseStack.addLast(new PoseStack.Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        this.poseStack.removeLast();
    }

    public PoseStack.Pose m_85850_() {
        return this.poseStack.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return this.pose;
        }

        public Matrix3f m_252943_() {
            return this.normal;
        }
    }
}
