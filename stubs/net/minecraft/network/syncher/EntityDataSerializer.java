// Stand-in for the host's type.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
