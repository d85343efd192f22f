package com.ixbetra.knjlib.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Generic registry helper methods
 * These are lower-level utilities - mods can use them directly or create their own registry classes
 */
public class RegistryHelper {

    /**
     * Create a resource key for an entity type
     * @param modId The mod ID
     * @param name The entity name
     * @return The entity type resource key
     */
    public static ResourceKey<EntityType<?>> createEntityKey(String modId, String name) {
        // These static helpers record nothing; unlike ItemRegistry, only the returned handles
        // refer to what was registered. This key equals EntityRegistryHelper.createKey for the
        // same arguments.
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(modId, name));
    }

    /**
     * Create a resource key for an equipment asset
     * @param modId The mod ID
     * @param name The asset name
     * @return The equipment asset key
     */
    public static ResourceKey<EquipmentAsset> createEquipmentAssetKey(String modId, String name) {
        // Rebuilt on every call. It is the same "minecraft:equipment_asset" root that ItemRegistry
        // keeps as a constant, so modId "mymod" and name "myium" give mymod:myium.
        ResourceKey<? extends Registry<EquipmentAsset>> rootId =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
        return ResourceKey.create(rootId, Identifier.fromNamespaceAndPath(modId, name));
    }

    /**
     * Register a spawn egg for an entity
     * @param items The item register
     * @param name The item name (e.g., "spirit_spawn_egg")
     * @param entityType The entity type to spawn
     * @return The registered item
     */
    public static DeferredItem<Item> registerSpawnEgg(
            DeferredRegister.Items items,
            String name,
            Supplier<? extends EntityType<?>> entityType) {
        // The entity type is resolved only when the item factory runs, so the supplier may still
        // be unresolved when this method is called.
        return items.registerItem(name, properties ->
            new SpawnEggItem(properties.spawnEgg(entityType.get())));
    }

    /**
     * Register a complete armor set
     * @param items The item register
     * @param setName Base name (e.g., "myium" creates myium_helmet, myium_chestplate, etc.)
     * @param material The armor material
     * @return Array of 4 items: [helmet, chestplate, leggings, boots]
     */
    @SuppressWarnings("unchecked")
    public static DeferredItem<Item>[] registerArmorSet(
            DeferredRegister.Items items,
            String setName,
            ArmorMaterial material) {
        // Raw array because Java cannot create a generic one. Index order is fixed: 0 helmet, 1
        // chestplate, 2 leggings, 3 boots.
        DeferredItem<Item>[] armor = new DeferredItem[4];
        armor[0] = items.registerItem(setName + "_helmet", props ->
            new Item(props.humanoidArmor(material, ArmorType.HELMET)));
        armor[1] = items.registerItem(setName + "_chestplate", props ->
            new Item(props.humanoidArmor(material, ArmorType.CHESTPLATE)));
        armor[2] = items.registerItem(setName + "_leggings", props ->
            new Item(props.humanoidArmor(material, ArmorType.LEGGINGS)));
        armor[3] = items.registerItem(setName + "_boots", props ->
            new Item(props.humanoidArmor(material, ArmorType.BOOTS)));
        return armor;
    }

    /**
     * Quick helper to register a single armor piece
     * @param items The item register
     * @param name The item name (e.g., "myium_helmet")
     * @param material The armor material
     * @param type The armor type (HELMET, CHESTPLATE, LEGGINGS, BOOTS)
     * @return The registered item
     */
    public static DeferredItem<Item> registerArmorPiece(
            DeferredRegister.Items items,
            String name,
            ArmorMaterial material,
            ArmorType type) {
        // The item is built only when the register fires, so material and type are captured now
        // and used later.
        return items.registerItem(name, props ->
            new Item(props.humanoidArmor(material, type)));
    }

    /**
     * Quick helper to register a sword
     * @param items The item register
     * @param name The item name
     * @param tier The tool tier
     * @param attackDamage Attack damage
     * @param attackSpeed Attack speed (typically negative)
     * @return The registered item
     */
    public static DeferredItem<Item> registerSword(
            DeferredRegister.Items items,
            String name,
            ToolMaterial tier,
            float attackDamage,
            float attackSpeed) {
        // Like the other helpers, this registers only; the caller has to keep the returned handle
        // to find the sword again.
        return items.registerItem(name, props ->
            new Item(props.sword(tier, attackDamage, attackSpeed)));
    }

    /**
     * Quick helper to register an axe
     * @param items The item register
     * @param name The item name
     * @param tier The tool tier
     * @param attackDamage Attack damage
     * @param attackSpeed Attack speed (typically negative)
     * @return The registered item
     */
    public static DeferredItem<Item> registerAxe(
            DeferredRegister.Items items,
            String name,
            ToolMaterial tier,
            float attackDamage,
            float attackSpeed) {
        return items.registerItem(name, props ->
            new AxeItem(tier, attackDamage, attackSpeed, props));
    }
}
