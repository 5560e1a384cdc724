package com.Lanlemex.ashes.server.util;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Position, rotation and scale of one model part, copied out so it can be put back later.
 */
public record ModelPartPose(float x, float y, float z, float xRot, float yRot, float zRot, float xScale, float yScale, float zScale) {
    public static ModelPartPose of(ModelPart part) {
        return new ModelPartPose(part.f_104200_, part.f_104201_, part.f_104202_, part.f_104203_, part.f_104204_, part.f_104205_, part.f_233553_, part.f_233554_, part.f_233555_);
    }

    public void applyTo(ModelPart part) {
        part.f_104200_ = this.x;
        part.f_104201_ = this.y;
        part.f_104202_ = this.z;
        part.f_104203_ = this.xRot;
        part.f_104204_ = this.yRot;
        part.f_104205_ = this.zRot;
        part.f_233553_ = this.xScale;
        part.f_233554_ = this.yScale;
        part.f_233555_ = this.zScale;
    }
}
