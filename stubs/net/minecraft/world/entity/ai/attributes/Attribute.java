// Stand-in for the host's type.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
