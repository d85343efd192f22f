/*
 * Collects a mod's entity types in a deferred register. Once wired to an event bus, it supplies
 * their attributes and spawn placement rules through the matching events. Each register call
 * builds a registry key from the mod id and name, and queues a lazy EntityType factory. It also
 * records the returned supplier with its attribute builder and spawn-rule flag. Both event
 * handlers walk these records in the order they were made.
 */
package com.ixbetra.knjlib.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CustomEntityRegistry {

    private final String modId;
    private final DeferredRegister<EntityType<?>> entityRegister;
    /**
     * Keyed by entity name, which is also the registry path under the mod id.
     */
    private final Map<String, EntityRegistration<?>> registrations = new HashMap<>();
    /**
     * HashMap keeps no order, so this list fixes the order in which the event handlers process
     * entities.
     */
    private final List<String> registrationOrder = new ArrayList<>();

    public CustomEntityRegistry(String modId) {
        this.modId = modId;
        this.entityRegister = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, modId);
    }

    /**
     * Monster category, fire immunity as given, and the ground placement rule that
     * onSpawnPlacement adds.
     */
    public <T extends Entity> Supplier<EntityType<T>> registerMonster(
            String name,
            EntityType.EntityFactory<T> factory,
            Supplier<AttributeSupplier.Builder> attributeSupplier,
            float width,
            float height,
            boolean fireImmune) {

        return registerEntity(
                name,
                factory,
                attributeSupplier,
                MobCategory.MONSTER,
                width,
                height,
                fireImmune,
                true
        );
    }

    /**
     * Creature category, never fire immune, and no spawn placement is registered for it here.
     */
    public <T extends Entity> Supplier<EntityType<T>> registerCreature(
            String name,
            EntityType.EntityFactory<T> factory,
            Supplier<AttributeSupplier.Builder> attributeSupplier,
            float width,
            float height) {

        return registerEntity(
                name,
                factory,
                attributeSupplier,
                MobCategory.CREATURE,
                width,
                height,
                false,
                false
        );
    }

    /**
     * The key is built at once, but the EntityType is built lazily when the deferred register
     * fires. The lambda captures width, height and flags now and applies them then. A null
     * attributeSupplier skips attribute registration for that type.
     */
    public <T extends Entity> Supplier<EntityType<T>> registerEntity(
            String name,
            EntityType.EntityFactory<T> factory,
            Supplier<AttributeSupplier.Builder> attributeSupplier,
            MobCategory category,
            float width,
            float height,
            boolean fireImmune,
            boolean monsterSpawnRules) {

        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath(modId, name)
        );

        Supplier<EntityType<T>> supplier = entityRegister.register(name, () -> {
            var builder = EntityType.Builder.of(factory, category)
                    .sized(width, height);

            if (fireImmune) {
                builder.fireImmune();
            }

            // The same key passed to build makes the type's id match the name it is registered
            // under.
            return builder.build(key);
        });

        // Reusing a name replaces the map entry but appends the name to the order list again. The
        // handlers then visit it twice, each time using the latest registration.
        registrations.put(name, new EntityRegistration<>(supplier, attributeSupplier, monsterSpawnRules));
        registrationOrder.add(name);

        return supplier;
    }

    /**
     * Expects the mod event bus: the deferred register and both event types are delivered there.
     */
    public void init(IEventBus eventBus) {
        entityRegister.register(eventBus);

        eventBus.addListener(this::onAttributeCreation);
        eventBus.addListener(this::onSpawnPlacement);
    }

    private void onAttributeCreation(EntityAttributeCreationEvent event) {
        for (String name : registrationOrder) {
            var reg = registrations.get(name);
            if (reg != null && reg.attributeSupplier != null) {
                // The cast is unchecked because of erasure. Giving attributes only to types whose
                // entities are living is left to the caller.
                @SuppressWarnings("unchecked")
                EntityType<? extends LivingEntity> entityType =
                        (EntityType<? extends LivingEntity>) reg.entityType.get();

                // The attribute builder supplier is called only here, at event time, and its
                // result is built into the final attribute set.
                event.put(entityType, reg.attributeSupplier.get().build());
            }
        }
    }

    private void onSpawnPlacement(RegisterSpawnPlacementsEvent event) {
        for (String name : registrationOrder) {
            var reg = registrations.get(name);
            if (reg != null && reg.useMonsterSpawnRules) {
                @SuppressWarnings("unchecked")
                EntityType<? extends Monster> entityType =
                        (EntityType<? extends Monster>) reg.entityType.get();

                // Ground placement on the heightmap that ignores leaves, with the standard monster
                // spawn checks. REPLACE overrides any placement already registered for the type.
                event.register(
                        entityType,
                        SpawnPlacementTypes.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        (type, level, spawnType, pos, random) ->
                                Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random),
                        RegisterSpawnPlacementsEvent.Operation.REPLACE
                );
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Supplier<EntityType<T>> getEntityType(String name) {
        var reg = registrations.get(name);
        // Returns null for unknown names. The double cast re-types the stored supplier to the
        // caller's T without any check.
        return reg != null ? (Supplier<EntityType<T>>) (Supplier<?>) reg.entityType : null;
    }

    public String getModId() {
        return modId;
    }

    public DeferredRegister<EntityType<?>> getEntityRegister() {
        return entityRegister;
    }

    /**
     * Per-name record of the type supplier, its attribute builder supplier (may be null), and
     * whether monster placement rules apply.
     */
    private static class EntityRegistration<T extends Entity> {
        final Supplier<EntityType<T>> entityType;
        final Supplier<AttributeSupplier.Builder> attributeSupplier;
        final boolean useMonsterSpawnRules;

        EntityRegistration(
                Supplier<EntityType<T>> entityType,
                Supplier<AttributeSupplier.Builder> attributeSupplier,
                boolean useMonsterSpawnRules) {
            this.entityType = entityType;
            this.attributeSupplier = attributeSupplier;
            this.useMonsterSpawnRules = useMonsterSpawnRules;
        }
    }
}
