// Stand-in for the host's type.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> REPAIRS_IRON_ARMOR = bind("repairs_iron_armor");
    public static final TagKey<Item> REPAIRS_DIAMOND_ARMOR = bind("repairs_diamond_armor");
    public static final TagKey<Item> REPAIRS_GOLD_ARMOR = bind("repairs_gold_armor");
    public static final TagKey<Item> REPAIRS_NETHERITE_ARMOR = bind("repairs_netherite_armor");

    private static TagKey<Item> bind(String name) {
        // Unlike the game's TagKey.create, this does not intern the key.
        return new TagKey<>(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
