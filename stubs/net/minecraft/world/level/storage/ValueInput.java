// Stand-in for the host's type.
package net.minecraft.world.level.storage;

public interface ValueInput {
    int getIntOr(String key, int defaultValue);
}
