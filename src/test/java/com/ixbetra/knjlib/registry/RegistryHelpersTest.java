/*
 * Exercises the static registration helpers, which write onto a DeferredRegister the caller owns.
 * They cover entity types, spawn eggs, armor pieces and sets, tools, the ArmorMaterialBuilder
 * presets and setters, and creative tabs. Each test first declares its entries, then attaches the
 * registers to the shared mod bus and calls ExampleLauncher.register, and only then reads the
 * holders. Keys made by the different helpers, and by ItemRegistry, are checked to be equal.
 */
package com.ixbetra.knjlib.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.ExampleLauncher;
import com.ixbetra.knjlib.item.ItemRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

class RegistryHelpersTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own bus and
     * registers from different tests never meet.
     */
    private final IEventBus modBus = BusBuilder.builder().build();

    @Test
    void entityHelpersRegisterOnTheCallersRegister() {
        // The register is created here and handed to every helper, so all four types land on it
        // and are read only after register.register(modBus).
        DeferredRegister<EntityType<?>> register = EntityRegistryHelper.createEntityRegister("mymod");
        // With no size given, the type is 0.6 wide by 1.95 tall, in the MONSTER category, and not
        // fire immune, as the assertions below fix.
        Supplier<EntityType<Zombie>> plain = EntityRegistryHelper.registerZombieVariant(register, "mymod", "plain", Zombie::new);
        // The two trailing floats are width, then height: 1.2 and 3.0 come back from getWidth and
        // getHeight in that order.
        Supplier<EntityType<Zombie>> big = EntityRegistryHelper.registerZombieVariant(register, "mymod", "big", Zombie::new, 1.2f, 3.0f);
        // Has the same default size as the plain variant, but the type reports fireImmune true.
        Supplier<EntityType<Zombie>> hot = EntityRegistryHelper.registerFireImmuneZombieVariant(register, "mymod", "hot", Zombie::new);
        // Takes an explicit size and gives the type the CREATURE category instead of MONSTER.
        Supplier<EntityType<Zombie>> pet = EntityRegistryHelper.registerCreature(register, "mymod", "pet", Zombie::new, 0.5f, 0.6f);
        register.register(modBus);
        ExampleLauncher.register(modBus, Dist.CLIENT);

        assertEquals("mymod:plain", EntityRegistryHelper.createKey("mymod", "plain").location().toString());
        // createKey returns a key equal to the one the registered type carries, so a caller can
        // build it without the holder.
        assertEquals(EntityRegistryHelper.createKey("mymod", "plain"), plain.get().getKey());
        assertEquals(List.of(0.6f, 1.95f, MobCategory.MONSTER, false),
                List.of(plain.get().getWidth(), plain.get().getHeight(), plain.get().getCategory(), plain.get().fireImmune()));
        assertEquals(List.of(1.2f, 3.0f), List.of(big.get().getWidth(), big.get().getHeight()));
        assertEquals(List.of(0.6f, 1.95f, true), List.of(hot.get().getWidth(), hot.get().getHeight(), hot.get().fireImmune()));
        assertEquals(List.of(0.5f, 0.6f, MobCategory.CREATURE), List.of(pet.get().getWidth(), pet.get().getHeight(), pet.get().getCategory()));
    }

    @Test
    void itemHelpersRegisterOnTheCallersItems() {
        // Items and entities use separate registers. The entity register is attached to the bus
        // before the item register.
        DeferredRegister.Items items = DeferredRegister.createItems("mymod");
        DeferredRegister<EntityType<?>> entities = EntityRegistryHelper.createEntityRegister("mymod");
        Supplier<EntityType<Zombie>> ghoul = EntityRegistryHelper.registerZombieVariant(entities, "mymod", "ghoul", Zombie::new);
        ToolMaterial tier = new ToolMaterial(250, 6.0f, 2.0f, 14);
        ArmorMaterial material = new ArmorMaterialBuilder()
                .equipmentAsset(RegistryHelper.createEquipmentAssetKey("mymod", "myium")).build();

        // The egg is given the supplier itself, and later holds the very type that supplier
        // yields, as assertSame checks.
        DeferredItem<Item> egg = RegistryHelper.registerSpawnEgg(items, "ghoul_spawn_egg", ghoul);
        DeferredItem<Item>[] set = RegistryHelper.registerArmorSet(items, "myium", material);
        // The slot is passed explicitly, so a single piece can have a name outside the set's
        // prefix_slot pattern.
        DeferredItem<Item> cap = RegistryHelper.registerArmorPiece(items, "myium_cap", material, ArmorType.HELMET);
        DeferredItem<Item> sword = RegistryHelper.registerSword(items, "myium_sword", tier, 5.0f, -2.4f);
        DeferredItem<Item> axe = RegistryHelper.registerAxe(items, "myium_axe", tier, 7.0f, -3.0f);
        entities.register(modBus);
        items.register(modBus);
        ExampleLauncher.register(modBus, Dist.CLIENT);

        assertTrue(egg.get() instanceof SpawnEggItem);
        assertSame(ghoul.get(), egg.get().getProperties().spawnEggType);
        assertEquals(List.of("mymod:myium_helmet", "mymod:myium_chestplate", "mymod:myium_leggings", "mymod:myium_boots"),
                Arrays.stream(set).map(item -> item.getKey().location().toString()).toList());
        assertEquals(List.of(ArmorType.HELMET, ArmorType.CHESTPLATE, ArmorType.LEGGINGS, ArmorType.BOOTS),
                Arrays.stream(set).map(item -> item.get().getProperties().armorType).toList());
        assertEquals(ArmorType.HELMET, cap.get().getProperties().armorType);
        assertEquals(List.of("sword", 5.0f, -2.4f), List.of(sword.get().getProperties().tool,
                sword.get().getProperties().attackDamage, sword.get().getProperties().attackSpeed));
        assertInstanceOf(AxeItem.class, axe.get(), "an axe strips logs only as an AxeItem");
        assertEquals("axe", axe.get().getProperties().tool);

        // Both key helpers agree with their counterparts, compared with equals on the key records.
        assertEquals(EntityRegistryHelper.createKey("mymod", "ghoul"), RegistryHelper.createEntityKey("mymod", "ghoul"));
        assertEquals(new ItemRegistry("mymod").createEquipmentAssetKey("myium"),
                RegistryHelper.createEquipmentAssetKey("mymod", "myium"));
    }

    @Test
    void armorMaterialCarriesPresetsAndSetters() {
        ResourceKey<EquipmentAsset> asset =
                RegistryHelper.createEquipmentAssetKey("mymod", "myium");
        // The preset fills every field except the asset, which has to be set before build.
        ArmorMaterial netherite = new ArmorMaterialBuilder().netheriteTier().equipmentAsset(asset).build();
        // The game multiplies the base durability per slot (helmet x11), so 37 makes a 407 helmet.
        assertEquals(37, netherite.durability());
        // Defense has one entry per ArmorType, including BODY.
        assertEquals(Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3,
                ArmorType.BODY, 5), netherite.defense());
        assertEquals(15, netherite.enchantmentValue());
        assertSame(SoundEvents.ARMOR_EQUIP_NETHERITE, netherite.equipSound());
        assertEquals(3.0f, netherite.toughness());
        assertEquals(0.1f, netherite.knockbackResistance());
        assertSame(ItemTags.REPAIRS_NETHERITE_ARMOR, netherite.repairIngredient());
        assertSame(asset, netherite.assetId());

        // Only four fields are compared for these presets. Toughness, knockback resistance and
        // defense are checked only for netherite and the custom material.
        assertEquals(List.of(15, 9, SoundEvents.ARMOR_EQUIP_IRON, ItemTags.REPAIRS_IRON_ARMOR),
                materialOf(new ArmorMaterialBuilder().ironTier(), asset));
        assertEquals(List.of(33, 10, SoundEvents.ARMOR_EQUIP_DIAMOND, ItemTags.REPAIRS_DIAMOND_ARMOR),
                materialOf(new ArmorMaterialBuilder().diamondTier(), asset));
        assertEquals(List.of(7, 25, SoundEvents.ARMOR_EQUIP_GOLD, ItemTags.REPAIRS_GOLD_ARMOR),
                materialOf(new ArmorMaterialBuilder().goldTier(), asset));

        // Every setter is chained on a bare builder with no preset, so each value comes from these
        // calls.
        ArmorMaterial custom = new ArmorMaterialBuilder().durability(50).defense(1, 2, 3, 4, 11).enchantability(30)
                .equipSound(SoundEvents.ARMOR_EQUIP_GOLD).toughness(1.5f).knockbackResistance(0.2f)
                .repairTag(ItemTags.REPAIRS_GOLD_ARMOR).equipmentAsset(asset).build();
        assertEquals(List.of(50, 30, SoundEvents.ARMOR_EQUIP_GOLD, ItemTags.REPAIRS_GOLD_ARMOR), materialOf(custom));
        // defense takes its five values in ArmorType declaration order. Mapping values() through
        // the resulting map reads them back as 1, 2, 3, 4, 11, with BODY last.
        assertEquals(List.of(1, 2, 3, 4, 11), Arrays.stream(ArmorType.values()).map(custom.defense()::get).toList());
        assertEquals(List.of(1.5f, 0.2f), List.of(custom.toughness(), custom.knockbackResistance()));

        // A preset on its own is not enough: building without equipmentAsset throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ArmorMaterialBuilder().ironTier().build());
    }

    /**
     * Sets the asset on a preset builder, builds it, and compares the same four fields as the
     * one-argument overload.
     */
    private static List<Object> materialOf(ArmorMaterialBuilder builder,
                                           ResourceKey<EquipmentAsset> asset) {
        return materialOf(builder.equipmentAsset(asset).build());
    }

    private static List<Object> materialOf(ArmorMaterial material) {
        // List.of rejects null elements, so each of these four getters must return non-null for
        // the comparison to run.
        return List.of(material.durability(), material.enchantmentValue(), material.equipSound(), material.repairIngredient());
    }

    @Test
    void creativeTabsShowTheirIconTitleItemsAndPlace() {
        // Plain items built directly and never registered, so the tabs can hold them and be
        // checked by identity.
        Item ruby = new Item(new Item.Properties());
        Item sapphire = new Item(new Item.Properties());
        DeferredRegister<CreativeModeTab> tabs = CreativeTabHelper.createTabRegister("mymod");
        // The generator adds sapphire before ruby, and getDisplayItems keeps that order.
        DeferredHolder<CreativeModeTab, CreativeModeTab> gems = CreativeTabHelper.registerTab(tabs, "gems", "itemGroup.mymod.gems",
                () -> new ItemStack(ruby), (params, output) -> {
                    output.accept(sapphire);
                    output.accept(ruby);
                });
        // Built by hand from the CREATIVE_MODE_TAB registry key and the tab name, and expected to
        // equal the key the helper gives the gems holder.
        ResourceKey<CreativeModeTab> gemsKey =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("mymod", "gems"));
        // Takes the key of the tab to follow, which becomes the new tab's only getTabsBefore
        // entry. Gems was registered with registerTab and lists none.
        DeferredHolder<CreativeModeTab, CreativeModeTab> more = CreativeTabHelper.registerTabAfter(tabs, "more",
                "itemGroup.mymod.more", () -> new ItemStack(sapphire), gemsKey, (params, output) -> output.accept(ruby));
        tabs.register(modBus);
        ExampleLauncher.register(modBus, Dist.CLIENT);

        CreativeModeTab tab = gems.get();
        // Display items are read only after buildContents, which runs the generator given above.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertSame(ruby, tab.getIconItem().getItem());
        assertEquals(Component.translatable("itemGroup.mymod.gems"), tab.getDisplayName());
        assertEquals(List.of(sapphire, ruby), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertTrue(tab.getTabsBefore().isEmpty());
        assertEquals(gemsKey, gems.getKey());
        assertEquals(List.of(gemsKey), more.get().getTabsBefore());
    }
}
