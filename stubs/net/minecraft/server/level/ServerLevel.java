// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    /** The block ticks scheduled, by position: the block and the game time it is due. */
    private final Map<BlockPos, Map.Entry<Block, Long>> blockTicks = new HashMap<>();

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

    /** The running client's level, if any. */
    private static ClientLevel client() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft == null ? null : minecraft.f_91073_;
    }

    /** As the entity's spawn packet and the data sent with it: the client's level gets an entity of its type with its id, UUID, position, motion and synced data that differs from the defaults. */
    private static void pair(Entity entity, ServerPlayer player) {
        ClientLevel client = client();
        if (client != null && client.m_6815_(entity.m_19879_()) == null) {
            Entity copy = entity.m_6095_().m_20615_(client);
            if (copy != null) {
                copy.m_20234_(entity.m_19879_());
                copy.m_20084_(entity.m_20148_());
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                copy.m_20256_(entity.m_20184_());
                client.m_7967_(copy);
                copy.m_20088_().m_135356_(entity.m_20088_().m_252804_());
            }
        }
        entity.m_6457_(player);
    }

    /**
     * As each entity's tracker sends its changes on the server's tick: the entity's client copy takes its position,
     * rotation, head rotation, motion, on-ground flag and the synced data set since the last tick. A player's client copy
     * (the local player) takes only the data: its position moves by a teleport.
     */
    private void sendChanges() {
        ClientLevel client = client();
        for (Entity entity : this.entities) {
            List<SynchedEntityData.DataValue> data = entity.m_20088_().m_135378_();
            Entity copy = client == null ? null : client.m_6815_(entity.m_19879_());
            if (copy == null) continue;
            if (!(entity instanceof ServerPlayer)) {
                copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                copy.m_146922_(entity.m_146908_());
                copy.m_146926_(entity.m_146909_());
                if (entity instanceof LivingEntity living) copy.m_5616_(living.f_20885_);
                copy.m_20256_(entity.m_20184_());
                copy.m_6853_(entity.m_20096_());
            }
            copy.m_20088_().m_135356_(data);
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        this.blockTicks.put(pos.m_7949_(), Map.entry(block, this.gameTime + delay));
    }

    /**
     * The server's tick of the level: the game time moves on, the due block ticks of blocks still in place run, the
     * entities' changes go to the client (sendChanges), then each block entity's ticker and each entity in it ticks,
     * and the removed ones leave it (the players and the other entities stop seeing each other, and the client's copy
     * leaves the client's level). No random ticks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        ++this.gameTime;
        for (Map.Entry<BlockPos, Map.Entry<Block, Long>> tick : List.copyOf(this.blockTicks.entrySet())) {
            BlockState state = this.m_8055_(tick.getKey());
            if (tick.getValue().getValue() <= this.gameTime && this.blockTicks.remove(tick.getKey()) != null && state.m_60713_(tick.getValue().getKey())) {
                state.m_60734_().m_213897_(state, this, tick.getKey(), this.f_46441_);
            }
        }
        this.sendChanges();
        for (BlockEntity blockEntity : List.copyOf(this.blockEntities.values())) {
            BlockState state = this.m_8055_(blockEntity.m_58899_());
            BlockEntityTicker ticker = state.m_60734_() instanceof EntityBlock block ? block.m_142354_(this, state, blockEntity.m_58903_()) : null;
            if (ticker != null) {
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        ClientLevel client = client();
        for (Entity gone : List.copyOf(this.entities)) {
            if (gone.m_213877_()) {
                this.entities.remove(gone);
                if (client != null && !(gone instanceof ServerPlayer)) client.m_171642_(gone.m_19879_(), Entity.RemovalReason.DISCARDED);
                for (Entity other : this.entities) {
                    if (gone instanceof ServerPlayer player && !(other instanceof ServerPlayer)) other.m_6452_(player);
                    else if (other instanceof ServerPlayer player && !(gone instanceof ServerPlayer)) gone.m_6452_(player);
                }
            }
        }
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
