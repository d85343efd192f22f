/*
 * Base monster with one timed special ability. It keeps an unsynced cooldown counter plus three
 * values synced to clients: a charging flag, a performing flag and a tick count for the current
 * ability. Each tick lowers the cooldown toward zero and, while the performing flag is set,
 * advances the tick count. canUseAbility and startAbilityCooldown gate reuse, and clearing the
 * performing flag resets the count. Only the cooldown is saved, so the synced values start at
 * false and 0 after loading.
 */
package com.ixbetra.knjlib.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class SpecialMonster extends Monster {

    /**
     * The IDs are defined against SpecialMonster, so every subclass shares these three synced
     * slots.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING =
            SynchedEntityData.defineId(SpecialMonster.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_IS_PERFORMING_ABILITY =
            SynchedEntityData.defineId(SpecialMonster.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> DATA_ABILITY_TICKS =
            SynchedEntityData.defineId(SpecialMonster.class, EntityDataSerializers.INT);

    /**
     * Ticks left before canUseAbility allows another use. It counts down in tick and is saved with
     * the entity.
     */
    protected int abilityCooldown = 0;
    /**
     * Value that startAbilityCooldown resets the cooldown to; 100 ticks is five seconds at the
     * normal 20 ticks per second.
     */
    protected int maxAbilityCooldown = 100;

    public SpecialMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_IS_CHARGING, false);
        builder.define(DATA_IS_PERFORMING_ABILITY, false);
        builder.define(DATA_ABILITY_TICKS, 0);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("AbilityCooldown", abilityCooldown);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key reads as 0, so the ability is ready at once.
        abilityCooldown = input.getIntOr("AbilityCooldown", 0);
    }

    @Override
    public void tick() {
        super.tick();

        // The count stops at zero instead of going negative.
        if (abilityCooldown > 0) {
            abilityCooldown--;
        }

        if (isPerformingAbility()) {
            // Counts up from 0 while performing; e.g. after 20 ticks of an ability,
            // getAbilityTicks returns 20.
            setAbilityTicks(getAbilityTicks() + 1);
        }
    }

    public boolean isCharging() {
        return this.entityData.get(DATA_IS_CHARGING);
    }

    public void setCharging(boolean charging) {
        this.entityData.set(DATA_IS_CHARGING, charging);
    }

    public boolean isPerformingAbility() {
        return this.entityData.get(DATA_IS_PERFORMING_ABILITY);
    }

    public void setPerformingAbility(boolean performing) {
        this.entityData.set(DATA_IS_PERFORMING_ABILITY, performing);
        // Clearing the flag zeroes the tick count, so the next ability starts from 0. Setting it
        // to true leaves the count as it was.
        if (!performing) {
            setAbilityTicks(0);
        }
    }

    public int getAbilityTicks() {
        return this.entityData.get(DATA_ABILITY_TICKS);
    }

    public void setAbilityTicks(int ticks) {
        this.entityData.set(DATA_ABILITY_TICKS, ticks);
    }

    public boolean canUseAbility() {
        return abilityCooldown <= 0;
    }

    public void startAbilityCooldown() {
        this.abilityCooldown = this.maxAbilityCooldown;
    }

    /**
     * Takes effect at the next startAbilityCooldown; a cooldown already running keeps its value.
     */
    public void setMaxAbilityCooldown(int ticks) {
        this.maxAbilityCooldown = ticks;
    }

    public abstract void performSpecialAbility();

    protected abstract boolean isFireProof();

    /**
     * Fire immunity follows the subclass's isFireProof each time it is asked, instead of the
     * default check.
     */
    @Override
    public boolean fireImmune() {
        return isFireProof();
    }

    /**
     * Monster defaults with 20 health, 3 attack damage, 0.23 movement speed and 35 blocks of
     * follow range. Subclasses can add or override entries on the returned builder.
     */
    public static AttributeSupplier.Builder createSpecialMonsterAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.FOLLOW_RANGE, 35.0);
    }
}
