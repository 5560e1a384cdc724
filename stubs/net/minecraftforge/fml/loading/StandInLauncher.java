// Stand-in for Forge's loader: finds the mod on the class path and takes it through the steps Forge's loader takes.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import terrablender.api.Regions;

/**
 * {@code StandInLauncher <mode> [gameDir] [output]}: mode "server", "client" or "data"; the game folder (default "run") holds
 * config/; in data mode the generators write to output (default "src/generated/resources"), as Forge's runData.
 */
public class StandInLauncher {
    /** The registries whose RegisterEvent is posted: vanilla's in the order vanilla fills them, then Forge's, as Forge posts them. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(
            ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ATTRIBUTES,
            ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.PARTICLE_TYPES, ForgeRegistries.Keys.FEATURES,
            ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.SENSOR_TYPES, ForgeRegistries.Keys.ITEMS,
            ForgeRegistries.Keys.ENCHANTMENTS, ForgeRegistries.Keys.POTIONS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.MENU_TYPES, Registries.f_256764_, Registries.f_279569_,
            ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, ForgeRegistries.Keys.FLUID_TYPES);

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "server";
        if (!mode.equals("server") && !mode.equals("client") && !mode.equals("data")) throw new IllegalArgumentException("Unknown mode: " + mode);
        start(mode, Path.of(args.length > 1 ? args[1] : "run"), Path.of(args.length > 2 ? args[2] : "src/generated/resources"));
    }

    public static void start(String mode, Path gameDir) throws Exception {
        start(mode, gameDir, null);
    }

    public static void start(String mode, Path gameDir, Path output) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        if (mode.equals("client")) {
            // A physical client: the game is made before the mods load, and no window is drawn.
            FMLEnvironment.dist = Dist.CLIENT;
            new Minecraft();
        }
        URL modsToml = ClassLoader.getSystemResource("META-INF/mods.toml");
        Path modRoot = Path.of(modsToml.toURI()).getParent().getParent();
        String modId;
        try (InputStream in = modsToml.openStream()) {
            // Only the first [[mods]] entry is read, so one mod is loaded, while Forge loads every
            // mod a mods.toml lists.
            modId = new TomlParser().parse(in).<List<Config>>get("mods").get(0).get("modId");
        }
        ModList.get().addLoadedMod(modId);
        // The stand-in Curios beside the mod on the class path loads as a mod too.
        ModList.get().addLoadedMod(CuriosApi.MODID);
        new Curios(FMLJavaModLoadingContext.get());

        // Forge's scan: the mod's @Mod class and its @Mod.EventBusSubscriber classes.
        String modClass = null;
        List<AnnotationNode> subscribers = new ArrayList<>();
        List<String> subscriberClasses = new ArrayList<>();
        try (Stream<Path> files = Files.walk(modRoot)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode a : node.visibleAnnotations) {
                    if (a.desc.equals(Type.getDescriptor(Mod.class)) && modId.equals(value(a, "value", null))) modClass = node.name;
                    if (a.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class))) {
                        subscribers.add(a);
                        subscriberClasses.add(node.name);
                    }
                }
            }
        }

        ClassLoader loader = StandInLauncher.class.getClassLoader();
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.get();
        IEventBus modBus = context.getModEventBus();
        // Vanilla's bootstrap, before the mods: its items, enchantments, recipe serializers and creative tabs are registered.
        for (Class<?> bootstrap : List.of(ForgeMod.class, Items.class, Enchantments.class, RecipeSerializer.class, CreativeModeTabs.class)) Class.forName(bootstrap.getName(), true, loader);
        Class<?> mod = Class.forName(modClass.replace('/', '.'), true, loader);
        // Only a public constructor taking the context is looked up, so a mod class with just a
        // no-argument constructor, which Forge accepts, fails here with NoSuchMethodException.
        mod.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        System.out.println("Constructed " + modId + " (" + mod.getName() + ")");

        for (int i = 0; i < subscribers.size(); i++) {
            AnnotationNode a = subscribers.get(i);
            List<?> sides = value(a, "value", null);
            boolean onThisSide = sides == null || sides.stream().anyMatch(s -> ((String[]) s)[1].equals(FMLEnvironment.dist.name()));
            if (!modId.equals(value(a, "modid", modId)) || !onThisSide) continue;
            String[] bus = value(a, "bus", new String[] {null, "FORGE"});
            Class<?> target = Class.forName(subscriberClasses.get(i).replace('/', '.'), true, loader);
            (bus[1].equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(target);
        }

        System.out.println("Registered by " + modId + ":");
        // Only the registries listed in REGISTRIES get a RegisterEvent, each once and in that
        // order; Forge posts one for every registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRIES) {
            modBus.post(new RegisterEvent(key));
            long count = ForgeRegistry.of(key).getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
            if (count > 0) System.out.println("  " + key.m_135782_() + ": " + count);
        }
        ForgeHooks.modifyAttributes(modBus);

        // Every registered config is loaded from config/ at this point whatever its type, while
        // Forge loads SERVER configs per world when the server starts.
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            config.getSpec().load(file);
            modBus.post(new ModConfigEvent.Loading(config));
            System.out.println("Config " + file + ":");
            Files.readAllLines(file).stream().filter(l -> !l.isBlank() && !l.strip().startsWith("#")).forEach(l -> System.out.println("  " + l.strip()));
        }

        if (mode.equals("data")) {
            DataGenerator generator = new DataGenerator(output);
            // Forge hands generators the vanilla registries through this lookup; here the provider
            // is an anonymous one that overrides nothing.
            modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(new HolderLookup.Provider() {}), true, true));
            generator.m_123917_();
            System.out.println("Generated the data of " + modId + " in " + output);
            return;
        }

        // Forge dispatches these lifecycle events to mods in parallel; here each is posted in turn
        // on this thread.
        modBus.post(new FMLCommonSetupEvent());
        for (SimpleChannel channel : NetworkRegistry.getChannels())
            System.out.println("Messages of " + channel.getName() + ": " + channel.getMessageTypes().entrySet().stream()
                    .map(e -> e.getKey() + " " + e.getValue().getSimpleName()).toList());
        modBus.post(new InterModEnqueueEvent());
        modBus.post(new InterModProcessEvent());

        if (mode.equals("client")) {
            // Client setup comes after the inter-mod events here, whereas Forge posts it right
            // after common setup and before InterModEnqueueEvent.
            modBus.post(new FMLClientSetupEvent());
            // The client's first resource load of the assets: particle providers and their sprites, model layers, then the renderers built on them.
            Minecraft minecraft = Minecraft.m_91087_();
            modBus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            MultiPackResourceManager resources = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, List.of(modRoot));
            minecraft.f_91061_.m_6213_(resources);
            minecraft.m_167973_().m_6213_(resources);
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            minecraft.m_91290_().m_6213_(resources);
            int entityRenderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(minecraft.m_167973_(), null, null)).size();
            int blockEntityRenderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context()).size();
            System.out.println("Client set up: " + entityRenderers + " entity renderer(s), " + blockEntityRenderers + " block entity renderer(s)");
            // The creative inventory opens: each tab, vanilla's included, builds its contents.
            ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
            for (CreativeModeTab tab : tabs.getValues()) {
                tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
                if (tabs.getKey(tab).m_135827_().equals(modId)) System.out.println("Creative tab " + tabs.getKey(tab) + ": " + tab.m_260957_().size() + " item(s)");
            }
        }

        // The server's data load: a dedicated server's at its start, a client's as its integrated server opens a world.
        MultiPackResourceManager data = new MultiPackResourceManager(List.of(modRoot));
        loadData(modRoot, data);
        if (mode.equals("server") || mode.equals("client")) {
            MinecraftServer server = new MinecraftServer();
            server.m_129889_().m_6213_(data);
            System.out.println("Loaded " + server.m_129889_().m_136028_().size() + " advancement(s)");
            ServerLifecycleHooks.handleServerAboutToStart(server, data).forEach((biome, spawns) -> {
                if (!spawns.getMobSpawnSettings().getSpawnerTypes().isEmpty()) System.out.println("Spawns added to " + biome + ": " + spawns.getMobSpawnSettings());
            });
            // The levels are made: TerraBlender builds their biomes from the regions.
            Regions.buildBiomes(ForgeRegistry.of(Registries.f_256952_)).forEach((region, biomes) -> biomes.forEach(biome ->
                    System.out.println("Region " + region.getName() + " (" + region.getType() + ") adds " + biome.getSecond().m_135782_() + " at " + biome.getFirst())));
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
            System.out.println("Server started");
            if (mode.equals("client")) {
                // The client's player joins the world: its server player, and the client's level and player with the same id.
                ServerPlayer player = new ServerPlayer(new ServerLevel(server));
                server.m_6846_().m_11314_().add(player);
                player.m_9236_().m_7967_(player);
                Minecraft minecraft = Minecraft.m_91087_();
                minecraft.m_91156_(new ClientLevel());
                minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
                minecraft.f_91074_.m_20234_(player.m_19879_());
                minecraft.f_91074_.m_20084_(player.m_20148_());
                minecraft.f_91073_.m_7967_(minecraft.f_91074_);
                System.out.println("Joined the world as player " + player.m_19879_());
            }
        }
    }

    /** The mod's data: the damage types it declares, then the tags, recipes and reload listeners, as the game loads them. */
    private static void loadData(Path modRoot, MultiPackResourceManager data) throws Exception {
        int damageTypes = RegistryDataLoader.load(data);
        Map<String, Integer> tags = ReloadableServerResources.loadResources(data);
        System.out.println("Loaded the data of " + modRoot + ": " + damageTypes + " damage type(s), tags " + tags);
        System.out.println("Recipes by type: " + ReloadableServerResources.recipes().m_44051_().stream()
                .collect(Collectors.groupingBy(r -> String.valueOf(ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_).getKey(r.m_7707_())), TreeMap::new, Collectors.counting())));
    }

    /** An annotation value as ASM reads it: an enum is {descriptor, name}, an array a List. */
    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode a, String name, T absent) {
        if (a.values != null)
            for (int i = 0; i < a.values.size(); i += 2)
                if (a.values.get(i).equals(name)) return (T) a.values.get(i + 1);
        return absent;
    }
}
