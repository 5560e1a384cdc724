/*
 * Boots the mod and holds its shared networking and naming helpers. The constructor wires
 * lifecycle listeners onto the mod event bus, registers content, a biome modifier serializer and
 * the common config. Common setup then registers the nether region, surface rules, effects,
 * brewing and fire data, plus the five network message types. Client setup and particle providers
 * run through the nested client-only subscriber. The static proxy and the SimpleChannel are shared
 * by all of these; the send helpers are usable only after setup has registered each message type.
 */
package com.Lanlemex.ashes;

import com.Lanlemex.ashes.client.ModLoaderClientProxy;
import com.Lanlemex.ashes.client.particle.AshParticle;
import com.Lanlemex.ashes.client.particle.AshesFlameParticle;
import com.Lanlemex.ashes.client.particle.ModBreakingItemParticle;
import com.Lanlemex.ashes.client.particle.NormalShriekParticle;
import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.api.initialize.BrewRecipesInit;
import com.Lanlemex.ashes.server.api.initialize.InitHandler;
import com.Lanlemex.ashes.server.api.item.CuriosLoaded;
import com.Lanlemex.ashes.server.commons.ModLoaderCommonProxy;
import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.block.AshesFireBlock;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.config.AMConfigHolder;
import com.Lanlemex.ashes.server.config.ModMosSpawnBiomeConfig;
import com.Lanlemex.ashes.server.message.MessageBossBar;
import com.Lanlemex.ashes.server.message.MessageMusic;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.network.ParticleEffectPacket;
import com.Lanlemex.ashes.server.util.CuriosUtil;
import com.Lanlemex.ashes.server.world.mobSpawns.MobSpawnBiomeModifier;
import com.Lanlemex.ashes.server.world.region.AshesNetherRegion;
import com.Lanlemex.ashes.server.world.surface.AshesSurfaceRules;
import com.Lanlemex.simpleAnimLib.server.packet.SyncAnimationPacket;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.client.particle.SonicBoomParticle;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import terrablender.api.Regions;

import top.theillusivec4.curios.api.SlotTypePreset;

@Mod(AshesModLoader.MODID)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AshesModLoader
{
    /**
     * Namespace for every ResourceLocation built by prefix and res, for the string from resName,
     * the channel name and the config file name "ashes.toml".
     */
    public static final String MODID = "ashes";
    /**
     * Evaluates to "1" and is offered as the channel protocol version; both accepted-version
     * predicates return true, so a peer with any version string is accepted.
     */
    public static final String VERSION = Integer.toString(1);
    public static final Logger LOGGER = LogManager.getLogger(MODID);
    /**
     * Chosen once at class load: a ModLoaderClientProxy on the client dist, the plain
     * ModLoaderCommonProxy on a dedicated server, so init and clientInit run the side's own
     * implementation.
     */
    public static ModLoaderCommonProxy modLoaderCommonProxy = DistExecutor.runForDist(() -> ModLoaderClientProxy::new, () -> ModLoaderCommonProxy::new);
    /**
     * Channel "ashes:main" that carries every message type registered in setup; all the send
     * helpers in this class go through it.
     */
    public static final SimpleChannel NETWORK_SEVER = NetworkRegistry.ChannelBuilder.named(new ResourceLocation(MODID, "main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(ver -> true)
            .serverAcceptedVersions(ver -> true)
            .simpleChannel();


    /**
     * Used both in the constructor and later by addCreative, so one instance must outlive
     * construction.
     */
    private final InitHandler initHandler = new InitHandler();
    private final BrewRecipesInit brew = new BrewRecipesInit();


    public AshesModLoader(FMLJavaModLoadingContext context)
    {
        // Listeners are added by method reference because they are instance methods, which the
        // class-level annotation would not register.
        IEventBus bus = context.getModEventBus();
        bus.addListener(this::onModConfigEvent);
        bus.addListener(this::setup);
        bus.addListener(this::commonSetup);
        bus.addListener(this::getCuriosSlot);
        bus.addListener(this::addCreative);

        // Runs after the listeners are attached; registration helpers such as modItemsInit receive
        // the same mod bus so their registers fire with it.
        ModCriteriaTriggers.register();
        modLoaderCommonProxy.init();
        initHandler.modItemsInit(bus);
        initHandler.normalEventInit(this);
        initHandler.staticEventInit();

        // The register is attached to the bus and then given the "ashes_mob_spawns" entry, whose
        // codec comes from MobSpawnBiomeModifier::makeCodec.
        DeferredRegister<Codec<? extends BiomeModifier>> biomeModifiers =  DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, AshesModLoader.MODID);
        biomeModifiers.register(bus);
        biomeModifiers.register("ashes_mob_spawns", MobSpawnBiomeModifier::makeCodec);

        // Registers AMConfigHolder.CONFIG_SPEC as a COMMON config stored in "ashes.toml"; its load
        // and reload events reach onModConfigEvent.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AMConfigHolder.CONFIG_SPEC, MODID+".toml");
    }


    /**
     * Hands every creative tab content event to InitHandler, which decides which items go into
     * which tab.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        initHandler.createTabInit(event);
    }

    /**
     * HIGHEST priority makes these attribute additions run before other listeners of the same
     * event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void addEntityAttributes(EntityAttributeModificationEvent event){
        ModAttributes.addAttributes(event);
    }

    @SubscribeEvent
    public void onModConfigEvent(ModConfigEvent event)
    {
        ModConfig config = event.getConfig();
        // Only this mod's spec is baked into AMConfig; ModMosSpawnBiomeConfig.init still runs on
        // every config event received, whether or not the spec matched.
        if(config.getSpec() == AMConfigHolder.CONFIG_SPEC) AMConfig.bake(config);
        ModMosSpawnBiomeConfig.init();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event){

    }


    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // enqueueWork defers these steps until the parallel setup phase ends and runs them in
        // order on the main thread, so region, surface rule, effect, brewing and fire registration
        // do not race other mods.
        event.enqueueWork(() -> {
            Regions.register(new AshesNetherRegion());
            AshesSurfaceRules.register();
            CustomEffects.init();
            brew.setup();
            AshesFireBlock.bootStrap();
        });

    }

    /**
     * Client side only: sends to the connected server over the mod channel.
     */
    public static <MSG> void sendMSGToServer(MSG message) {
        NETWORK_SEVER.sendToServer(message);
    }

    public static <MSG> void sendMSGToAll(MSG message) {
        // Needs a running server; each ServerPlayer it lists gets the message through
        // sendNonLocal, one packet per player.
        for (ServerPlayer serverPlayer : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            sendNonLocal(message, serverPlayer);
        }
    }

    public static <MSG> void sendNonLocal(MSG msg, ServerPlayer player) {
        // Sends over that player's connection with PLAY_TO_CLIENT, which is how
        // server-to-one-client messages leave this channel.
        NETWORK_SEVER.sendTo(msg, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = AshesModLoader.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * On the client the proxy is a ModLoaderClientProxy, so this triggers its renderer, screen
         * and client event registration.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            modLoaderCommonProxy.clientInit();
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event)
        {
            // registerSpriteSet providers receive the particle's sprite set; the three flame types
            // differ only by their provider class.
            event.registerSpriteSet(ModParticles.ASHES_FLAME.get(), AshesFlameParticle.Provider::new);
            event.registerSpriteSet(ModParticles.MIDDLE_ASHES_FLAME.get(), AshesFlameParticle.MiddleFlameProvider::new);
            event.registerSpriteSet(ModParticles.SMALL_ASHES_FLAME.get(), AshesFlameParticle.SmallFlameProvider::new);
            // registerSpecial takes a ready provider instance with no sprite set, used here for
            // the two ingot breaking-item particles.
            event.registerSpecial(ModParticles.ITEM_ASHESITE_INGOT.get(), new ModBreakingItemParticle.AshesiteIngotProvider());
            event.registerSpecial(ModParticles.ITEM_CINDER_IRON_INGOT.get(), new ModBreakingItemParticle.CinderIronIngotProvider());
            event.registerSpriteSet(ModParticles.NORMAL_SHRIEK.get(), NormalShriekParticle.Provider::new);
            event.registerSpriteSet(ModParticles.ASH.get(), AshParticle.Provider::new);
            // The mod's NORMAL_SONIC_BOOM type is drawn by the vanilla sonic boom provider.
            event.registerSpriteSet(ModParticles.NORMAL_SONIC_BOOM.get(), SonicBoomParticle.Provider::new);
            event.registerSpriteSet(ModParticles.RING.get(), RingParticle.Provider::new);
        }
    }

    public static void sendToTracking(Entity entity, Object packet) {
        // TRACKING_ENTITY_AND_SELF reaches every player tracking the entity, plus the entity
        // itself when it is a player.
        AshesModLoader.NETWORK_SEVER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
    }

    public static ResourceLocation prefix(String path) {
        // Lower-cases with Locale.ROOT so names stay valid resource paths in any locale;
        // prefix("Glow_Ball") gives "ashes:glow_ball".
        return new ResourceLocation(MODID, path.toLowerCase(Locale.ROOT));
    }

    private void setup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // Discriminators come from order: MessageMusic 0, MessageSwing 1, ParticleEffectPacket
            // 2, MessageBossBar 3, SyncAnimationPacket 4. Both sides must register in this same
            // order; inserting or reordering shifts every later id.
            int id = 0;

            NETWORK_SEVER.messageBuilder(MessageMusic.class, id++)
                    .encoder(MessageMusic::write)
                    .decoder(MessageMusic::read)
                    .consumerMainThread(MessageMusic.Handler::onMessage)
                    .add();

            NETWORK_SEVER.messageBuilder(MessageSwing.class, id++)
                    .encoder(MessageSwing::write)
                    .decoder(MessageSwing::read)
                    .consumerMainThread(MessageSwing.Handler::handle)
                    .add();

            NETWORK_SEVER.messageBuilder(ParticleEffectPacket.class, id++)
                    .encoder(ParticleEffectPacket::encode)
                    .decoder(ParticleEffectPacket::decode)
                    .consumerMainThread(ParticleEffectPacket::handle)
                    .add();

            NETWORK_SEVER.messageBuilder(MessageBossBar.class, id++)
                    .encoder(MessageBossBar::write)
                    .decoder(MessageBossBar::read)
                    .consumerMainThread(MessageBossBar::handle)
                    .add();

            NETWORK_SEVER.messageBuilder(SyncAnimationPacket.class, id++)
                    .encoder(SyncAnimationPacket::encode)
                    .decoder(SyncAnimationPacket::decode)
                    .consumerMainThread(SyncAnimationPacket::handle)
                    .add();
        });
    }

    /**
     * Runs in the inter-mod enqueue phase and only when Curios is loaded, so the mod works without
     * it.
     */
    private void getCuriosSlot(final InterModEnqueueEvent event) {

        if (CuriosLoaded.CURIOS.isLoaded()) {
            // Sends nine "register_type" messages, one per preset from BELT to CURIO; each
            // supplier builds its slot message only when Curios processes it.
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.BELT.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.BODY.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.BACK.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.CHARM.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.HEAD.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.NECKLACE.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.HANDS.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.RING.getMessageBuilder().build());
            InterModComms.sendTo(CuriosUtil.getCuriosModId(), "register_type",
                    () -> SlotTypePreset.CURIO.getMessageBuilder().build());
        }
    }

    public static <MSG> void sendToALL(MSG msg) {
        // Broadcasts to all connected players via PacketDistributor.ALL, without looping over them
        // as sendMSGToAll does.
        NETWORK_SEVER.send(PacketDistributor.ALL.noArg(), msg);
    }

    public static ResourceLocation res(String path) {
        // Unlike prefix, keeps the path's case as given.
        return new ResourceLocation(MODID, path);
    }

    public static ResourceLocation vanillaRes(String path) {
        // Builds a location in the "minecraft" namespace for vanilla assets.
        return new ResourceLocation("minecraft", path);
    }

    public static String resName(String path) {
        // Returns a plain string, so resName("ash") is "ashes:ash", not a ResourceLocation.
        return AshesModLoader.MODID + ":" + path;
    }
}
