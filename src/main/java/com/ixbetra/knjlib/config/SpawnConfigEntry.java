/*
 * Holds one entity's spawn settings: the enable-flag and weight handles from the config spec, plus
 * the weight default they were built with. isEnabled and getSpawnWeight read the current config
 * value on each call rather than a stored copy. The get...Config methods expose the raw handles.
 */
package com.ixbetra.knjlib.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SpawnConfigEntry {

    private final String entityName;
    private final ModConfigSpec.BooleanValue enabled;
    private final ModConfigSpec.IntValue spawnWeight;
    private final int defaultWeight;

    public SpawnConfigEntry(String entityName, ModConfigSpec.BooleanValue enabled,
                            ModConfigSpec.IntValue spawnWeight, int defaultWeight) {
        this.entityName = entityName;
        this.enabled = enabled;
        this.spawnWeight = spawnWeight;
        this.defaultWeight = defaultWeight;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public int getSpawnWeight() {
        return spawnWeight.get();
    }

    public int getDefaultWeight() {
        return defaultWeight;
    }

    public ModConfigSpec.BooleanValue getEnabledConfig() {
        return enabled;
    }

    public ModConfigSpec.IntValue getSpawnWeightConfig() {
        return spawnWeight;
    }
}
