// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256791_ = createKey("functional_blocks");
    public static final ResourceKey<CreativeModeTab> f_256776_ = createKey("natural_blocks");
    public static final ResourceKey<CreativeModeTab> f_256869_ = createKey("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256797_ = createKey("combat");
    public static final ResourceKey<CreativeModeTab> f_256968_ = createKey("ingredients");

    /** Vanilla's tabs are in the registry under their keys; the stand-in lists no vanilla items in them. */
    private static ResourceKey<CreativeModeTab> createKey(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
        ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).register(key.m_135782_(), CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257652_());
        return key;
    }
}
