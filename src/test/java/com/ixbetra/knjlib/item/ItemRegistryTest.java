/*
 * Takes an ItemRegistry through its whole life cycle. It declares plain items, tools, armor and
 * one spawn egg per variant of a ZombieVariantRegistry. Both registries are then attached to one
 * event bus, and only after that are the deferred items resolved and their properties checked.
 * Lookups by name return the same holders the register methods gave back, and an unknown name
 * gives null.
 */
package com.ixbetra.knjlib.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.example.examplemod.ExampleLauncher;
import com.ixbetra.knjlib.entity.ConfigurableZombieVariant;
import com.ixbetra.knjlib.entity.ZombieVariantDefinition;
import com.ixbetra.knjlib.entity.ZombieVariantRegistry;
import com.ixbetra.knjlib.registry.ArmorMaterialBuilder;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;

class ItemRegistryTest {

    @Test
    void itemsAndSpawnEggsAreRegistered() {
        ItemRegistry items = new ItemRegistry("mymod");
        // The sword keeps this exact instance, which assertSame checks below.
        ToolMaterial tier = new ToolMaterial(250, 6.0f, 2.0f, 14);
        ArmorMaterial material = new ArmorMaterialBuilder().equipmentAsset(items.createEquipmentAssetKey("myium")).build();
        // Two variants are registered so the test can check that registerSpawnEggsFor makes one
        // egg per variant, each bound to its own entity type.
        ZombieVariantRegistry zombies = new ZombieVariantRegistry("mymod")
                .register(ZombieVariantDefinition.builder("frost_zombie").build())
                .register(ZombieVariantDefinition.builder("sand_zombie").build());

        DeferredItem<Item> ingot = items.registerSimpleItem("myium_ingot");
        DeferredItem<Item> sword = items.registerSword("myium_sword", tier, 5.0f, -2.4f);
        DeferredItem<Item> axe = items.registerAxe("myium_axe", tier, 7.0f, -3.0f);
        DeferredItem<Item> pickaxe = items.registerPickaxe("myium_pickaxe", tier, 1.0f, -2.8f);
        // This BODY piece is registered apart from the set, so it counts toward the total below.
        DeferredItem<Item> shield = items.registerArmorPiece("myium_body", material, ArmorType.BODY);
        // The set comes back in helmet, chestplate, leggings, boots order, each named by appending
        // the slot to the given prefix.
        DeferredItem<Item>[] set = items.registerArmorSet("myium", material);
        items.registerSpawnEggsFor(zombies);
        IEventBus modBus = BusBuilder.builder().build();
        // The zombie registry is attached first. ingot.get() still throws at this point because
        // items.init has not run yet.
        zombies.init(modBus);
        assertThrows(IllegalStateException.class, ingot::get, "nothing is built before init and registration");
        items.init(modBus);
        ExampleLauncher.register(modBus, Dist.CLIENT);

        assertNull(ingot.get().getProperties().tool);
        assertEquals("sword", sword.get().getProperties().tool);
        assertSame(tier, sword.get().getProperties().toolMaterial);
        assertEquals(5.0f, sword.get().getProperties().attackDamage);
        assertEquals(-2.4f, sword.get().getProperties().attackSpeed);
        assertInstanceOf(AxeItem.class, axe.get(), "an axe strips logs only as an AxeItem");
        assertEquals("axe", axe.get().getProperties().tool);
        assertEquals("pickaxe", pickaxe.get().getProperties().tool);
        assertEquals(ArmorType.BODY, shield.get().getProperties().armorType);
        assertEquals(List.of("mymod:myium_helmet", "mymod:myium_chestplate", "mymod:myium_leggings", "mymod:myium_boots"),
                Arrays.stream(set).map(item -> item.getKey().location().toString()).toList());
        assertEquals(List.of(ArmorType.HELMET, ArmorType.CHESTPLATE, ArmorType.LEGGINGS, ArmorType.BOOTS),
                Arrays.stream(set).map(item -> item.get().getProperties().armorType).toList());
        assertSame(material, set[0].get().getProperties().armorMaterial);

        Item egg = items.getItem("frost_zombie_spawn_egg").get();
        assertInstanceOf(SpawnEggItem.class, egg);
        // The egg's type is the registered entity type itself, so creating an entity from it
        // yields a ConfigurableZombieVariant.
        assertInstanceOf(ConfigurableZombieVariant.class, egg.getProperties().spawnEggType.create(new Level()));
        assertSame(zombies.getEntityType("frost_zombie").get(), egg.getProperties().spawnEggType);
        assertSame(zombies.getEntityType("sand_zombie").get(),
                items.getItem("sand_zombie_spawn_egg").get().getProperties().spawnEggType);

        // Eleven holders in total: ingot, sword, axe, pickaxe, the body piece, four set pieces and
        // two spawn eggs.
        assertEquals(11, items.getAllItems().size());
        assertSame(sword, items.getItem("myium_sword"));
        assertNull(items.getItem("unknown"));
        // The key joins the mod namespace with the plain name and points into the
        // minecraft:equipment_asset registry, not the item registry.
        assertEquals("mymod:myium", items.createEquipmentAssetKey("myium").location().toString());
        assertEquals("minecraft:equipment_asset", items.createEquipmentAssetKey("myium").registry().toString());
    }
}
