// Stand-in for the host's type.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
