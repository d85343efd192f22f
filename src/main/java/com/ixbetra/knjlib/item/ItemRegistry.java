package com.ixbetra.knjlib.item;

import com.ixbetra.knjlib.entity.ZombieVariantRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Generic item registry helper for mods
 * Usage:
 *   ItemRegistry items = new ItemRegistry("mymod");
 *   DeferredItem<Item> swordItem = items.registerSword("myium_sword", MyItemTiers.MYIUM, 5.0f, -2.4f);
 *   items.init(eventBus);
 *
 *   // Register spawn eggs for all zombie variants
 *   items.registerSpawnEggsFor(zombieRegistry);
 */
public class ItemRegistry {
    /**
     * Every register method records the name in registeredItems and in registrationOrder, in that
     * order. Reusing a name replaces the map entry, but the list keeps both copies.
     */
    private final String modId;
    private final DeferredRegister.Items items;
    private final Map<String, DeferredItem<Item>> registeredItems = new HashMap<>();
    /**
     * Keeps call order, which the HashMap does not.
     */
    private final List<String> registrationOrder = new ArrayList<>();

    // Resource key for equipment assets
    private static final ResourceKey<? extends Registry<EquipmentAsset>> EQUIPMENT_ASSET_ROOT =
        ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));

    public ItemRegistry(String modId) {
        this.modId = modId;
        this.items = DeferredRegister.createItems(modId);
    }

    /**
     * Get the mod ID this registry is for
     */
    public String getModId() {
        return modId;
    }

    /**
     * Create a resource key for an equipment asset
     * @param name The asset name (e.g., "myium")
     * @return The equipment asset key
     */
    public ResourceKey<EquipmentAsset> createEquipmentAssetKey(String name) {
        // The key sits in the "minecraft:equipment_asset" registry but carries this mod's
        // namespace. For example, modId "mymod" and name "myium" give mymod:myium.
        return ResourceKey.create(EQUIPMENT_ASSET_ROOT, Identifier.fromNamespaceAndPath(modId, name));
    }

    // ===== Basic Items =====

    /**
     * Register a simple item with default properties
     */
    public DeferredItem<Item> registerSimpleItem(String name) {
        DeferredItem<Item> item = items.registerSimpleItem(name);
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    // ===== Weapons =====

    /**
     * Register a sword weapon
     */
    public DeferredItem<Item> registerSword(String name, ToolMaterial tier, float damage, float speed) {
        // The factory lambda runs only when the deferred register fires, so the Item is built
        // then. The tier and the numbers are captured now.
        DeferredItem<Item> item = items.registerItem(name, props ->
            new Item(props.sword(tier, damage, speed))
        );
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    /**
     * Register an axe weapon
     */
    public DeferredItem<Item> registerAxe(String name, ToolMaterial tier, float damage, float speed) {
        DeferredItem<Item> item = items.registerItem(name, props ->
            new AxeItem(tier, damage, speed, props)
        );
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    /**
     * Register a pickaxe tool
     */
    public DeferredItem<Item> registerPickaxe(String name, ToolMaterial tier, float damage, float speed) {
        DeferredItem<Item> item = items.registerItem(name, props ->
            new Item(props.pickaxe(tier, damage, speed))
        );
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    // ===== Armor =====

    /**
     * Register a single armor piece
     */
    public DeferredItem<Item> registerArmorPiece(String name, ArmorMaterial material, ArmorType type) {
        DeferredItem<Item> item = items.registerItem(name, props ->
            new Item(props.humanoidArmor(material, type))
        );
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    /**
     * Register a complete armor set (helmet, chestplate, leggings, boots)
     * @return Array of 4 items in order: [helmet, chestplate, leggings, boots]
     */
    @SuppressWarnings("unchecked")
    public DeferredItem<Item>[] registerArmorSet(String setName, ArmorMaterial material) {
        // Java cannot create a generic array, so a raw array is made, which is why the unchecked
        // warning is suppressed. Index order is fixed: 0 helmet, 1 chestplate, 2 leggings, 3
        // boots. Set name "myium" gives myium_helmet through myium_boots.
        DeferredItem<Item>[] armor = new DeferredItem[4];
        armor[0] = registerArmorPiece(setName + "_helmet", material, ArmorType.HELMET);
        armor[1] = registerArmorPiece(setName + "_chestplate", material, ArmorType.CHESTPLATE);
        armor[2] = registerArmorPiece(setName + "_leggings", material, ArmorType.LEGGINGS);
        armor[3] = registerArmorPiece(setName + "_boots", material, ArmorType.BOOTS);
        return armor;
    }

    // ===== Spawn Eggs =====

    /**
     * Register a spawn egg for an entity type
     */
    public DeferredItem<Item> registerSpawnEgg(String name, Supplier<? extends EntityType<?>> entityType) {
        // entityType.get() runs inside the item factory, so the entity type only has to be
        // resolvable when items are registered, not when this method is called.
        DeferredItem<Item> item = items.registerItem(name, props ->
            new SpawnEggItem(props.spawnEgg(entityType.get()))
        );
        registeredItems.put(name, item);
        registrationOrder.add(name);
        return item;
    }

    /**
     * Register spawn eggs for all zombie variants in the registry
     * Automatically creates spawn egg items for all registered entities
     */
    public void registerSpawnEggsFor(ZombieVariantRegistry zombieRegistry) {
        // Each egg is named after its variant with "_spawn_egg" appended, so "frost_zombie" gives
        // "frost_zombie_spawn_egg". Like every register call, this has to happen before the
        // deferred register fires.
        zombieRegistry.getAllEntityTypes().forEach((name, entityType) -> {
            String eggName = name + "_spawn_egg";
            registerSpawnEgg(eggName, entityType);
        });
    }

    // ===== Utility Methods =====

    /**
     * Initialize the registry with the mod event bus
     * Must be called during mod construction
     */
    public void init(IEventBus eventBus) {
        // Subscribes the deferred register to the mod bus. Items added to it later than its
        // registration event are not registered.
        items.register(eventBus);
    }

    /**
     * Get a registered item by name
     */
    public DeferredItem<Item> getItem(String name) {
        // Returns null for a name never registered through this class.
        return registeredItems.get(name);
    }

    /**
     * Get all registered items
     */
    public Map<String, DeferredItem<Item>> getAllItems() {
        // Returns a copy, so changes to it don't affect this registry. Its iteration order is not
        // registration order.
        return new HashMap<>(registeredItems);
    }

    /**
     * Get the underlying DeferredRegister (for advanced use cases)
     */
    public DeferredRegister.Items getItemRegister() {
        // Items registered directly on this register bypass registeredItems, so getItem and
        // getAllItems won't see them.
        return items;
    }
}
