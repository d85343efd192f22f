package com.ixbetra.knjlib.entity.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/**
 * Base renderer class for custom mobs.
 * Extends MobRenderer to provide a solid foundation for custom mob rendering.
 *
 * @param <T> The entity type (must extend Mob)
 * @param <S> The render state type (must extend LivingEntityRenderState)
 * @param <M> The entity model type (must extend EntityModel)
 */
public abstract class CustomMobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<S>> extends MobRenderer<T, S, M> {

    /**
     * Creates a new custom mob renderer.
     * @param context The entity renderer provider context
     * @param model The entity model to use for rendering
     * @param shadowRadius The radius of the entity's shadow
     */
    public CustomMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        // The model and shadow radius go straight to MobRenderer. Subclasses must supply the
        // texture and create the render state, and S must be the state type that model M draws.
        super(context, model, shadowRadius);
    }

    /**
     * Gets the texture location for this mob.
     * Must be implemented by subclasses.
     *
     * @param state The render state of the entity
     * @return The resource location of the texture
     */
    @Override
    public abstract Identifier getTextureLocation(S state);

    /**
     * Creates the render state for this mob.
     * Must be implemented by subclasses.
     */
    @Override
    public abstract S createRenderState();
}
