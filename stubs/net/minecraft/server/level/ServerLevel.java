// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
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

    /** The server's recipes, as its data load read them. */
    @Override
    public RecipeManager m_7465_() { return ReloadableServerResources.recipes(); }

    /** The new entity and each player in the level start seeing each other: the client makes its copy of the entity, then startSeenByPlayer runs. */
    @Override
    public boolean m_7967_(Entity entity) {
        List<Entity> before = new ArrayList<>(this.entities);
        super.m_7967_(entity);
        for (Entity other : before) {
            if (entity instanceof ServerPlayer player && !(other instanceof ServerPlayer)) pair(other, player);
            else if (other instanceof ServerPlayer player && !(entity instanceof ServerPlayer)) pair(entity, player);
        }
        return true;
    }

    /** As the entity's spawn packet: the client's level gets an entity of its type with its id, UUID and position. */
    private static void pair(Entity entity, ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel client = minecraft == null ? null : minecraft.f_91073_;
        if (client != null && client.m_6815_(entity.m_19879_()) == null) {
            Entity copy = entity.m_6095_().m_20615_(client);
            if (copy != null) {
                copy.m_20234_(entity.m_19879_());
                copy.m_20084_(entity.m_20148_());
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                client.m_7967_(copy);
            }
        }
        entity.m_6457_(player);
    }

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
