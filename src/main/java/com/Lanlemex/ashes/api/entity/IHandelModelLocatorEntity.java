/*
 * Stores named locator positions as a map and looks up one position by its locator name.
 */
package com.Lanlemex.ashes.api.entity;

import java.util.Map;

import net.minecraft.world.phys.Vec3;

public interface IHandelModelLocatorEntity {
    void setLocatorPositions(Map<String, Vec3> locatorPositions);

    Vec3 getLocatorPosition(String locatorName);
}
