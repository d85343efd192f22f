/*
 * Loads KNJ Lib and the example mod the way a host would, then prints what they registered and
 * spawns each variant. construct builds one mod bus and creates or subscribes the given classes on
 * it. register posts the registration events on that bus and returns the filled attribute and
 * placement events. main runs both and then reads the example mod's registries to print the entity
 * types, the items and the creative tab. Listeners exist only once construct has run, and the
 * registered suppliers are read only after register has posted the events. The tests call
 * construct and register directly, without main.
 */
package com.example.examplemod;

import com.ixbetra.knjlib.KNJLib;
import com.ixbetra.knjlib.KNJLibClient;
import com.ixbetra.knjlib.entity.ConfigurableZombieVariant;
import com.ixbetra.knjlib.entity.client.ZombieVariantRenderer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the host's part, as NeoForge would, to load KNJ Lib and the example mod, then spawns each
 * variant and, on the client, builds its renderer. The argument "server" runs a dedicated server.
 */
public final class ExampleLauncher {

    /**
     * The attribute and spawn placement events after the mods have filled them.
     */
    public record Registration(EntityAttributeCreationEvent attributes, RegisterSpawnPlacementsEvent placements) {
    }

    /**
     * All members are static, so the class is not instantiated.
     */
    private ExampleLauncher() {
    }

    /**
     * Builds the mod bus, constructs each {@code @Mod} class with it and registers each
     * {@code @EventBusSubscriber} class whose dists hold the running one.
     */
    public static IEventBus construct(Dist dist, Class<?>... classes) throws ReflectiveOperationException {
        // Each call builds a new bus, so a run or test starts with no listeners left over from an
        // earlier one.
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                // A mod class needs a public constructor taking exactly (IEventBus, ModContainer).
                // Otherwise getConstructor throws NoSuchMethodException, which leaves this method
                // as a ReflectiveOperationException. Each mod gets its own new ModContainer.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
            }
            // The mod check and the subscriber check are independent, so one class may be both
            // constructed and registered.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber whose dists don't include the running one is skipped. For example, a
            // class limited to CLIENT is not registered when dist is DEDICATED_SERVER, which
            // KNJLibTest relies on.
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                modBus.register(type);
            }
        }
        return modBus;
    }

    /**
     * Posts the registration events in the host's order: entity types, items, creative tabs, then
     * attributes and spawn placements, and on the client the client setup.
     */
    public static Registration register(IEventBus modBus, Dist dist) {
        // Listeners that read earlier registries depend on this order: spawn eggs are built for
        // entity types, and the tab lists items.
        modBus.post(new RegisterEvent(Registries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB));
        // post returns the event it was given, so the events as filled by the listeners go
        // straight into the record.
        Registration registration = new Registration(
                modBus.post(new EntityAttributeCreationEvent()), modBus.post(new RegisterSpawnPlacementsEvent()));
        // Only a CLIENT run posts client setup; a dedicated server never does.
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
        }
        return registration;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        // Any first argument other than "server", or no argument at all, selects CLIENT, which
        // also builds renderers below.
        Dist dist = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        // KNJLibClient is passed for both dists; construct decides from its annotation whether it
        // is subscribed.
        Registration registration = register(construct(dist, KNJLib.class, KNJLibClient.class, ExampleMod.class), dist);

        // The copy into a TreeMap makes variants print and spawn in name order, for example
        // ember_zombie before knight_zombie.
        Map<String, Supplier<EntityType<ConfigurableZombieVariant>>> types =
                new TreeMap<>(ExampleMod.ZOMBIES.getAllEntityTypes());
        System.out.println("Entity types:");
        types.values().forEach(supplier -> {
            EntityType<?> type = supplier.get();
            // The attribute map is keyed by the resolved entity type, so the supplier is resolved
            // first.
            AttributeSupplier attributes = registration.attributes().getAttributes().get(type);
            // placement shows whether a spawn placement was registered for the type. A variant
            // with spawn tier NONE, like ember_zombie, has none.
            System.out.printf("  %s %s %.2fx%.2f fireImmune=%s health=%.0f damage=%.0f armor=%.0f placement=%s%n",
                    type, type.getCategory(), type.getWidth(), type.getHeight(), type.fireImmune(),
                    attributes.getValue(Attributes.MAX_HEALTH), attributes.getValue(Attributes.ATTACK_DAMAGE),
                    attributes.getValue(Attributes.ARMOR), registration.placements().getPlacements().containsKey(type));
        });

        System.out.println("Items:");
        new TreeMap<>(ExampleMod.ITEMS.getAllItems()).forEach((name, item) -> {
            // Each item's kind comes from its properties.
            Item.Properties props = item.get().getProperties();
            // The kind is the first of these that applies: the spawn egg's entity type, then the
            // armor type, and otherwise the tool field as it stands.
            String kind = props.spawnEggType != null ? "spawn egg of " + props.spawnEggType
                    : props.armorType != null ? "armor " + props.armorType : props.tool;
            System.out.println("  " + ExampleMod.MODID + ":" + name + " (" + kind + ")");
        });

        CreativeModeTab tab = ExampleMod.TAB.get();
        // The contents are built here so that getDisplayItems below lists what the tab's generator
        // accepted.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("Creative tab " + tab.getDisplayName().translationKey() + ", icon "
                + nameOf(tab.getIconItem()) + ":");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + nameOf(stack)));

        // One level is shared by every spawned variant.
        Level level = new Level();
        types.forEach((name, supplier) -> {
            ConfigurableZombieVariant zombie = supplier.get().create(level);
            // The spawn event is posted on the global NeoForge bus, where ExampleMod's constructor
            // added the spawn control listener. A cancelled spawn prints one line and skips the
            // equipment and the renderer.
            if (NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(zombie)).isSpawnCancelled()) {
                System.out.println("Spawn of " + name + " cancelled");
                return;
            }
            StringBuilder equipment = new StringBuilder();
            // In this code an empty slot gives null, so only filled slots are printed.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (zombie.getItemBySlot(slot) != null) {
                    equipment.append(' ').append(slot).append('=').append(nameOf(zombie.getItemBySlot(slot)));
                }
            }
            System.out.println("Spawned " + name + " fireImmune=" + zombie.fireImmune() + " equipment:" + equipment);
            // Renderers are built only on the client. The texture comes from the mod id and the
            // texture name in the variant's definition.
            if (dist == Dist.CLIENT) {
                ZombieVariantRenderer renderer = new ZombieVariantRenderer(new EntityRendererProvider.Context(),
                        ExampleMod.MODID, zombie.getDefinition().getTextureName());
                System.out.println("  texture " + renderer.getTextureLocation(renderer.createRenderState()));
            }
        });
    }

    /**
     * Finds an item's registered name by scanning every item in ExampleMod.ITEMS and comparing
     * item identity. Each supplier is resolved on every call, and "?" is returned for an item that
     * isn't in that registry.
     */
    private static String nameOf(ItemStack stack) {
        return ExampleMod.ITEMS.getAllItems().entrySet().stream()
                .filter(entry -> entry.getValue().get() == stack.getItem())
                .map(Map.Entry::getKey).findFirst().orElse("?");
    }
}
