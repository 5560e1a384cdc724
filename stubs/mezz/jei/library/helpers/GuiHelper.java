// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Makes drawables that only keep what they show; nothing is drawn. */
public class GuiHelper implements IGuiHelper {
    public record DrawableResource(ResourceLocation resourceLocation, int u, int v, int width, int height) implements IDrawableStatic {
    }

    public record DrawableIngredient(ItemStack ingredient) implements IDrawable {
    }

    @Override
    public IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new DrawableResource(resourceLocation, u, v, width, height);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack ingredient) {
        return new DrawableIngredient(ingredient);
    }
}
