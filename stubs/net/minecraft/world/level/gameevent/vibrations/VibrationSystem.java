// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent.vibrations;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.GameEventTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.util.Mth;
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
        /** A heard vibration waiting to start, and the one on its way with its ticks left. */
        private Vibration candidate;
        private Vibration current;
        private int travelTimeInTicks;
    }

    record Vibration(GameEvent event, float distance, Vec3 pos, Entity entity) {
    }

    class Listener implements GameEventListener {
        private final VibrationSystem system;

        public Listener(VibrationSystem system) { this.system = system; }

        /** Queues a vibration from pos to the listener's position, whatever its distance. */
        public void m_280275_(ServerLevel level, GameEvent event, GameEvent.Context context, Vec3 pos) {
            // Each call overwrites the queued candidate, so the latest one heard wins; Minecraft's
            // vibration selector compares candidates by distance instead.
            this.system.m_280445_().m_280010_().m_142502_(level).ifPresent(sensor ->
                    this.system.m_280002_().candidate = new Vibration(event, (float) pos.m_82554_(sensor), pos, context.f_223711_()));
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
        /** Starts the queued vibration, and hands it to the user once it has travelled a tick a block. */
        static void m_280259_(Level level, Data data, User user) {
            if (!(level instanceof ServerLevel serverLevel)) return;
            if (data.current == null && data.candidate != null) {
                data.current = data.candidate;
                data.candidate = null;
                data.travelTimeInTicks = Mth.m_14143_(data.current.distance());
                user.m_280022_();
            }
            if (data.current != null) {
                --data.travelTimeInTicks;
                if (data.travelTimeInTicks <= 0) {
                    Vibration vibration = data.current;
                    data.current = null;
                    Entity owner = vibration.entity() instanceof Projectile projectile ? projectile.m_19749_() : null;
                    // Passes the distance stored when the vibration was heard and sends no
                    // particles; Minecraft's ticker measures it again to the sensor on arrival.
                    user.m_280271_(serverLevel, BlockPos.m_274446_(vibration.pos()), vibration.event(), vibration.entity(), owner, vibration.distance());
                    user.m_280022_();
                }
            }
        }
    }
}
