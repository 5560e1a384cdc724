// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent;

public interface GameEventListener {
    interface Holder<T extends GameEventListener> {
        T m_280052_();
    }
}
