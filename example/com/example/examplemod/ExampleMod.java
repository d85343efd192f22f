/*
 * Declares the example content as static fields that KNJ Lib registries fill in declaration order.
 * These are a sword and an armor set of one material, two zombie variants, a creative tab and a
 * spawn config entry for the knight. ZOMBIES reads MYIUM_SWORD and MYIUM_ARMOR, and the tab reads
 * ZOMBIES' eggs, so each field must stay below the ones it uses. The constructor runs with the
 * host's mod bus, joins each register to it and hooks the knight's config into the global spawn
 * event.
 */
package com.example.examplemod;

import com.ixbetra.knjlib.config.SpawnConfigBuilder;
import com.ixbetra.knjlib.config.SpawnConfigEntry;
import com.ixbetra.knjlib.config.SpawnConfigManager;
import com.ixbetra.knjlib.entity.ZombieVariantDefinition;
import com.ixbetra.knjlib.entity.ZombieVariantRegistry;
import com.ixbetra.knjlib.event.SpawnControlHandler;
import com.ixbetra.knjlib.item.ItemRegistry;
import com.ixbetra.knjlib.registry.ArmorMaterialBuilder;
import com.ixbetra.knjlib.registry.CreativeTabHelper;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * An example mod that uses KNJ Lib the way its Javadoc shows: items, armor, two zombie variants with
 * spawn eggs, a creative tab and spawn control.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "examplemod";

    public static final ItemRegistry ITEMS = new ItemRegistry(MODID);
    /**
     * Diamond tier for the material, with an equipment asset key created by the item registry
     * under the name "myium".
     */
    public static final ArmorMaterial MYIUM = new ArmorMaterialBuilder()
            .diamondTier()
            .equipmentAsset(ITEMS.createEquipmentAssetKey("myium"))
            .build();
    public static final DeferredItem<Item> MYIUM_SWORD =
            ITEMS.registerSword("myium_sword", new ToolMaterial(500, 7.0f, 2.5f, 12), 3.0f, -2.4f);
    /**
     * ZOMBIES passes elements 0 to 3 to fullArmor in that order, so the set must hold at least
     * four pieces.
     */
    public static final DeferredItem<Item>[] MYIUM_ARMOR = ITEMS.registerArmorSet("myium", MYIUM);

    /**
     * The knight holds the sword and wears the full set. The ember is fire immune and, with tier
     * NONE, gets no spawn placement.
     */
    public static final ZombieVariantRegistry ZOMBIES = new ZombieVariantRegistry(MODID)
            .register(ZombieVariantDefinition.builder("knight_zombie")
                    .health(40).damage(6).armor(8)
                    .heldItem(MYIUM_SWORD)
                    .fullArmor(MYIUM_ARMOR[0], MYIUM_ARMOR[1], MYIUM_ARMOR[2], MYIUM_ARMOR[3])
                    .build())
            .register(ZombieVariantDefinition.builder("ember_zombie")
                    .fireImmune()
                    .spawnTier(ZombieVariantDefinition.SpawnTier.NONE)
                    .build());

    public static final DeferredRegister<CreativeModeTab> TABS = CreativeTabHelper.createTabRegister(MODID);
    /**
     * The generator finds the eggs by the names registerSpawnEggsFor gives them,
     * "<variant>_spawn_egg". Its suppliers are resolved only when the tab's contents are built.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CreativeTabHelper.registerTab(
            TABS, "example_tab", "itemGroup." + MODID,
            () -> new ItemStack(MYIUM_SWORD.get()),
            (params, output) -> {
                output.accept(MYIUM_SWORD.get());
                for (DeferredItem<Item> piece : MYIUM_ARMOR) {
                    output.accept(piece.get());
                }
                output.accept(ITEMS.getItem("knight_zombie_spawn_egg").get());
                output.accept(ITEMS.getItem("ember_zombie_spawn_egg").get());
            });

    /**
     * Entries must be defined on this builder before SPEC is built from it below.
     */
    private static final ModConfigSpec.Builder CONFIG = new ModConfigSpec.Builder();
    public static final SpawnConfigEntry KNIGHT_SPAWN = new SpawnConfigBuilder(CONFIG, "knightZombie", "Knight Zombie")
            .defaultWeight(SpawnConfigBuilder.SpawnWeight.UNCOMMON)
            .build();
    /**
     * SPEC is built from the builder after KNIGHT_SPAWN above has added its values to it.
     */
    public static final ModConfigSpec SPEC = CONFIG.build();
    public static final SpawnConfigManager SPAWNS = new SpawnConfigManager();

    public ExampleMod(IEventBus modEventBus, ModContainer modContainer) {
        ZOMBIES.init(modEventBus);
        // Eggs are added before the item register is joined to the bus.
        ITEMS.registerSpawnEggsFor(ZOMBIES);
        ITEMS.init(modEventBus);
        TABS.register(modEventBus);

        // A supplier is passed rather than a resolved type, because the type isn't registered
        // during construction. SpawnConfigTest shows the manager accepting such suppliers.
        SPAWNS.registerEntity(ZOMBIES.getEntityType("knight_zombie"), KNIGHT_SPAWN);
        // The listener goes on the global NeoForge bus, not the mod bus, because
        // FinalizeSpawnEvent is posted there, as ExampleLauncher does.
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, event -> SpawnControlHandler.handleSpawn(event, SPAWNS));
    }
}
