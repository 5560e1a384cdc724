// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21641_ = new MobType();
    public static final MobType f_21644_ = new MobType();
}
