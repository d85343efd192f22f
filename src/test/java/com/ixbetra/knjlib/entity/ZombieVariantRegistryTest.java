/*
 * Tests ZombieVariantRegistry with two definitions. The brute has custom stats, a custom size and
 * equipment; the ember is fire immune with spawn tier NONE. Each test calls load, which joins the
 * registry to a new bus and posts the registration events through the launcher. It then checks the
 * resulting types, attributes, placements and what a created entity wears. JUnit makes a new
 * instance for each test, so each test loads its own registry.
 */
package com.ixbetra.knjlib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.ExampleLauncher;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

class ZombieVariantRegistryTest {

    /**
     * These are plain items with default properties, and later checks compare them by identity.
     */
    private final Item sword = new Item(new Item.Properties());
    private final Item shield = new Item(new Item.Properties());
    private final Item helmet = new Item(new Item.Properties());
    /**
     * The brute sets its main hand, its off hand and its helmet through three different builder
     * calls.
     */
    private final ZombieVariantRegistry registry = new ZombieVariantRegistry("mymod")
            .register(ZombieVariantDefinition.builder("brute")
                    .health(60).damage(7).speed(0.3).armor(6).knockbackResistance(0.4).size(0.9f, 2.4f)
                    .heldItem(() -> sword).equipment(ZombieVariantDefinition.EquipmentSlot.OFFHAND, () -> shield)
                    .helmet(() -> helmet)
                    .build())
            .register(ZombieVariantDefinition.builder("ember").fireImmune()
                    .spawnTier(ZombieVariantDefinition.SpawnTier.NONE).build());

    private ExampleLauncher.Registration load() {
        IEventBus modBus = BusBuilder.builder().build();
        // The registry joins this bus before the events are posted, so its listeners receive them.
        registry.init(modBus);
        return ExampleLauncher.register(modBus, Dist.CLIENT);
    }

    @Test
    void variantsAreRegisteredWithTheirTypeAttributesAndPlacement() {
        ExampleLauncher.Registration registration = load();
        EntityType<ConfigurableZombieVariant> brute = registry.getEntityType("brute").get();

        assertEquals("mymod:brute", brute.getKey().location().toString());
        assertEquals(MobCategory.MONSTER, brute.getCategory());
        assertEquals(0.9f, brute.getWidth());
        assertEquals(2.4f, brute.getHeight());
        assertFalse(brute.fireImmune());
        assertTrue(registry.getEntityType("ember").get().fireImmune());

        // The attributes are looked up by the resolved brute type.
        AttributeSupplier attributes = registration.attributes().getAttributes().get(brute);
        assertEquals(60.0, attributes.getValue(Attributes.MAX_HEALTH));
        assertEquals(7.0, attributes.getValue(Attributes.ATTACK_DAMAGE));
        assertEquals(0.3, attributes.getValue(Attributes.MOVEMENT_SPEED));
        assertEquals(6.0, attributes.getValue(Attributes.ARMOR));
        assertEquals(0.4, attributes.getValue(Attributes.KNOCKBACK_RESISTANCE));
        assertEquals(35.0, attributes.getValue(Attributes.FOLLOW_RANGE), "the zombie's own value stays");

        RegisterSpawnPlacementsEvent.Placement<?> placement = registration.placements().getPlacements().get(brute);
        assertSame(SpawnPlacementTypes.ON_GROUND, placement.placementType());
        assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, placement.heightmap());
        // The brute's placement is on the ground, uses the motion-blocking-no-leaves heightmap and
        // replaces any existing placement.
        assertEquals(RegisterSpawnPlacementsEvent.Operation.REPLACE, placement.operation());

        // Two variants were registered, so there are two types.
        assertEquals(2, registry.getAllEntityTypes().size());
        assertEquals(60.0, registry.getDefinition("brute").getMaxHealth());
        assertNull(registry.getEntityType("unknown"));
    }

    @Test
    void noneTierAndZeroArmorKeepTheZombieBase() {
        ExampleLauncher.Registration registration = load();
        EntityType<ConfigurableZombieVariant> ember = registry.getEntityType("ember").get();
        AttributeSupplier attributes = registration.attributes().getAttributes().get(ember);

        // With armor left at zero, the zombie's base armor of 2 stays. Knockback resistance is not
        // added at all when none is set.
        assertEquals(2.0, attributes.getValue(Attributes.ARMOR));
        assertFalse(attributes.hasAttribute(Attributes.KNOCKBACK_RESISTANCE));
        // Tier NONE gives the ember no placement.
        assertFalse(registration.placements().getPlacements().containsKey(ember));
    }

    @Test
    void spawnedVariantWearsItsEquipment() {
        load();
        Level level = new Level();
        ConfigurableZombieVariant brute = assertInstanceOf(ConfigurableZombieVariant.class,
                registry.getEntityType("brute").get().create(level));

        assertSame(sword, brute.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertSame(shield, brute.getItemBySlot(EquipmentSlot.OFFHAND).getItem());
        assertSame(helmet, brute.getItemBySlot(EquipmentSlot.HEAD).getItem());
        // An unset slot gives null, not an empty stack.
        assertNull(brute.getItemBySlot(EquipmentSlot.CHEST));
        assertFalse(brute.fireImmune());
        assertTrue(registry.getEntityType("ember").get().create(level).fireImmune());

        // Created directly with a null definition, the entity wears nothing and isn't fire immune,
        // even though the ember type is. An entity's equipment and fire immunity come from its
        // definition.
        ConfigurableZombieVariant bare = new ConfigurableZombieVariant(registry.getEntityType("ember").get(), level, null);
        assertNull(bare.getItemBySlot(EquipmentSlot.MAINHAND));
        assertFalse(bare.fireImmune());
    }
}
