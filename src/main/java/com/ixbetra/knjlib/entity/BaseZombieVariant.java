package com.ixbetra.knjlib.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

/**
 * Zombie base that can hunt extra entity classes and ties fire immunity to one abstract flag.
 */
public abstract class BaseZombieVariant extends Zombie {

    /**
     * No initializer: Mob's constructor calls registerGoals before this class's fields are
     * initialized, and a subclass adds its classes after that, so each goes straight to the
     * target selector.
     */
    private int additionalTargetCount;

    public BaseZombieVariant(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    protected void addTargetClass(Class<? extends LivingEntity> targetClass) {
        // Added classes get target priorities in order starting at 3, so the first gets 3 and the
        // second 4.
        this.targetSelector.addGoal(3 + additionalTargetCount++, new NearestAttackableTargetGoal<>(this, targetClass, true));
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
