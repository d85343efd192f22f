/*
 * Tests SpecialMonster's ability state and BaseZombieVariant's target goals through two small
 * subclasses. Wraith's fire immunity follows a field, and Hunter adds target classes at two points
 * during construction. The tests advance state with tick, save and load through callbacks, and
 * read the goals from the target selector.
 */
package com.ixbetra.knjlib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

class SpecialMonsterTest {

    /**
     * Every test type shares the id mymod:test. The types are never registered and are used only
     * to create entities.
     */
    private static <T extends Entity> EntityType<T> type(EntityType.EntityFactory<T> factory) {
        return EntityType.Builder.of(factory, MobCategory.MONSTER)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("mymod", "test")));
    }

    /**
     * performSpecialAbility only marks the ability as running, so the tests can count ability
     * ticks.
     */
    static class Wraith extends SpecialMonster {
        boolean fireProof;

        Wraith(EntityType<Wraith> type, Level level) {
            super(type, level);
        }

        @Override
        public void performSpecialAbility() {
            setPerformingAbility(true);
        }

        @Override
        protected boolean isFireProof() {
            return fireProof;
        }
    }

    /** Adds one class in its constructor and one in its own registerGoals, as a mod may. */
    static class Hunter extends BaseZombieVariant {
        Hunter(EntityType<Hunter> type, Level level) {
            super(type, level);
            // The test expects this class after the one added in registerGoals, at priority 4
            // against 3.
            addTargetClass(Monster.class);
        }

        @Override
        protected void registerGoals() {
            super.registerGoals();
            addTargetClass(Zombie.class);
        }

        @Override
        protected boolean isFireProof() {
            return true;
        }
    }

    @Test
    void abilityCooldownChargingAndTicks() {
        // A new wraith can use its ability at once, because its cooldown starts at 0.
        Wraith wraith = type(Wraith::new).create(new Level());
        assertTrue(wraith.canUseAbility());
        wraith.setMaxAbilityCooldown(2);
        // With a max of 2, starting sets the cooldown to 2. The first tick leaves 1, which still
        // blocks. The later ticks show the count stops at 0 instead of going negative.
        wraith.startAbilityCooldown();
        assertFalse(wraith.canUseAbility());
        wraith.tick();
        assertFalse(wraith.canUseAbility());
        wraith.tick();
        wraith.tick();
        assertTrue(wraith.canUseAbility());
        assertEquals(0, wraith.abilityCooldown);

        // Ability ticks count only while the ability is performing. Two ticks give 2, clearing the
        // flag resets the count to 0, and a further tick leaves it at 0.
        wraith.setCharging(true);
        assertTrue(wraith.isCharging());
        wraith.performSpecialAbility();
        wraith.tick();
        wraith.tick();
        assertEquals(2, wraith.getAbilityTicks());
        wraith.setPerformingAbility(false);
        assertEquals(0, wraith.getAbilityTicks());
        wraith.tick();
        assertEquals(0, wraith.getAbilityTicks());
    }

    @Test
    void cooldownIsSavedAndReadBack() {
        EntityType<Wraith> type = type(Wraith::new);
        Wraith saved = type.create(new Level());
        // The default cooldown is 100, so one tick after starting leaves 99, which is the only key
        // saved.
        saved.startAbilityCooldown();
        saved.tick();
        Map<String, Integer> data = new HashMap<>();
        // Saving goes through a put-style callback and loading through a get-with-default one, so
        // plain Map methods serve as storage.
        saved.addAdditionalSaveData(data::put);
        assertEquals(Map.of("AbilityCooldown", 99), data);

        Wraith loaded = type.create(new Level());
        loaded.readAdditionalSaveData(data::getOrDefault);
        assertEquals(99, loaded.abilityCooldown);
        // Reading from an empty map gives the default of 0, which overwrites the 99 loaded before.
        loaded.readAdditionalSaveData(Map.<String, Integer>of()::getOrDefault);
        assertEquals(0, loaded.abilityCooldown);
    }

    @Test
    void attributesAndFireImmunity() {
        AttributeSupplier attributes = SpecialMonster.createSpecialMonsterAttributes().build();
        assertEquals(20.0, attributes.getValue(Attributes.MAX_HEALTH));
        assertEquals(3.0, attributes.getValue(Attributes.ATTACK_DAMAGE));
        assertEquals(0.23, attributes.getValue(Attributes.MOVEMENT_SPEED));
        assertEquals(35.0, attributes.getValue(Attributes.FOLLOW_RANGE));

        Wraith wraith = type(Wraith::new).create(new Level());
        // fireImmune reads isFireProof at call time, so changing the field after creation changes
        // the result.
        assertFalse(wraith.fireImmune());
        wraith.fireProof = true;
        assertTrue(wraith.fireImmune());
    }

    @Test
    void addedTargetClassesFollowTheZombiesOwnGoals() {
        // The filter keeps priorities 3 and up, where the added target classes go.
        Hunter hunter = type(Hunter::new).create(new Level());
        List<GoalSelector.WrappedGoal> added = hunter.targetSelector.getAvailableGoals().stream()
                .filter(goal -> goal.priority() >= 3).toList();

        // Zombie, added in registerGoals, gets 3, and Monster, added later in the constructor,
        // gets 4. Priorities follow the order of the addTargetClass calls.
        assertEquals(List.of(3, 4), added.stream().map(GoalSelector.WrappedGoal::priority).toList());
        List<?> targets = added.stream()
                .map(goal -> ((NearestAttackableTargetGoal<?>) goal.goal()).getTargetType()).toList();
        assertEquals(List.of(Zombie.class, Monster.class), targets);
        assertTrue(hunter.fireImmune());
        // A fire-proof variant is also not sun sensitive.
        assertFalse(hunter.isSunSensitive());
    }
}
