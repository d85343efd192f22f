// Stand-in for the host's type.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class ZombieRenderer extends MobRenderer<Zombie, ZombieRenderState, EntityModel<ZombieRenderState>> {
    public ZombieRenderer(EntityRendererProvider.Context context) {
        // Empty model; the game's renderer bakes zombie model layers instead.
        super(context, new EntityModel<>(), 0.5f);
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png");
    }

    @Override
    public ZombieRenderState createRenderState() {
        return new ZombieRenderState();
    }
}
