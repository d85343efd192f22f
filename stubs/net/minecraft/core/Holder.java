// Stand-in for the host's type.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
