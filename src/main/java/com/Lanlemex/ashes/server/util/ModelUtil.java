package com.Lanlemex.ashes.server.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Saves and restores the poses of named model parts, used for the afterimage trails.
 */
public class ModelUtil {
    /**
     * Names the lookup cannot find are left out of the result.
     */
    public static Map<String, ModelPartPose> saveModelSnapshot(List<String> boneNames, Function<String, Optional<ModelPart>> lookup) {
        Map<String, ModelPartPose> poses = new HashMap<>();
        for (String name : boneNames) {
            lookup.apply(name).ifPresent(part -> poses.put(name, ModelPartPose.of(part)));
        }
        return poses;
    }

    public static void loadPoseFromSnapshot(Map<String, ModelPartPose> poses, Function<String, Optional<ModelPart>> lookup) {
        poses.forEach((name, pose) -> lookup.apply(name).ifPresent(pose::applyTo));
    }
}
