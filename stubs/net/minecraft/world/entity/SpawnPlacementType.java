// Stand-in for the host's type.
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
