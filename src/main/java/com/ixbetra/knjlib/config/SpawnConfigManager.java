/*
 * Decides whether a spawn of an entity type should go ahead, based on the SpawnConfigEntry
 * registered for it. An entry can be keyed by the type itself or by a supplier that resolves to
 * the type later. Lookups check the direct map first, then resolve suppliers one by one. A type
 * with no entry always passes.
 */
package com.ixbetra.knjlib.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public class SpawnConfigManager {

    /**
     * Also acts as a cache: a supplier match found by shouldSpawn is copied here, so later checks
     * skip the supplier scan.
     */
    private final Map<EntityType<?>, SpawnConfigEntry> entityConfigs = new HashMap<>();
    private final Map<Supplier<? extends EntityType<?>>, SpawnConfigEntry> supplierConfigs = new HashMap<>();
    private final Random random = new Random();

    public void registerEntity(EntityType<?> entityType, SpawnConfigEntry config) {
        entityConfigs.put(entityType, config);
    }

    public void registerEntity(Supplier<? extends EntityType<?>> entityTypeSupplier, SpawnConfigEntry config) {
        supplierConfigs.put(entityTypeSupplier, config);
    }

    public boolean shouldSpawn(EntityType<?> entityType) {
        SpawnConfigEntry config = entityConfigs.get(entityType);

        if (config == null) {
            for (Map.Entry<Supplier<? extends EntityType<?>>, SpawnConfigEntry> entry : supplierConfigs.entrySet()) {
                // Uses identity comparison, so the supplier must return the same type instance
                // that is being spawned.
                if (entry.getKey().get() == entityType) {
                    config = entry.getValue();
                    entityConfigs.put(entityType, config);
                    break;
                }
            }
        }

        if (config == null) {
            return true;
        }

        return shouldSpawn(config.isEnabled(), config.getSpawnWeight(), config.getDefaultWeight());
    }

    public boolean shouldSpawn(boolean enabled, int configWeight, int defaultWeight) {
        if (!enabled) {
            return false;
        }

        // A weight of zero or less blocks spawning even when the flag is on.
        if (configWeight <= 0) {
            return false;
        }

        // At or above the default weight every spawn passes. Below it, a spawn passes with chance
        // weight divided by default; e.g. weight 5 against default 10 gives 0.5, so about half
        // pass.
        if (configWeight >= defaultWeight) {
            return true;
        }

        double probability = (double) configWeight / defaultWeight;
        return random.nextDouble() < probability;
    }

    /**
     * Unlike shouldSpawn, a supplier match here is not stored in entityConfigs. Returns null when
     * nothing matches.
     */
    public SpawnConfigEntry getConfig(EntityType<?> entityType) {
        SpawnConfigEntry config = entityConfigs.get(entityType);

        if (config == null) {
            for (Map.Entry<Supplier<? extends EntityType<?>>, SpawnConfigEntry> entry : supplierConfigs.entrySet()) {
                if (entry.getKey().get() == entityType) {
                    return entry.getValue();
                }
            }
        }

        return config;
    }
}
