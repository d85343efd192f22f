// Stand-in for the host's type.
package net.minecraft.world.level;

public class Level implements ServerLevelAccessor {
    @Override
    public int getMinY() {
        return -64;
    }
}
