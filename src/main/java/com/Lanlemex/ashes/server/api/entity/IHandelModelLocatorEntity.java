/*
 * Stores named Vec3 positions and returns one by name; implementers decide what an unknown name
 * returns.
 */
package com.Lanlemex.ashes.server.api.entity;

import java.util.Map;

import net.minecraft.world.phys.Vec3;

public interface IHandelModelLocatorEntity {
    void setLocatorPositions(Map<String, Vec3> positions);
    Vec3 getLocatorPosition(String name);
}
