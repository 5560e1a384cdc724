// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class GrindstoneEvent extends Event {
    private final ItemStack top;
    private final ItemStack bottom;
    private int xp;

    protected GrindstoneEvent(ItemStack top, ItemStack bottom, int xp) {
        this.top = top;
        this.bottom = bottom;
        this.xp = xp;
    }

    public ItemStack getTopItem() { return top; }

    public ItemStack getBottomItem() { return bottom; }

    public int getXp() { return xp; }

    public void setXp(int xp) { this.xp = xp; }

    @Cancelable
    public static class OnTakeItem extends GrindstoneEvent {
        public OnTakeItem(ItemStack top, ItemStack bottom, int xp) {
            super(top, bottom, xp);
        }
    }
}
