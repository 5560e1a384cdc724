// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each event is a plain unregistered object here, unlike Minecraft, which registers every game
 * event.
 */
public class GameEvent {
    public static final GameEvent f_157776_ = new GameEvent("f_157776_", 16);
    public static final GameEvent f_157785_ = new GameEvent("f_157785_", 16);
    public static final GameEvent f_157806_ = new GameEvent("f_157806_", 16);
    public static final GameEvent f_223701_ = new GameEvent("f_223701_", 16);
    public static final GameEvent f_223706_ = new GameEvent("f_223706_", 16);
    public static final GameEvent f_223707_ = new GameEvent("f_223707_", 16);
    public static final GameEvent f_223710_ = new GameEvent("f_223710_", 16);

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public record Context(Entity f_223711_, BlockState f_223712_) {
        public static Context m_223717_(Entity sourceEntity) { return new Context(sourceEntity, null); }
    }
}
