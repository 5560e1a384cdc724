// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return this.server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    /** The server's tick of the level: the game time moves on, each entity in it ticks, and the removed ones leave it. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        ++this.gameTime;
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        this.entities.removeIf(Entity::m_213877_);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        return 0;
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : this.entities) {
            if (e instanceof ServerPlayer p && filter.test(p)) list.add(p);
        }
        return list;
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : this.entities) {
            if (id.equals(e.m_20148_())) return e;
        }
        return null;
    }
}
