/*
 * Record pairing two rotation angles and a timestamp with ModelPartPose entries keyed by name.
 */
package com.Lanlemex.ashes.util;

import java.util.Map;

public record ModelSnapshot(
        float xRot,
        float yRot,
        float timestamp,
        Map<String, ModelPartPose> poses
) {
    // 记录类自动生成构造函数，getter 方法，equals(), hashCode() 等
}
