/*
 * Registers a new TraitLoader with each AddReloadListenerEvent, so it takes part in every data
 * resource load and reload.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.custom.trait.TraitLoader;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LoaderEvent {
    @SubscribeEvent
    public static void onResourceReload(AddReloadListenerEvent event) {
        event.addListener(new TraitLoader());
    }
}
