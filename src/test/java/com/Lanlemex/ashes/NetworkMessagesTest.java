package com.Lanlemex.ashes;

import com.Lanlemex.ashes.client.ModLoaderClientProxy;
import com.Lanlemex.ashes.server.api.entity.IHandelModelLocatorEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.message.MessageBossBar;
import com.Lanlemex.ashes.server.message.MessageMusic;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.network.ParticleEffectPacket;
import com.Lanlemex.ashes.server.util.ILeftClick;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.packet.SyncAnimationPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NetworkMessagesTest {
    /** A client level that keeps the particles it is asked to add. */
    static class ParticleLevel extends ClientLevel {
        final List<Vec3> particles = new ArrayList<>();

        @Override
        public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            particles.add(new Vec3(x, y, z));
        }
    }

    static class LocatorEntity extends Entity implements IHandelModelLocatorEntity {
        private Map<String, Vec3> positions = Map.of();

        LocatorEntity(ClientLevel level) {
            super(ModEntities.SCREEN_SHAKER.get(), level);
        }

        @Override
        public void setLocatorPositions(Map<String, Vec3> positions) { this.positions = positions; }

        @Override
        public Vec3 getLocatorPosition(String name) { return positions.get(name); }
    }

    /** Encodes the message on the mod's channel and hands the bytes to the channel on the receiving side. */
    private static void send(Object message, NetworkDirection direction, ServerPlayer sender) {
        ByteBuf bytes = Unpooled.buffer();
        AshesModLoader.NETWORK_SEVER.encodeMessage(message, new FriendlyByteBuf(bytes));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        AshesModLoader.NETWORK_SEVER.consume(new FriendlyByteBuf(bytes), context);
        assertTrue(context.getPacketHandled(), message.getClass().getSimpleName());
        assertEquals(0, bytes.readableBytes(), message.getClass().getSimpleName());
    }

    @Test
    void eachMessageSurvivesTheWireAndReachesItsHandler() {
        TestRegistries.fill();
        Minecraft minecraft = new Minecraft();
        ParticleLevel level = new ParticleLevel();
        minecraft.f_91073_ = level;

        AshesModLoader.modLoaderCommonProxy = new ModLoaderClientProxy();
        UUID bar = UUID.randomUUID();
        send(new MessageBossBar(bar, 2), NetworkDirection.PLAY_TO_CLIENT, null);
        assertEquals(2, ModLoaderClientProxy.BossBarRenderTypes.get(bar));
        send(new MessageBossBar(bar, -1), NetworkDirection.PLAY_TO_CLIENT, null);
        assertTrue(ModLoaderClientProxy.BossBarRenderTypes.isEmpty());

        List<ItemStack> swung = new ArrayList<>();
        class Swinging extends Item implements ILeftClick {
            Swinging() { super(new Item.Properties()); }

            @Override
            public boolean onLeftClick(ItemStack stack, LivingEntity player) { return swung.add(stack); }
        }
        ServerPlayer player = new ServerPlayer(new ServerLevel(new MinecraftServer()));
        ItemStack held = new ItemStack(new Swinging());
        player.m_8061_(EquipmentSlot.MAINHAND, held);
        send(new MessageSwing(), NetworkDirection.PLAY_TO_SERVER, player);
        assertEquals(List.of(held), swung);

        LocatorEntity locator = new LocatorEntity(level);
        locator.setLocatorPositions(Map.of("mouth", new Vec3(1, 2, 3)));
        level.m_7967_(locator);
        send(new ParticleEffectPacket(locator.m_19879_(), "mouth", new ResourceLocation("minecraft", "flame"), 3, 0, 0, 0, 0), NetworkDirection.PLAY_TO_CLIENT, null);
        assertEquals(List.of(new Vec3(1, 2, 3), new Vec3(1, 2, 3), new Vec3(1, 2, 3)), level.particles);

        Entity reaper = ModEntities.ASHES_REAPER.get().m_20615_(level);
        level.m_7967_(reaper);
        send(new SyncAnimationPacket(reaper.m_19879_(), 1), NetworkDirection.PLAY_TO_CLIENT, null);
        assertSame(((SimpleAnimEntity) reaper).getAllAnimations()[1], ((SimpleAnimEntity) reaper).getCurrentAnimation());

        // The boss music stays off (BossMusic is false by default); the message still reaches its handler.
        send(new MessageMusic(reaper.m_19879_(), true), NetworkDirection.PLAY_TO_CLIENT, null);
    }
}
