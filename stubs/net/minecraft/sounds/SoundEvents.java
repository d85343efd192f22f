// Stand-in for the host's type.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = register("item.armor.equip_iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = register("item.armor.equip_diamond");
    public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = register("item.armor.equip_gold");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = register("item.armor.equip_netherite");

    private static Holder<SoundEvent> register(String name) {
        SoundEvent event = new SoundEvent(Identifier.withDefaultNamespace(name));
        // A bare holder, outside any registry unlike the game's.
        return () -> event;
    }
}
