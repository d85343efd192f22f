/*
 * Holds the fixed settings for one zombie variant: its stats, hitbox size, spawn tier and starting
 * equipment. A Builder starts from set defaults, and each setter overwrites one value and returns
 * the same builder for chaining. build() then copies the builder's current values into a new
 * definition, whose fields cannot be reassigned. The constructor uses the variant name as the
 * texture name when none was set, and it copies the equipment list, so calls made on the builder
 * afterwards leave an already-built definition alone.
 */
package com.ixbetra.knjlib.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Defines a simple zombie variant with basic stats and spawn configuration.
 * Use ZombieVariantDefinition.builder() for easy construction.
 */
public class ZombieVariantDefinition {

    private final String name;
    private final String textureName;
    private final double maxHealth;
    private final double attackDamage;
    private final double movementSpeed;
    private final double armor;
    private final double knockbackResistance;
    private final boolean fireImmune;
    private final float width;
    private final float height;
    private final SpawnTier spawnTier;
    /**
     * Entries stay in the order they were added, and a slot may appear more than once, since
     * equipment() never checks for duplicates.
     */
    private final List<EquipmentEntry> equipment;

    /**
     * Each tier carries an integer weight from 10 down to 0, which getWeight() exposes; nothing in
     * this class reads it.
     */
    public enum SpawnTier {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1),
        NONE(0); // No natural spawning

        private final int weight;

        SpawnTier(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }
    }

    public enum EquipmentSlot {
        MAINHAND,
        OFFHAND,
        HEAD,
        CHEST,
        LEGS,
        FEET
    }

    /**
     * Holds a Supplier rather than an Item, so the item is only obtained when a caller invokes
     * get(), not when the definition is built.
     */
    public static class EquipmentEntry {
        private final EquipmentSlot slot;
        private final Supplier<? extends Item> item;

        public EquipmentEntry(EquipmentSlot slot, Supplier<? extends Item> item) {
            this.slot = slot;
            this.item = item;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }

        public Supplier<? extends Item> getItem() {
            return item;
        }
    }

    private ZombieVariantDefinition(Builder builder) {
        this.name = builder.name;
        // A null texture name falls back to the variant name: for example, builder("zombie_tank")
        // with no texture() call gives the texture name "zombie_tank".
        this.textureName = builder.textureName != null ? builder.textureName : builder.name;
        this.maxHealth = builder.maxHealth;
        this.attackDamage = builder.attackDamage;
        this.movementSpeed = builder.movementSpeed;
        this.armor = builder.armor;
        this.knockbackResistance = builder.knockbackResistance;
        this.fireImmune = builder.fireImmune;
        this.width = builder.width;
        this.height = builder.height;
        this.spawnTier = builder.spawnTier;
        // Copies the builder's list, so equipment() calls made on the same builder after build()
        // do not reach this definition.
        this.equipment = new ArrayList<>(builder.equipment);
    }

    public String getName() {
        return name;
    }

    public String getTextureName() {
        return textureName;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public double getAttackDamage() {
        return attackDamage;
    }

    public double getMovementSpeed() {
        return movementSpeed;
    }

    public double getArmor() {
        return armor;
    }

    public double getKnockbackResistance() {
        return knockbackResistance;
    }

    public boolean isFireImmune() {
        return fireImmune;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SpawnTier getSpawnTier() {
        return spawnTier;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes entries changes this
     * definition.
     */
    public List<EquipmentEntry> getEquipment() {
        return equipment;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    /**
     * A builder can be reused, because build() may be called more than once and each call makes a
     * separate definition from the current values.
     */
    public static class Builder {
        private final String name;
        private String textureName;
        private double maxHealth = 20.0;
        private double attackDamage = 3.0;
        private double movementSpeed = 0.23;
        private double armor = 0.0;
        private double knockbackResistance = 0.0;
        private boolean fireImmune = false;
        private float width = 0.6f;
        private float height = 1.95f;
        private SpawnTier spawnTier = SpawnTier.COMMON;
        private final List<EquipmentEntry> equipment = new ArrayList<>();

        /**
         * The name is the only required value, and it is not checked here for null or emptiness.
         */
        private Builder(String name) {
            this.name = name;
        }

        public Builder texture(String textureName) {
            this.textureName = textureName;
            return this;
        }

        public Builder health(double health) {
            this.maxHealth = health;
            return this;
        }

        public Builder damage(double damage) {
            this.attackDamage = damage;
            return this;
        }

        public Builder speed(double speed) {
            this.movementSpeed = speed;
            return this;
        }

        public Builder armor(double armor) {
            this.armor = armor;
            return this;
        }

        public Builder knockbackResistance(double resistance) {
            this.knockbackResistance = resistance;
            return this;
        }

        public Builder fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /**
         * Unlike the no-argument form, this overload can also turn immunity back off.
         */
        public Builder fireImmune(boolean immune) {
            this.fireImmune = immune;
            return this;
        }

        /**
         * Both dimensions are set together, and no check rejects zero or negative values.
         */
        public Builder size(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder spawnTier(SpawnTier tier) {
            this.spawnTier = tier;
            return this;
        }

        /**
         * Appends rather than replaces, so calling helmet() twice leaves two HEAD entries.
         */
        public Builder equipment(EquipmentSlot slot, Supplier<? extends Item> item) {
            this.equipment.add(new EquipmentEntry(slot, item));
            return this;
        }

        public Builder heldItem(Supplier<? extends Item> item) {
            return equipment(EquipmentSlot.MAINHAND, item);
        }

        public Builder helmet(Supplier<? extends Item> item) {
            return equipment(EquipmentSlot.HEAD, item);
        }

        public Builder chestplate(Supplier<? extends Item> item) {
            return equipment(EquipmentSlot.CHEST, item);
        }

        public Builder leggings(Supplier<? extends Item> item) {
            return equipment(EquipmentSlot.LEGS, item);
        }

        public Builder boots(Supplier<? extends Item> item) {
            return equipment(EquipmentSlot.FEET, item);
        }

        /**
         * Adds four entries in HEAD, CHEST, LEGS, FEET order, after any that were already added.
         */
        public Builder fullArmor(Supplier<? extends Item> helmet,
                                  Supplier<? extends Item> chestplate,
                                  Supplier<? extends Item> leggings,
                                  Supplier<? extends Item> boots) {
            return helmet(helmet).chestplate(chestplate).leggings(leggings).boots(boots);
        }

        public ZombieVariantDefinition build() {
            return new ZombieVariantDefinition(this);
        }
    }
}
