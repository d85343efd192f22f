/*
 * Tests the spawn config chain. SpawnConfigBuilder defines an enable value and a weight value per
 * entity on a shared ModConfigSpec builder. SpawnConfigManager maps entity types to those entries
 * and decides on each call whether a spawn goes ahead. SpawnControlHandler cancels a
 * FinalizeSpawnEvent that the manager refuses. JUnit makes a new instance for each test method, so
 * the fields and any config values set in one test don't reach another.
 */
package com.ixbetra.knjlib.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixbetra.knjlib.event.SpawnControlHandler;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

class SpawnConfigTest {

    private final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
    /**
     * husk keeps every default: enabled, weight 10 and the generated comments.
     */
    private final SpawnConfigEntry husk = new SpawnConfigBuilder(builder, "husk", "Husk").build();
    /**
     * drowned overrides everything: RARE weight, disabled by default, and custom comments on both
     * values.
     */
    private final SpawnConfigEntry drowned = new SpawnConfigBuilder(builder, "drowned", "Drowned")
            .defaultWeight(SpawnConfigBuilder.SpawnWeight.RARE).defaultEnabled(false)
            .enableComment("Let drowned spawn").weightComment("How often drowned spawn").build();
    private final SpawnConfigManager manager = new SpawnConfigManager();

    /**
     * Each call builds a new, unregistered type under the mymod namespace.
     */
    private static EntityType<Zombie> type(String name) {
        return EntityType.Builder.of(Zombie::new, MobCategory.MONSTER)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("mymod", name)));
    }

    @Test
    void builderDefinesEnableAndWeightKeys() {
        Map<String, ModConfigSpec.ConfigValue<?>> values = builder.build().getValues();
        // Keys come in definition order, the enable key before the weight key for each entity.
        assertEquals(List.of("enableHusk", "weightHusk", "enableDrowned", "weightDrowned"), List.copyOf(values.keySet()));
        assertEquals("Enable Husk spawning", values.get("enableHusk").getComment());
        assertEquals("Husk spawn weight", values.get("weightHusk").getComment());
        assertEquals("Let drowned spawn", values.get("enableDrowned").getComment());
        assertEquals("How often drowned spawn", values.get("weightDrowned").getComment());
        assertEquals(true, values.get("enableHusk").getDefault());
        assertEquals(10, values.get("weightHusk").getDefault());
        assertEquals(false, values.get("enableDrowned").getDefault());
        ModConfigSpec.IntValue weight = (ModConfigSpec.IntValue) values.get("weightDrowned");
        // RARE gives a default of 2, and every weight is bounded to 0 to 100.
        assertEquals(List.of(2, 0, 100), List.of(weight.getDefault(), weight.getMin(), weight.getMax()));

        assertEquals("husk", husk.getEntityName());
        assertEquals(10, husk.getDefaultWeight());
        // Values set on the config are reflected at once by the entry's getters.
        husk.getSpawnWeightConfig().set(4);
        husk.getEnabledConfig().set(false);
        assertEquals(4, husk.getSpawnWeight());
        assertFalse(husk.isEnabled());
    }

    @Test
    void spawnRulesFollowTheConfig() {
        EntityType<Zombie> huskType = type("husk");
        manager.registerEntity(huskType, husk);
        // A type with no entry is never refused.
        assertTrue(manager.shouldSpawn(type("other")), "a type with no entry spawns");
        // At weight 10, equal to the default, every call spawns.
        assertTrue(manager.shouldSpawn(huskType), "the default weight always spawns");

        husk.getSpawnWeightConfig().set(50);
        assertTrue(manager.shouldSpawn(huskType), "above the default always spawns");
        // Weight 0 refuses, and so does a disabled entry even at full weight.
        husk.getSpawnWeightConfig().set(0);
        assertFalse(manager.shouldSpawn(huskType));
        husk.getSpawnWeightConfig().set(10);
        husk.getEnabledConfig().set(false);
        assertFalse(manager.shouldSpawn(huskType));

        // Weight 3 of default 10 spawns about 30% of the time.
        husk.getEnabledConfig().set(true);
        husk.getSpawnWeightConfig().set(3);
        int spawned = 0;
        for (int i = 0; i < 10000; i++) {
            spawned += manager.shouldSpawn(huskType) ? 1 : 0;
        }
        // With 10000 draws at p 0.3, the standard deviation is about 46, so bounds of 2500 and
        // 3500 sit more than ten deviations from 3000.
        assertTrue(spawned > 2500 && spawned < 3500, "spawned " + spawned);
    }

    @Test
    void suppliedTypesResolveOnlyOnceRegistered() {
        EntityType<Zombie> drownedType = type("drowned");
        EntityType<Zombie> huskType = type("husk");
        // This supplier throws if it is called.
        Supplier<EntityType<Zombie>> deferred = () -> {
            throw new IllegalStateException("not registered yet");
        };
        // Registering the throwing supplier must not fail, and husk is still found through the
        // type registered directly after it.
        manager.registerEntity(deferred, husk);
        manager.registerEntity(huskType, husk);
        assertSame(husk, manager.getConfig(huskType));

        SpawnConfigManager later = new SpawnConfigManager();
        // The supplier is resolved when the entity is looked up. A type never registered with this
        // manager gives null.
        later.registerEntity(() -> drownedType, drowned);
        assertSame(drowned, later.getConfig(drownedType));
        assertNull(later.getConfig(huskType));
        // drowned was built with defaultEnabled(false), so it is refused without any change to its
        // config.
        assertFalse(later.shouldSpawn(drownedType), "disabled by default");
    }

    @Test
    void handlerCancelsOnlyWhatTheManagerRefuses() {
        EntityType<Zombie> huskType = type("husk");
        EntityType<Zombie> drownedType = type("drowned");
        manager.registerEntity(huskType, husk);
        manager.registerEntity(drownedType, drowned);
        Level level = new Level();

        // husk at its defaults goes ahead; drowned, disabled by default, is cancelled.
        FinalizeSpawnEvent huskSpawn = new FinalizeSpawnEvent(huskType.create(level));
        SpawnControlHandler.handleSpawn(huskSpawn, manager);
        assertFalse(huskSpawn.isSpawnCancelled());
        FinalizeSpawnEvent drownedSpawn = new FinalizeSpawnEvent(drownedType.create(level));
        SpawnControlHandler.handleSpawn(drownedSpawn, manager);
        assertTrue(drownedSpawn.isSpawnCancelled());

        FinalizeSpawnEvent unlisted = new FinalizeSpawnEvent(drownedType.create(level));
        // With explicit types, the handler applies the manager only to the listed types. drowned
        // is unlisted here, so its spawn goes ahead even though its entry is disabled.
        SpawnControlHandler.handleSpawn(unlisted, manager, huskType);
        assertFalse(unlisted.isSpawnCancelled());
        FinalizeSpawnEvent listed = new FinalizeSpawnEvent(drownedType.create(level));
        // Once drowned is listed, its disabled entry cancels the spawn.
        SpawnControlHandler.handleSpawn(listed, manager, huskType, drownedType);
        assertTrue(listed.isSpawnCancelled());
    }
}
