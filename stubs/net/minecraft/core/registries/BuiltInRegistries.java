// Stand-in for the host's type.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    /**
     * Key only; no entries.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = () -> Registries.ENTITY_TYPE;
}
