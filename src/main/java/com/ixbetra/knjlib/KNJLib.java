/*
 * Entry point of the mod: the loader constructs it with the mod event bus and container, and it
 * only logs a startup message. Other classes share LOGGER.
 */
package com.ixbetra.knjlib;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(KNJLib.MODID)
public class KNJLib {
    public static final String MODID = "knjlib";
    public static final Logger LOGGER = LogUtils.getLogger();

    public KNJLib(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("KNJ Lib initialized - version {}", "1.0.0");
    }
}
