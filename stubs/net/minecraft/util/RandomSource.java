// Stand-in for the host's type.
package net.minecraft.util;

public interface RandomSource {
}
