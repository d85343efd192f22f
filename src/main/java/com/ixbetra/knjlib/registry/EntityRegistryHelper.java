package com.ixbetra.knjlib.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Generic entity registry helpers
 * Reduces boilerplate for entity type registration
 */
public class EntityRegistryHelper {

    /**
     * Create an entity type registry
     * @param modId The mod ID
     * @return A DeferredRegister for entity types
     */
    public static DeferredRegister<EntityType<?>> createEntityRegister(String modId) {
        // Same entity type registry as the Registries.ENTITY_TYPE key used in createKey.
        return DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, modId);
    }

    /**
     * Create a resource key for an entity type
     * @param modId The mod ID
     * @param name The entity name
     * @return The entity type resource key
     */
    public static ResourceKey<EntityType<?>> createKey(String modId, String name) {
        // The id is modId:name. For example, "mymod" and "frost_zombie" give mymod:frost_zombie.
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(modId, name));
    }

    /**
     * Quick helper to register a zombie variant with standard dimensions
     * @param register The entity type register
     * @param modId The mod ID
     * @param name The entity name
     * @param factory Entity factory
     * @return The registered entity type
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerZombieVariant(
            DeferredRegister<EntityType<?>> register,
            String modId,
            String name,
            EntityType.EntityFactory<T> factory) {
        // 0.6 by 1.95 are the vanilla zombie's width and height.
        return registerZombieVariant(register, modId, name, factory, 0.6f, 1.95f);
    }

    /**
     * Quick helper to register a zombie variant with custom dimensions
     * @param register The entity type register
     * @param modId The mod ID
     * @param name The entity name
     * @param factory Entity factory
     * @param width Entity width
     * @param height Entity height
     * @return The registered entity type
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerZombieVariant(
            DeferredRegister<EntityType<?>> register,
            String modId,
            String name,
            EntityType.EntityFactory<T> factory,
            float width,
            float height) {
        // The same name goes both to the register and to the built type's key. The two ids only
        // agree when modId matches the namespace the register was created with.
        return register.register(name, () -> EntityType.Builder.of(factory, MobCategory.MONSTER)
                .sized(width, height)
                .build(createKey(modId, name)));
    }

    /**
     * Register a standard zombie variant with fire immunity
     * @param register The entity type register
     * @param modId The mod ID
     * @param name The entity name
     * @param factory Entity factory
     * @return The registered entity type
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerFireImmuneZombieVariant(
            DeferredRegister<EntityType<?>> register,
            String modId,
            String name,
            EntityType.EntityFactory<T> factory) {
        // There is no size parameter here: the size is always 0.6 by 1.95, and fireImmune is the
        // only difference from registerZombieVariant.
        return register.register(name, () -> EntityType.Builder.of(factory, MobCategory.MONSTER)
                .sized(0.6f, 1.95f)
                .fireImmune()
                .build(createKey(modId, name)));
    }

    /**
     * Register a creature entity
     * @param register The entity type register
     * @param modId The mod ID
     * @param name The entity name
     * @param factory Entity factory
     * @param width Entity width
     * @param height Entity height
     * @return The registered entity type
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerCreature(
            DeferredRegister<EntityType<?>> register,
            String modId,
            String name,
            EntityType.EntityFactory<T> factory,
            float width,
            float height) {
        // Uses MobCategory.CREATURE, not MONSTER, unlike the zombie helpers.
        return register.register(name, () -> EntityType.Builder.of(factory, MobCategory.CREATURE)
                .sized(width, height)
                .build(createKey(modId, name)));
    }
}
