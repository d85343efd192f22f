package com.ixbetra.knjlib.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

/**
 * Zombie base that can hunt extra entity classes and ties fire immunity to one abstract flag.
 */
public abstract class BaseZombieVariant extends Zombie {

    private final List<Class<? extends LivingEntity>> additionalTargets = new ArrayList<>();

    public BaseZombieVariant(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    protected void addTargetClass(Class<? extends LivingEntity> targetClass) {
        additionalTargets.add(targetClass);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Added classes get target priorities in order starting at 3, so the first gets 3 and the
        // second 4.
        if (additionalTargets != null) {
            int priority = 3;
            for (Class<? extends LivingEntity> targetClass : additionalTargets) {
                this.targetSelector.addGoal(priority, new NearestAttackableTargetGoal<>(this, targetClass, true));
                priority++;
            }
        }
    }

    /**
     * Fire-proof variants are treated as not sun-sensitive.
     */
    protected boolean isSunSensitive() {
        return !isFireProof();
    }

    @Override
    public boolean fireImmune() {
        return isFireProof();
    }

    protected abstract boolean isFireProof();
}
