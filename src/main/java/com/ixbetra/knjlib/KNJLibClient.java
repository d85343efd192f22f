/*
 * Logs a message once client setup runs. The annotation registers the static handler only on the
 * client side, so servers never call it.
 */
package com.ixbetra.knjlib;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = KNJLib.MODID, value = Dist.CLIENT)
public class KNJLibClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        KNJLib.LOGGER.info("KNJ Lib client initialized");
    }
}
