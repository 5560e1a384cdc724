/*
 * Throwable ingot whose projectile is built by the ThrownCinderIronIngot constructor from the
 * level and thrower; create builds one with default properties.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownCinderIronIngot;

import net.minecraft.world.item.Item;

/**
 * Crafting material that can also be thrown as a ThrownCinderIronIngot.
 */
public class CinderIronIngotItem extends ThrowableIngotItem {

    public static CinderIronIngotItem create() {
        return new CinderIronIngotItem(new Item.Properties());
    }

    public CinderIronIngotItem(Item.Properties properties) {
        super(properties, ThrownCinderIronIngot::new, "item.cinder_iron_ingot.desc");
    }
}
