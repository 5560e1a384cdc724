/*
 * Registers seven maul items in a separate deferred register, MACE, which targets the same Forge
 * item registry and "ashes" namespace as ModItems.ITEMS. Each entry is a constructor reference, so
 * tier and stats live in the maul subclasses. register must also be called with the mod event bus,
 * or none of these handles fill.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.commons.item.maul.AshesiteMaulItem;
import com.Lanlemex.ashes.server.commons.item.maul.CinderIronMaulItem;
import com.Lanlemex.ashes.server.commons.item.maul.DiamondMaulItem;
import com.Lanlemex.ashes.server.commons.item.maul.GoldenMaulItem;
import com.Lanlemex.ashes.server.commons.item.maul.IronMaulItem;
import com.Lanlemex.ashes.server.commons.item.maul.NetheriteMaulItem;
import com.Lanlemex.ashes.server.commons.item.smithing.scarlet.ScarletAshesiteMaulItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMaulItems {
    /**
     * Despite the field name MACE, this is an item register, and its ids must stay distinct from
     * those in ModItems.ITEMS because both write to one registry.
     */
    public static final DeferredRegister<Item> MACE = DeferredRegister.create(ForgeRegistries.ITEMS,"ashes");


    /**
     * Each constructor runs when the item registry event fires, not when this class is loaded.
     */
    public static final RegistryObject<Item> IRON_MAUL = MACE.register("iron_maul", IronMaulItem::new);
    public static final RegistryObject<Item> GOLDEN_MAUL = MACE.register("golden_maul", GoldenMaulItem::new);
    public static final RegistryObject<Item> CINDER_IRON_MAUL = MACE.register("cinder_iron_maul", CinderIronMaulItem::new);
    public static final RegistryObject<Item> DIAMOND_MAUL = MACE.register("diamond_maul", DiamondMaulItem::new);
    public static final RegistryObject<Item> NETHERITE_MAUL = MACE.register("netherite_maul", NetheriteMaulItem::new);
    public static final RegistryObject<Item> ASHESITE_MAUL = MACE.register("ashesite_maul", AshesiteMaulItem::new);
    public static final RegistryObject<Item> SCARLET_ASHESITE_MAUL = MACE.register("scarlet_ashesite_maul", ScarletAshesiteMaulItem::new);

    public static void register(IEventBus bus){
        MACE.register(bus);
    }

}
