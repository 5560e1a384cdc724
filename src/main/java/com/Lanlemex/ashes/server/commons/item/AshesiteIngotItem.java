package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownAshesiteIngot;

import net.minecraft.world.item.Item;

/**
 * Crafting material that can also be thrown as a ThrownAshesiteIngot.
 */
public class AshesiteIngotItem extends ThrowableIngotItem {

    public AshesiteIngotItem(Item.Properties properties) {
        super(properties, ThrownAshesiteIngot::new, "item.ashesite_ingot.desc");
    }
}
