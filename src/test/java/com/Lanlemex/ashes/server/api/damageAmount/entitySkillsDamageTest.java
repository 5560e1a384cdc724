/*
 * Checks entitySkillsDamage.ultimateExplosion against its preset formula for a freshly spawned mob
 * at full health, with 10 damage and a factor of 1.2 each time. Of the two calls, only the one
 * whose damage source carries the explosion type gets the extra explosion term in the factor sum.
 */
package com.Lanlemex.ashes.server.api.damageAmount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.Test;

class entitySkillsDamageTest {
    @Test
    void simpleExplosionFollowsThePresetFormula() {
        TestRegistries.fill();
        ServerLevel level = new ServerLevel(null);
        LivingEntity target = EntityType.f_20551_.m_20615_(level);
        // Built through AshesModDamageTypes so that the source carries the explosion damage type
        // that the extra term checks for.
        DamageSource explosion = AshesModDamageTypes.getDamageSource(level, DamageTypes.f_268565_);

        // Full health 20, NORMAL: (10 + ceil(10 + 4 + 2.5 * 0.8 + 7) + 4) * (1 + 0.1) * (1 + 1.2 * 2.75), the 4 from the
        // blaze's default attributes: ceil(20 * 0.05) + ceil(2 * 0.3) + ceil(0.7 * 2.51).
        assertEquals(37 * 1.1 * 4.3, entitySkillsDamage.ultimateExplosion(new LivingDamageEvent(target, level.m_269111_().m_269264_(), 10.0F), 1.2F), 1.0E-3);
        // An explosion adds 20 * 0.05 * (1 + 1.5 * 3.3 * 0.1) to the factors.
        assertEquals(37 * (1.1 + 1.495) * 4.3, entitySkillsDamage.ultimateExplosion(new LivingDamageEvent(target, explosion, 10.0F), 1.2F), 1.0E-3);
    }
}
