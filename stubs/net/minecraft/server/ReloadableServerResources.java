// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.event.ForgeEventFactory;

public class ReloadableServerResources {
    /** The server's recipes as the last data load read them; server levels answer from them, clients get them synced. */
    private static final RecipeManager RECIPES = new RecipeManager();

    public static RecipeManager recipes() {
        return RECIPES;
    }

    /**
     * A data load, at the server start and on each reload: the tags are bound, the recipes and loot tables read, then
     * each listener added to AddReloadListenerEvent reloads from the packs in turn. Gives the tags
     * loaded per folder.
     */
    public static Map<String, Integer> loadResources(ResourceManager resourceManager) {
        Map<String, Integer> tags = TagLoader.load(resourceManager);
        RECIPES.load(resourceManager);
        LootDataManager.load(resourceManager);
        for (PreparableReloadListener listener : ForgeEventFactory.onResourceReload()) {
            listener.m_5540_(resourceManager);
        }
        return tags;
    }
}
