/*
 * Checks two renderer helpers. ZombieVariantRenderer builds its texture identifier from a
 * namespace plus either a bare variant name or a full path. CustomMobRenderer, subclassed here as
 * FrostRenderer, is used through the MobRenderer type: it keeps the model it was given and picks a
 * texture from render-state fields.
 */
package com.ixbetra.knjlib.entity.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

class RendererTest {

    /**
     * Context holds no state, so one instance serves every renderer built in this class.
     */
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();

    @Test
    void zombieVariantTextureFromNameOrFullPath() {
        // A bare name is placed under textures/entity/zombie/ with .png appended, giving
        // frost_zombie the path textures/entity/zombie/frost_zombie.png.
        ZombieVariantRenderer byName = new ZombieVariantRenderer(context, "mymod", "frost_zombie");
        assertEquals("mymod:textures/entity/zombie/frost_zombie.png",
                byName.getTextureLocation(byName.createRenderState()).toString());

        // With the flag true the string is used as the whole path. With false it is handled like a
        // bare name, as in the three-argument form. Passing null state still works because the
        // texture ignores the state.
        ZombieVariantRenderer byPath = new ZombieVariantRenderer(context, "mymod", "textures/mob/frost.png", true);
        assertEquals("mymod:textures/mob/frost.png", byPath.getTextureLocation(null).toString());
        ZombieVariantRenderer notFull = new ZombieVariantRenderer(context, "mymod", "frost", false);
        assertEquals("mymod:textures/entity/zombie/frost.png", notFull.getTextureLocation(null).toString());
    }

    static class FrostRenderer extends CustomMobRenderer<Zombie, CustomMobRenderState, EntityModel<CustomMobRenderState>> {
        FrostRenderer(EntityRendererProvider.Context context, EntityModel<CustomMobRenderState> model) {
            super(context, model, 0.5f);
        }

        @Override
        public Identifier getTextureLocation(CustomMobRenderState state) {
            // Only the isCharging flag decides the file, so flipping it on the same state object
            // switches the returned texture.
            return Identifier.fromNamespaceAndPath("mymod", state.isCharging ? "charging.png" : "idle.png");
        }

        @Override
        public CustomMobRenderState createRenderState() {
            return new CustomMobRenderState();
        }
    }

    @Test
    void customMobRendererWorksAsAMobRenderer() {
        EntityModel<CustomMobRenderState> model = new EntityModel<>();
        // Typed as MobRenderer to show the subclass can be used wherever the base type is
        // expected.
        MobRenderer<Zombie, CustomMobRenderState, EntityModel<CustomMobRenderState>> renderer =
                new FrostRenderer(context, model);
        CustomMobRenderState state = renderer.createRenderState();

        assertInstanceOf(CustomMobRenderState.class, state);
        // A fresh state starts with zero progress and isCharging false, and the idle texture check
        // below depends on that.
        assertEquals(0.0f, state.specialAbilityProgress);
        assertSame(model, renderer.getModel());
        assertEquals("mymod:idle.png", renderer.getTextureLocation(state).toString());
        state.isCharging = true;
        assertEquals("mymod:charging.png", renderer.getTextureLocation(state).toString());
    }
}
