// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Vanilla's tabs are in the registry under their keys. Of vanilla's items they list only the potions: food and drinks
 * a potion, a splash and a lingering potion of each registered potion, combat a tipped arrow of each.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256791_ = createKey("functional_blocks", (parameters, output) -> { });
    public static final ResourceKey<CreativeModeTab> f_256776_ = createKey("natural_blocks", (parameters, output) -> { });
    public static final ResourceKey<CreativeModeTab> f_256869_ = createKey("tools_and_utilities", (parameters, output) -> { });
    public static final ResourceKey<CreativeModeTab> f_256797_ = createKey("combat", (parameters, output) -> potions(output, List.of(Items.f_42738_)));
    public static final ResourceKey<CreativeModeTab> f_256968_ = createKey("ingredients", (parameters, output) -> { });
    private static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = createKey("food_and_drinks", (parameters, output) -> potions(output, List.of(Items.f_42589_, Items.f_42736_, Items.f_42739_)));

    private static ResourceKey<CreativeModeTab> createKey(String name, CreativeModeTab.DisplayItemsGenerator generator) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
        ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).register(key.m_135782_(), CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257501_(generator).m_257652_());
        return key;
    }

    private static void potions(CreativeModeTab.Output output, List<Item> items) {
        for (Item item : items)
            for (Potion potion : ForgeRegistries.POTIONS.getValues())
                if (potion != Potions.f_43598_) output.m_246267_(PotionUtils.m_43549_(new ItemStack(item), potion), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }
}
