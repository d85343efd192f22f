package com.ixbetra.knjlib.entity.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Custom render state for custom mobs.
 * Extend this class to add additional properties to your custom mob's render state.
 */
public class CustomMobRenderState extends LivingEntityRenderState {

    /**
     * Whether the mob is currently in an aggressive/attacking state.
     */
    public boolean isAggressive = false;

    /**
     * Whether the mob is currently charging or using a special ability.
     */
    public boolean isCharging = false;

    /**
     * Progress of a special ability (0.0 to 1.0).
     */
    public float specialAbilityProgress = 0.0f;

    /**
     * Current tick count for ability animations.
     */
    public int abilityTicks = 0;

    /**
     * Whether the mob is currently performing an ability.
     */
    public boolean isPerformingAbility = false;
}
