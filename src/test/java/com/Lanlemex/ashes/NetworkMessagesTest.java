/*
 * Starts a client and server once through TestRegistries.fillClient, then follows messages from
 * one side to the other. The tests cover a reaper's animation reaching its client copy, a thrown
 * maul's screen shaker syncing and later vanishing, a client swing running the server player's
 * item, and a particle packet being encoded, decoded and spawned at an entity locator. All tests
 * share the one started client, server and player.
 */
package com.Lanlemex.ashes;

import com.Lanlemex.ashes.server.api.entity.IHandelModelLocatorEntity;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.network.ParticleEffectPacket;
import com.Lanlemex.ashes.server.util.ILeftClick;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NetworkMessagesTest {
    @BeforeAll
    static void start() {
        // Because BeforeAll runs once for the class, entities and held items set by one test
        // remain for the tests after it.
        TestRegistries.fillClient();
    }

    /** The server player of the client's own player, as the start joined it. */
    private static ServerPlayer player() {
        // Takes the first entry of the current server's player list, and it throws if no player is
        // in that list.
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
    }

    @Test
    void aServerReapersPlayReachesTheClientReapersAnimationState() {
        ServerLevel level = (ServerLevel) player().m_9236_();
        AshesReaper reaper = ModEntities.ASHES_REAPER.get().m_20615_(level);
        level.m_7967_(reaper);
        AshesReaper seen = assertInstanceOf(AshesReaper.class, Minecraft.m_91087_().f_91073_.m_6815_(reaper.m_19879_()));
        // A separate object under the same id shows that the client copy arrived through syncing,
        // not by sharing the server's entity.
        assertNotSame(reaper, seen);

        Animation animation = AshesReaper.CHARGE_ATTACK_ANIM;
        reaper.play(animation);
        // The client copy must hold the same Animation constant that play was given on the server,
        // not an equal copy.
        assertSame(animation, seen.getCurrentAnimation());
        assertTrue(seen.getAnimationState(animation).m_216984_());
    }

    @Test
    void theShakeOfAThrownMaulReachesTheClientWithItsMagnitudeAndDurationAndLeavesItWhenItEnds() {
        ServerPlayer player = player();
        ServerLevel level = (ServerLevel) player.m_9236_();
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        player.m_150109_().m_6836_(0, maul);
        player.m_8061_(EquipmentSlot.MAINHAND, maul);
        // The player holds the maul's use for ten ticks and lets go: it is thrown and the screen shakes at the player's feet.
        player.f_8941_.m_6261_(player, level, maul, InteractionHand.MAIN_HAND);
        // Each call advances the server level one tick. The supplier that always returns true lets
        // every tick run in full.
        for (int i = 0; i < 10; i++) level.m_8793_(() -> true);
        player.m_21253_();
        // Searches the player's bounding box grown by one block. get(0) throws if no shaker was
        // spawned there.
        ScreenShaker shaker = level.m_6443_(ScreenShaker.class, player.m_20191_().m_82400_(1.0D), e -> true).get(0);
        ScreenShaker seen = assertInstanceOf(ScreenShaker.class, Minecraft.m_91087_().f_91073_.m_6815_(shaker.m_19879_()));

        // Magnitude 0.15 held for 2 ticks, then a fade over 8, after which it is gone.
        assertEquals(0.15F, seen.getShakeAmount(Minecraft.m_91087_().f_91074_, 2.0F));
        // Twelve ticks pass the ten the shake lasts, so by then the client level no longer holds
        // the entity.
        for (int i = 0; i < 12; i++) level.m_8793_(() -> true);
        assertNull(Minecraft.m_91087_().f_91073_.m_6815_(shaker.m_19879_()));
    }

    @Test
    void aSwingFromTheClientRunsTheLeftClickOfItsServerPlayersItem() {
        List<ItemStack> swung = new ArrayList<>();
        class Swinging extends Item implements ILeftClick {
            Swinging() { super(new Item.Properties()); }

            @Override
            public boolean onLeftClick(ItemStack stack, LivingEntity player) { return swung.add(stack); }
        }
        ItemStack held = new ItemStack(new Swinging());
        player().m_8061_(EquipmentSlot.MAINHAND, held);
        AshesModLoader.sendMSGToServer(MessageSwing.INSTANCE);
        // The assertion follows the send directly, so it expects the server to have run the item's
        // left click by the time sendMSGToServer returns.
        assertEquals(List.of(held), swung);
    }

    /** A client level that keeps the particles it is asked to add. */
    static class ParticleLevel extends ClientLevel {
        /**
         * Only positions are kept; particle type and speeds are dropped.
         */
        final List<Vec3> particles = new ArrayList<>();

        @Override
        public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            particles.add(new Vec3(x, y, z));
        }
    }

    static class LocatorEntity extends Entity implements IHandelModelLocatorEntity {
        /**
         * Starts empty, so getLocatorPosition returns null for every name until positions are set.
         */
        private Map<String, Vec3> positions = Map.of();

        LocatorEntity(ClientLevel level) {
            super(ModEntities.SCREEN_SHAKER.get(), level);
        }

        @Override
        public void setLocatorPositions(Map<String, Vec3> positions) { this.positions = positions; }

        @Override
        public Vec3 getLocatorPosition(String name) { return positions.get(name); }
    }

    /** Nothing in the mod sends ParticleEffectPacket: its bytes are handed to the client's channel here. */
    @Test
    void aParticleEffectPacketSurvivesTheWireAndSpawnsAtTheLocator() {
        ClientLevel joined = Minecraft.m_91087_().f_91073_;
        ParticleLevel level = new ParticleLevel();
        // Swaps in a level that records particles, so the packet's handler adds them there instead
        // of to the joined level.
        Minecraft.m_91087_().f_91073_ = level;
        LocatorEntity locator = new LocatorEntity(level);
        locator.setLocatorPositions(Map.of("mouth", new Vec3(1, 2, 3)));
        level.m_7967_(locator);

        ByteBuf bytes = Unpooled.buffer();
        // The message carries the locator entity's id, the locator name, the particle id and a
        // count of 3, followed by four zeros. It is encoded into the same buffer that consume
        // reads next.
        AshesModLoader.NETWORK_SEVER.encodeMessage(new ParticleEffectPacket(locator.m_19879_(), "mouth", new ResourceLocation("minecraft", "flame"), 3, 0, 0, 0, 0), new FriendlyByteBuf(bytes));
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null);
        AshesModLoader.NETWORK_SEVER.consume(new FriendlyByteBuf(bytes), context);
        // The joined level is restored before the assertions, so a failed assertion does not leave
        // the recording level in place for later tests.
        Minecraft.m_91087_().f_91073_ = joined;
        assertTrue(context.getPacketHandled());
        // No readable bytes left means decoding consumed exactly what encoding wrote.
        assertEquals(0, bytes.readableBytes());
        // Three entries match the count of 3, and each lies at the point the locator gave for
        // "mouth".
        assertEquals(List.of(new Vec3(1, 2, 3), new Vec3(1, 2, 3), new Vec3(1, 2, 3)), level.particles);
    }
}
