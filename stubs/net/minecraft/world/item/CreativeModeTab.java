// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
    private Collection<ItemStack> displayItems = List.of();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, CreativeModeTab.DisplayItemsGenerator displayItemsGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    /**
     * Builds the contents as the creative inventory does: the tab's display generator, then (Forge's step)
     * BuildCreativeModeTabContentsEvent on the mod bus with those entries, under the tab's key in the registry.
     */
    public void m_269498_(CreativeModeTab.ItemDisplayParameters parameters) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).getKey(this));
        MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = new MutableHashedLinkedMap<>();
        this.displayItemsGenerator.m_257865_(parameters, entries::put);
        FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(key, entries));
        // This stub keeps only the parent-tab list and drops SEARCH_TAB_ONLY entries, whereas
        // Minecraft's tab stores them in a separate search-tab collection.
        List<ItemStack> items = new ArrayList<>();
        for (Map.Entry<ItemStack, CreativeModeTab.TabVisibility> e : entries)
            if (e.getValue() != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) items.add(e.getKey());
        this.displayItems = items;
    }

    /** The contents the last build gave. */
    public Collection<ItemStack> m_260957_() {
        return this.displayItems;
    }

    // Forge addition.
    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        public CreativeModeTab.Builder m_257941_(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        public CreativeModeTab.Builder m_257501_(CreativeModeTab.DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this.displayName, this.iconGenerator, this.displayItemsGenerator);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    /**
     * This stub holds nothing, whereas in Minecraft these parameters carry the enabled feature
     * flags, an operator-permission flag and a registry lookup.
     */
    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility);

        default void m_246326_(ItemLike item) {
            this.m_246267_(new ItemStack(item), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }
}
