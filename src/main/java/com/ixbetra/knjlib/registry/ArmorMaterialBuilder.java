/*
 * Collects armor stats in mutable fields that start at iron-like values, lets callers change them
 * with chained setters or a tier preset, and turns them into an ArmorMaterial in build(). Each
 * setter writes one or more fields and returns this same builder, so calls chain and a later call
 * overwrites an earlier one. The presets never set the equipment asset key, and build() refuses to
 * run without it. A usual chain is therefore a preset, then equipmentAsset(...), then build().
 */
package com.ixbetra.knjlib.registry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;

/**
 * Generic armor material builder
 * Provides a fluent API for creating armor materials
 */
public class ArmorMaterialBuilder {
    private int durability = 15;
    private int helmetDefense = 2;
    private int chestplateDefense = 6;
    private int leggingsDefense = 5;
    private int bootsDefense = 2;
    /**
     * Only the five-argument defense overload changes this value, and the presets call the
     * four-argument one. It stays at 5 unless the caller sets it explicitly.
     */
    private int bodyDefense = 5;
    private int enchantability = 9;
    private Holder<SoundEvent> equipSound = SoundEvents.ARMOR_EQUIP_IRON;
    private float toughness = 0.0f;
    private float knockbackResistance = 0.0f;
    private TagKey<Item> repairTag = ItemTags.REPAIRS_IRON_ARMOR;
    /**
     * This field has no default and starts as null. build() throws until equipmentAsset(...) has
     * set it.
     */
    private ResourceKey<EquipmentAsset> equipmentAsset;

    // ===== Builder Methods =====

    public ArmorMaterialBuilder durability(int durability) {
        this.durability = durability;
        return this;
    }

    public ArmorMaterialBuilder defense(int helmet, int chestplate, int leggings, int boots) {
        this.helmetDefense = helmet;
        this.chestplateDefense = chestplate;
        this.leggingsDefense = leggings;
        this.bootsDefense = boots;
        return this;
    }

    public ArmorMaterialBuilder defense(int helmet, int chestplate, int leggings, int boots, int body) {
        // Hands the four humanoid slots to the other overload so that both overloads assign them
        // the same way, and only then sets the body value.
        defense(helmet, chestplate, leggings, boots);
        this.bodyDefense = body;
        return this;
    }

    public ArmorMaterialBuilder enchantability(int enchantability) {
        this.enchantability = enchantability;
        return this;
    }

    public ArmorMaterialBuilder equipSound(Holder<SoundEvent> sound) {
        this.equipSound = sound;
        return this;
    }

    public ArmorMaterialBuilder toughness(float toughness) {
        this.toughness = toughness;
        return this;
    }

    public ArmorMaterialBuilder knockbackResistance(float resistance) {
        this.knockbackResistance = resistance;
        return this;
    }

    public ArmorMaterialBuilder repairTag(TagKey<Item> tag) {
        this.repairTag = tag;
        return this;
    }

    public ArmorMaterialBuilder equipmentAsset(ResourceKey<EquipmentAsset> asset) {
        this.equipmentAsset = asset;
        return this;
    }

    // ===== Preset Materials =====

    /**
     * Iron-tier armor preset
     */
    public ArmorMaterialBuilder ironTier() {
        // Each preset overwrites only the fields it lists. Knockback resistance and body defense
        // keep whatever they held before. For example, calling netheriteTier() and then ironTier()
        // leaves knockback resistance at 0.1.
        return durability(15)
            .defense(2, 6, 5, 2)
            .enchantability(9)
            .equipSound(SoundEvents.ARMOR_EQUIP_IRON)
            .toughness(0.0f)
            .repairTag(ItemTags.REPAIRS_IRON_ARMOR);
    }

    /**
     * Diamond-tier armor preset
     */
    public ArmorMaterialBuilder diamondTier() {
        return durability(33)
            .defense(3, 8, 6, 3)
            .enchantability(10)
            .equipSound(SoundEvents.ARMOR_EQUIP_DIAMOND)
            .toughness(2.0f)
            .repairTag(ItemTags.REPAIRS_DIAMOND_ARMOR);
    }

    /**
     * Gold-tier armor preset
     */
    public ArmorMaterialBuilder goldTier() {
        return durability(7)
            .defense(2, 5, 3, 1)
            .enchantability(25)
            .equipSound(SoundEvents.ARMOR_EQUIP_GOLD)
            .toughness(0.0f)
            .repairTag(ItemTags.REPAIRS_GOLD_ARMOR);
    }

    /**
     * Netherite-tier armor preset
     */
    public ArmorMaterialBuilder netheriteTier() {
        return durability(37)
            .defense(3, 8, 6, 3)
            .enchantability(15)
            .equipSound(SoundEvents.ARMOR_EQUIP_NETHERITE)
            .toughness(3.0f)
            .knockbackResistance(0.1f)
            .repairTag(ItemTags.REPAIRS_NETHERITE_ARMOR);
    }

    /**
     * Build the ArmorMaterial
     */
    public ArmorMaterial build() {
        // This check runs before the material is made, so a missing key fails here with a message
        // instead of producing a material that has no asset.
        if (equipmentAsset == null) {
            throw new IllegalStateException("Equipment asset key must be set");
        }

        return new ArmorMaterial(
            durability,
            Util.make(new EnumMap<>(ArmorType.class), map -> {
                // The lambda fills an EnumMap that is created anew on every build() call, so
                // materials built from one builder do not share a defense map. All five ArmorType
                // slots are filled. After ironTier() with no other changes, the map holds helmet
                // 2, chestplate 6, leggings 5, boots 2 and body 5.
                map.put(ArmorType.HELMET, helmetDefense);
                map.put(ArmorType.CHESTPLATE, chestplateDefense);
                map.put(ArmorType.LEGGINGS, leggingsDefense);
                map.put(ArmorType.BOOTS, bootsDefense);
                map.put(ArmorType.BODY, bodyDefense);
            }),
            enchantability,
            equipSound,
            toughness,
            knockbackResistance,
            repairTag,
            equipmentAsset
        );
    }
}
