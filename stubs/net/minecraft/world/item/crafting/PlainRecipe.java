// Stand-in for Minecraft: only what the mod calls, with plain bodies. What the crafting and furnace recipes share.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A recipe of a block the stand-in lacks: its id, serializer, type and result; it matches nothing. */
abstract class PlainRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final RecipeSerializer<?> serializer;
    private final RecipeType<?> type;
    final ItemStack result;

    PlainRecipe(ResourceLocation id, RecipeSerializer<?> serializer, RecipeType<?> type, ItemStack result) {
        this.id = id;
        this.serializer = serializer;
        this.type = type;
        this.result = result;
    }

    public boolean m_5818_(Container container, Level level) { return false; }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) { return this.result.m_41777_(); }

    public ItemStack m_8043_(RegistryAccess registryAccess) { return this.result; }

    public ResourceLocation m_6423_() { return this.id; }

    public RecipeSerializer<?> m_7707_() { return this.serializer; }

    public RecipeType<?> m_6671_() { return this.type; }
}
