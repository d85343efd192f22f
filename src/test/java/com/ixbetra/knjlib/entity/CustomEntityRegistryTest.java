/*
 * Checks that CustomEntityRegistry registers a monster and a creature from the given factories and
 * attribute suppliers. After the launcher's register posts the events, each supplier resolves to a
 * type with the given id, category, size and fire immunity. Each type's attributes appear in the
 * creation event, and only the monster gets a spawn placement.
 */
package com.ixbetra.knjlib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.ExampleLauncher;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

class CustomEntityRegistryTest {

    @Test
    @SuppressWarnings("unchecked")
    void monstersAndCreaturesAreRegistered() {
        CustomEntityRegistry registry = new CustomEntityRegistry("mymod");
        // The arguments after the attribute supplier are width 0.7, height 2.1 and fire immunity
        // true. registerCreature takes no fire flag.
        Supplier<EntityType<Zombie>> ghoul = registry.registerMonster("ghoul", Zombie::new,
                () -> Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 44.0), 0.7f, 2.1f, true);
        Supplier<EntityType<Zombie>> critter = registry.registerCreature("critter", Zombie::new,
                () -> Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 8.0), 0.4f, 0.5f);
        // No construct is needed here, because the registry joins the bus itself. CLIENT only adds
        // the client setup event.
        IEventBus modBus = BusBuilder.builder().build();
        registry.init(modBus);
        ExampleLauncher.Registration registration = ExampleLauncher.register(modBus, Dist.CLIENT);

        // The supplier is resolved only after register has posted the events.
        EntityType<Zombie> ghoulType = ghoul.get();
        assertEquals("mymod:ghoul", ghoulType.getKey().location().toString());
        assertEquals(MobCategory.MONSTER, ghoulType.getCategory());
        assertEquals(0.7f, ghoulType.getWidth());
        assertTrue(ghoulType.fireImmune());
        assertEquals(44.0, registration.attributes().getAttributes().get(ghoulType).getValue(Attributes.MAX_HEALTH));
        assertSame(ghoulType, registry.getEntityType("ghoul").get());
        // An unknown name gives null rather than a supplier.
        assertNull(registry.getEntityType("unknown"));

        // The monster's placement uses the monster spawn rule; the creature gets none.
        RegisterSpawnPlacementsEvent.Placement<?> placement = registration.placements().getPlacements().get(ghoulType);
        // The monster's rule places it on the ground.
        assertSame(SpawnPlacementTypes.ON_GROUND, placement.placementType());
        SpawnPlacements.SpawnPredicate<Zombie> rule = (SpawnPlacements.SpawnPredicate<Zombie>) placement.predicate();
        Level level = new Level();
        // In this Level the monster rule allows y 10 and refuses y -64.
        assertTrue(rule.test(ghoulType, level, EntitySpawnReason.NATURAL, new BlockPos(0, 10, 0), null));
        assertFalse(rule.test(ghoulType, level, EntitySpawnReason.NATURAL, new BlockPos(0, -64, 0), null));

        EntityType<Zombie> critterType = critter.get();
        assertEquals(MobCategory.CREATURE, critterType.getCategory());
        assertFalse(critterType.fireImmune());
        assertEquals(8.0, registration.attributes().getAttributes().get(critterType).getValue(Attributes.MAX_HEALTH));
        // The creature gets no placement at all.
        assertFalse(registration.placements().getPlacements().containsKey(critterType));
    }
}
