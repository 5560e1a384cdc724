/*
 * Record of two rotation values, a timestamp and ModelPartPose entries keyed by String.
 */
package com.Lanlemex.ashes.server.util;

import java.util.Map;

public record ModelSnapshot(float xRot, float yRot, float timestamp, Map<String, ModelPartPose> poses) {
}
