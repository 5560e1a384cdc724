// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
