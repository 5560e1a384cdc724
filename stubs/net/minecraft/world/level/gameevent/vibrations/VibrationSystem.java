// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent.vibrations;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.GameEventTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.phys.Vec3;

public interface VibrationSystem {
    Data m_280002_();

    User m_280445_();

    final class Data {
        public static final Codec<Data> f_279637_ = new Codec<>() {
        };
    }

    class Listener implements GameEventListener {
        private final VibrationSystem system;

        public Listener(VibrationSystem system) { this.system = system; }

        public void m_280275_(ServerLevel level, GameEvent event, GameEvent.Context context, Vec3 pos) {
        }
    }

    interface User {
        int m_280351_();

        PositionSource m_280010_();

        boolean m_280080_(ServerLevel level, BlockPos pos, GameEvent event, GameEvent.Context context);

        void m_280271_(ServerLevel level, BlockPos pos, GameEvent event, Entity sourceEntity, Entity projectileOwner, float distance);

        default TagKey<GameEvent> m_280028_() { return GameEventTags.f_215853_; }

        default boolean m_280076_() { return false; }

        default boolean m_280215_() { return false; }

        default void m_280022_() {
        }
    }

    interface Ticker {
        static void m_280259_(Level level, Data data, User user) {
        }
    }
}
