package com.ixbetra.knjlib.event;

import com.ixbetra.knjlib.config.SpawnConfigManager;

import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Generic spawn control handler
 * Handles spawn event logic using SpawnConfigManager
 */
public class SpawnControlHandler {

    /**
     * Handle spawn for a specific entity type
     * @param event The spawn event
     * @param spawnManager The spawn config manager
     */
    public static void handleSpawn(FinalizeSpawnEvent event, SpawnConfigManager spawnManager) {
        EntityType<?> type = event.getEntity().getType();

        // Spawns are only ever cancelled here, never forced; when shouldSpawn allows the type, the
        // event is left as other listeners set it.
        if (!spawnManager.shouldSpawn(type)) {
            event.setSpawnCancelled(true);
        }
    }

    /**
     * Handle spawn for multiple entity types
     * @param event The spawn event
     * @param spawnManager The spawn config manager
     * @param entityTypes Entity types to check
     */
    public static void handleSpawn(FinalizeSpawnEvent event, SpawnConfigManager spawnManager, EntityType<?>... entityTypes) {
        EntityType<?> type = event.getEntity().getType();

        // Types are compared by identity. The break stops at the first match, so a repeated type
        // is checked once, and an empty list leaves every spawn alone.
        for (EntityType<?> checkType : entityTypes) {
            if (type == checkType) {
                if (!spawnManager.shouldSpawn(type)) {
                    event.setSpawnCancelled(true);
                }
                break;
            }
        }
    }
}
