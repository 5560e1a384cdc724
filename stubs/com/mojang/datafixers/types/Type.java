// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
