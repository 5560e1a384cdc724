package com.Lanlemex.ashes.util;

import java.util.Map;

import net.minecraft.world.phys.Vec3;

/**
 * 包含完整的实体状态信息，包括位置，旋转和模型部件快照。
 */
public record GeoModelSnapshot(
        Vec3 pos,
        float yRot,
        float timestamp,
        Map<String, ModelPartPose> bonePoses
) {
}
