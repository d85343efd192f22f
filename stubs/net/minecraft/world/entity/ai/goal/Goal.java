// Stand-in for the host's type.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
