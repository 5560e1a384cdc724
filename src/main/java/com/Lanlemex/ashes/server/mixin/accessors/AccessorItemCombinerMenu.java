/*
 * Mixin accessor interface onto ItemCombinerMenu. Casting a menu to it gives getters for its level
 * access, player, input container, input slot index list, result container and result slot index.
 * Mixin generates each getter's body from the field named in its @Accessor.
 */
package com.Lanlemex.ashes.server.mixin.accessors;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ResultContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = {ItemCombinerMenu.class})
public interface AccessorItemCombinerMenu {
    @Accessor("access")
    ContainerLevelAccess ashes$getAccess();

    @Accessor("player")
    Player ashes$getPlayer();

    @Accessor("inputSlots")
    Container ashes$getInputSlots();

    @Accessor("inputSlotIndexes")
    List<Integer> ashes$getInputSlotIndexes();

    @Accessor("resultSlots")
    ResultContainer ashes$getResultSlots();

    @Accessor("resultSlotIndex")
    int ashes$getResultSlotIndex();
}
