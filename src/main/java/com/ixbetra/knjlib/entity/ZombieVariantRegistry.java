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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry to manage multiple zombie variants.
 * Handles entity type registration, attribute creation, and spawn placement for all variants.
 *
 * Usage example in your main mod class:
 * <pre>
 * // Create the registry with your mod ID
 * public static final ZombieVariantRegistry ZOMBIE_VARIANTS = new ZombieVariantRegistry(MOD_ID);
 *
 * // Register variants
 * static {
 *     ZOMBIE_VARIANTS
 *         .register(ZombieVariantDefinition.builder("zombie_sword")
 *             .health(30).damage(5).speed(0.25)
 *             .heldItem(() -> Items.IRON_SWORD)
 *             .build())
 *         .register(ZombieVariantDefinition.builder("zombie_tank")
 *             .health(80).armor(15).speed(0.18).size(0.8f, 2.2f)
 *             .fullArmor(() -> Items.IRON_HELMET, () -> Items.IRON_CHESTPLATE,
 *                        () -> Items.IRON_LEGGINGS, () -> Items.IRON_BOOTS)
 *             .build());
 * }
 *
 * // In your mod constructor, initialize the registry
 * ZOMBIE_VARIANTS.init(modEventBus);
 * </pre>
 */
public class ZombieVariantRegistry {

    private final String modId;
    private final DeferredRegister<EntityType<?>> entityRegister;
    private final Map<String, ZombieVariantDefinition> definitions = new HashMap<>();
    private final Map<String, Supplier<EntityType<ConfigurableZombieVariant>>> entityTypes = new HashMap<>();
    /**
     * Keeps insertion order, because iterating the HashMaps would visit variants in no fixed
     * order.
     */
    private final List<String> registrationOrder = new ArrayList<>();

    /**
     * Creates a new ZombieVariantRegistry for the given mod.
     *
     * @param modId The mod ID (e.g., "knjlib")
     */
    public ZombieVariantRegistry(String modId) {
        this.modId = modId;
        this.entityRegister = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, modId);
    }

    /**
     * Registers a zombie variant definition.
     * Call this in a static block or during mod initialization.
     *
     * @param definition The zombie variant definition
     * @return this registry for chaining
     */
    public ZombieVariantRegistry register(ZombieVariantDefinition definition) {
        String name = definition.getName();
        definitions.put(name, definition);
        registrationOrder.add(name);

        // The same namespace and path that the DeferredRegister uses, since
        // EntityType.Builder.build needs the key of the entry it is building.
        ResourceKey<EntityType<?>> key = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(modId, name)
        );

        // This lambda runs only when the entity type registry is filled, so the definition's size
        // and fire immunity are read then. The returned supplier must not be resolved earlier.
        Supplier<EntityType<ConfigurableZombieVariant>> supplier = entityRegister.register(name, () -> {
            EntityType.EntityFactory<ConfigurableZombieVariant> factory = (type, level) ->
                new ConfigurableZombieVariant(type, level, definition);

            var builder = EntityType.Builder.of(factory, MobCategory.MONSTER)
                .sized(definition.getWidth(), definition.getHeight());

            if (definition.isFireImmune()) {
                builder.fireImmune();
            }

            return builder.build(key);
        });

        entityTypes.put(name, supplier);
        return this;
    }

    /**
     * Initializes the registry and subscribes to the necessary events.
     * Call this once in your mod constructor.
     *
     * @param eventBus The mod event bus
     */
    public void init(IEventBus eventBus) {
        // Entries are created only when the bus fires its registration events, so every register()
        // call belongs before that point.
        entityRegister.register(eventBus);
        eventBus.addListener(this::onAttributeCreation);
        eventBus.addListener(this::onSpawnPlacement);
    }

    /**
     * Attributes start from the zombie base set. Health, damage and speed are always overridden.
     */
    private void onAttributeCreation(EntityAttributeCreationEvent event) {
        for (String name : registrationOrder) {
            ZombieVariantDefinition def = definitions.get(name);
            Supplier<EntityType<ConfigurableZombieVariant>> typeSupplier = entityTypes.get(name);

            if (typeSupplier == null || def == null) continue;

            var builder = Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, def.getMaxHealth())
                .add(Attributes.ATTACK_DAMAGE, def.getAttackDamage())
                .add(Attributes.MOVEMENT_SPEED, def.getMovementSpeed());

            // Armor and knockback resistance are added only when positive, so a value of 0 leaves
            // the zombie base value in place rather than setting it to zero.
            if (def.getArmor() > 0) {
                builder.add(Attributes.ARMOR, def.getArmor());
            }
            if (def.getKnockbackResistance() > 0) {
                builder.add(Attributes.KNOCKBACK_RESISTANCE, def.getKnockbackResistance());
            }

            // Resolving the type is valid here because attribute creation runs after entity types
            // are registered.
            event.put(typeSupplier.get(), builder.build());
        }
    }

    private void onSpawnPlacement(RegisterSpawnPlacementsEvent event) {
        for (String name : registrationOrder) {
            ZombieVariantDefinition def = definitions.get(name);
            Supplier<EntityType<ConfigurableZombieVariant>> typeSupplier = entityTypes.get(name);

            if (typeSupplier == null || def == null) continue;
            // NONE variants get no placement entry, so placement rules are never registered for
            // them.
            if (def.getSpawnTier() == ZombieVariantDefinition.SpawnTier.NONE) continue;

            // Ground spawns on the motion-blocking heightmap that ignores leaves, using the
            // standard monster spawn check. REPLACE overwrites any placement already registered
            // for this type.
            event.register(
                typeSupplier.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
            );
        }
    }

    /**
     * Gets the entity type for a registered variant.
     *
     * @param name The variant name
     * @return The entity type supplier, or null if not registered
     */
    public Supplier<EntityType<ConfigurableZombieVariant>> getEntityType(String name) {
        return entityTypes.get(name);
    }

    /**
     * Gets all registered entity types as a map.
     *
     * @return Map of variant name to entity type supplier
     */
    public Map<String, Supplier<EntityType<ConfigurableZombieVariant>>> getAllEntityTypes() {
        // A copy of the map, so callers cannot add or remove registry entries through it.
        return new HashMap<>(entityTypes);
    }

    /**
     * Gets the definition for a registered variant.
     *
     * @param name The variant name
     * @return The definition, or null if not registered
     */
    public ZombieVariantDefinition getDefinition(String name) {
        return definitions.get(name);
    }

    /**
     * Gets the mod ID for this registry.
     */
    public String getModId() {
        return modId;
    }

    /**
     * Gets the underlying DeferredRegister for advanced use cases.
     */
    public DeferredRegister<EntityType<?>> getEntityRegister() {
        return entityRegister;
    }
}
