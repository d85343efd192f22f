// Stand-in for the host's type.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putInt(String key, int value);
}
