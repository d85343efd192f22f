// Stand-in for the host's type.
package net.minecraft.client.model;

public class EntityModel<S> {
}
