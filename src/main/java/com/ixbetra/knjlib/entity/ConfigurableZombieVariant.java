/*
 * Zombie variant whose gear and fire immunity come from the ZombieVariantDefinition passed to the
 * constructor. The constructor puts a fresh one-item stack in each listed slot, translating the
 * definition's slot enum to the game's. A null definition adds no gear and gives no fire immunity.
 */
package com.ixbetra.knjlib.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ConfigurableZombieVariant extends BaseZombieVariant {

    private final ZombieVariantDefinition definition;

    public ConfigurableZombieVariant(EntityType<? extends ConfigurableZombieVariant> entityType,
                                      Level level, ZombieVariantDefinition definition) {
        super(entityType, level);
        this.definition = definition;

        if (definition != null) {
            for (var entry : definition.getEquipment()) {
                EquipmentSlot mcSlot = convertSlot(entry.getSlot());
                // The item supplier is resolved here, once per constructed entity. A later entry
                // for the same slot overwrites an earlier one.
                setItemSlot(mcSlot, new ItemStack(entry.getItem().get()));
            }
        }
    }

    private static EquipmentSlot convertSlot(ZombieVariantDefinition.EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> EquipmentSlot.MAINHAND;
            case OFFHAND -> EquipmentSlot.OFFHAND;
            case HEAD -> EquipmentSlot.HEAD;
            case CHEST -> EquipmentSlot.CHEST;
            case LEGS -> EquipmentSlot.LEGS;
            case FEET -> EquipmentSlot.FEET;
        };
    }

    @Override
    protected boolean isFireProof() {
        // A null definition counts as not fire proof, which also makes BaseZombieVariant treat the
        // entity as sun sensitive.
        return definition != null && definition.isFireImmune();
    }

    public ZombieVariantDefinition getDefinition() {
        return definition;
    }
}
