// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> f_20406_ = (p_20440_) -> {
        return !(p_20440_ instanceof Player) || !p_20440_.m_5833_() && !((Player)p_20440_).m_7500_();
    };

    private EntitySelector() {
    }
}
