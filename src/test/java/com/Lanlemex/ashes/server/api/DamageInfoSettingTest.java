/*
 * Checks how DamageInfoSetting adjusts incoming damage for a victim spawned in a level built
 * without a server. It covers adaptation, where repeated hits of one damage key lose more each
 * time, along with sources that bypass it, explosions that clear it and the cooldown counted down
 * by ticks; it then covers armour absorption and scaling by missing health. Every adapted call
 * records a hit, so within a test the order of calls decides each expected value.
 */
package com.Lanlemex.ashes.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DamageInfoSettingTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test starts with its own
     * setting and no adaptation carried over from another test.
     */
    private final DamageInfoSetting setting = new DamageInfoSetting();
    private ServerLevel level;
    private LivingEntity victim;
    private LivingEntity attacker;

    @BeforeEach
    void setUp() {
        // Registries are filled before the level and the two entities are built, so the entity
        // type and the damage types used below resolve.
        TestRegistries.fill();
        this.level = new ServerLevel(null);
        this.victim = EntityType.f_20551_.m_20615_(this.level);
        this.attacker = EntityType.f_20551_.m_20615_(this.level);
    }

    /**
     * Always feeds 10 damage, so the returned value shows only the adaptation cut, and each call
     * adds to the stack the next call sees.
     */
    private float adapted(DamageSource source) {
        return this.setting.getAdaptedDamage(this.victim, source, 10.0F);
    }

    @Test
    void repeatedHitsOfOneKeyAreReducedByTheirStack() {
        // The mob source and the environment source fall under different keys, so each builds its
        // own stack.
        DamageSource mob = this.level.m_269111_().m_269333_(this.attacker);
        DamageSource environment = this.level.m_269111_().m_269264_();

        // Worked steps: the mob key loses 0.5 per earlier hit (10, 9.5, 9.0), while the
        // environment key starts whole and loses 0.25 per hit (10, 9.75).
        assertEquals(10.0F, adapted(mob));
        assertEquals(9.5F, adapted(mob));
        assertEquals(9.0F, adapted(mob));
        assertEquals(10.0F, adapted(environment));
        assertEquals(9.75F, adapted(environment));
    }

    @Test
    void bypassingSourcesStayWholeAndAnExplosionClearsTheStacks() {
        // The bypass flag is set on this source instance only; the plain mob source made later in
        // this test still adapts.
        DamageSource bypassing = this.level.m_269111_().m_269333_(this.attacker);
        ((IDamageSource) bypassing).ashes$setBypassesAdaptation(true);
        assertEquals(10.0F, adapted(bypassing));
        assertEquals(10.0F, adapted(bypassing));

        DamageSource mob = this.level.m_269111_().m_269333_(this.attacker);
        adapted(mob);
        assertEquals(9.5F, adapted(mob));
        // The explosion is itself taken whole, and it wipes the mob key's stack, so the mob's next
        // hit is back to 10.
        assertEquals(10.0F, adapted(AshesModDamageTypes.getDamageSource(this.level, DamageTypes.f_268565_)));
        assertEquals(10.0F, adapted(mob));
    }

    @Test
    void adaptationResumesTenSecondsAfterAnExplosionClearsIt() {
        DamageSource mob = this.level.m_269111_().m_269333_(this.attacker);
        assertEquals(10.0F, adapted(AshesModDamageTypes.getDamageSource(this.level, DamageTypes.f_268565_)));
        // The mob's tick counts the cooldown down: ten seconds later its hits adapt again.
        for (int i = 0; i < 200; i++) {
            // The tick counter is raised before each decay call, as the living tick would do; 200
            // rounds are ten seconds at twenty ticks a second.
            this.victim.f_19797_++;
            this.setting.decayAdaptationBySecond(this.victim);
        }
        // Once the cooldown has run out, stacking starts again from a whole first hit.
        assertEquals(10.0F, adapted(mob));
        assertEquals(9.5F, adapted(mob));
    }

    @Test
    void armourAbsorbRaisesDamageUnlessTheSourceBypassesArmour() {
        DamageSource plain = this.level.m_269111_().m_269333_(this.attacker);
        DamageSource bypassing = this.level.m_269111_().m_269333_(this.attacker);
        ((IDamageSource) bypassing).ashes$setBypassesArmor(true);

        // No armour: the vanilla rule leaves 10, x1.3, and full health leaves the extra pass at 13.
        assertEquals(13.0F, this.setting.customGetDamageAfterArmorAbsorb(this.victim, plain, 10.0F), 1.0E-5F);
        // With the armour-bypass flag the input comes back unchanged, with no x1.3.
        assertEquals(10.0F, this.setting.customGetDamageAfterArmorAbsorb(this.victim, bypassing, 10.0F));
    }

    @Test
    void lowHealthScalesDamageAndDoublesTheListedTypes() {
        // Health 8 against a maximum of 20 gives the 0.4 ratio used below.
        this.victim.m_21153_(8.0F);
        DamageSource generic = this.level.m_269111_().m_269264_();
        DamageSource bypassing = this.level.m_269111_().m_269264_();
        ((IDamageSource) bypassing).ashes$setBypassesAll(true);

        // Health ratio 0.4 gives (1 - 0.4) * 0.4 = 0.24; magic is one of the doubled types.
        assertEquals(2.4F, this.setting.getDamageAfterHealthPer(this.victim, generic, 10.0F), 1.0E-5F);
        // The doubled case: 0.24 * 2 * 10 = 4.8.
        assertEquals(4.8F, this.setting.getDamageAfterHealthPer(this.victim, this.level.m_269111_().m_269425_(), 10.0F), 1.0E-5F);
        // A source that bypasses everything skips the health scaling and returns the input
        // unchanged.
        assertEquals(10.0F, this.setting.getDamageAfterHealthPer(this.victim, bypassing, 10.0F));
    }
}
