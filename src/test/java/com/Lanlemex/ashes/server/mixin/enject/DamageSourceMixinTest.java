/*
 * Checks the flags the mod's mixin adds to damage sources, reached through the IDamageSource and
 * IDamageSourceInject interfaces. It covers how a set flag changes the answers to tag queries,
 * which flag group wins when several are set, and how queries leave lasting marks while the
 * mob-attack flag is on. It also checks that a level's damage-source factory resolves the mod's
 * damage types from data. Each source comes from the level field, and JUnit makes a new test
 * instance per method, so each test gets its own level.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DamageSourceMixinTest {
    private final ServerLevel level = new ServerLevel(null);

    /** The damage types a level resolves are loaded at the server start: vanilla's and the mod's data. */
    @BeforeAll
    static void start() {
        // Must run before any level resolves damage types, hence @BeforeAll.
        TestRegistries.fill();
    }

    private DamageSource generic() {
        // Every test builds its sources through this level's factory.
        return this.level.m_269111_().m_269264_();
    }

    @Test
    void bypassesAllForcesTheBypassTagsOnly() {
        // The casts work because the mixin adds the interfaces to DamageSource at run time.
        DamageSource source = generic();
        ((IDamageSource) source).ashes$setBypassesAll(true);

        // Three tags answer true while the fourth answers false, so the flag forces a fixed set of
        // tags rather than every tag.
        assertTrue(source.m_269533_(DamageTypeTags.f_268490_));
        assertTrue(source.m_269533_(DamageTypeTags.f_273918_));
        assertTrue(source.m_269533_(ModTags.DamageTypeTags.BYPASSES_ADAPTATION));
        assertFalse(source.m_269533_(DamageTypeTags.f_268524_));
        // A second generic source answers false, so the flag belongs to the one source object.
        assertFalse(generic().m_269533_(DamageTypeTags.f_268490_));
    }

    @Test
    void onlyTheFirstMatchingFlagGroupApplies() {
        DamageSource fire = generic();
        ((IDamageSource) fire).ashes$setAshesFire(true);
        // Sets both flags to see which group wins.
        DamageSource armourAndFire = generic();
        ((IDamageSource) armourAndFire).ashes$setBypassesArmor(true);
        ((IDamageSource) armourAndFire).ashes$setAshesFire(true);

        assertTrue(fire.m_269533_(DamageTypeTags.f_268437_));
        // With armour bypass and fire both set, only the armour-bypass group's answer comes
        // through.
        assertTrue(armourAndFire.m_269533_(DamageTypeTags.f_268490_));
        // The fire tag that the fire-only source reports is now false, so the first matching group
        // stops the rest.
        assertFalse(armourAndFire.m_269533_(DamageTypeTags.f_268437_));
    }

    @Test
    void adaptationBypassMatchesTagsByPathAndMagicMatchesTheMagicType() {
        DamageSource source = generic();
        ((IDamageSource) source).ashes$setBypassesAdaptation(true);
        ((IDamageSource) source).ashes$setMagic(true);

        // A tag from another namespace whose path is bypass_adapt still matches, because the match
        // goes by path.
        assertTrue(source.m_269533_(TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("othermod", "bypass_adapt"))));
        assertFalse(source.m_269533_(DamageTypeTags.f_268490_));
        // The magic flag makes the type check match one damage type and not another.
        assertTrue(source.m_276093_(DamageTypes.f_268515_));
        assertFalse(source.m_276093_(DamageTypes.f_268565_));
    }

    @Test
    void queryingATagLeavesStickyMarks() {
        IDamageSource source = (IDamageSource) generic();
        ((DamageSource) source).m_269533_(DamageTypeTags.f_268524_);
        // With no flag set, a query leaves no mark.
        assertFalse(source.ashes$isBypassesDefense());

        ((DamageSource) source).m_269533_(DamageTypeTags.f_268490_);
        assertFalse(source.ashes$isBypassesDefense());
        assertFalse(source.ashes$bypassesSpecialModePlayer());

        // With the mob-attack flag on, the same two queries do set marks.
        source.ashes$setAshesMobAttack(true);
        ((DamageSource) source).m_269533_(DamageTypeTags.f_268524_);
        ((DamageSource) source).m_269533_(DamageTypeTags.f_268490_);
        // The marks stay after the flag is cleared, which is what makes them sticky.
        source.ashes$setAshesMobAttack(false);
        assertTrue(source.ashes$bypassesSpecialModePlayer());
        assertTrue(source.ashes$isBypassesDefense());
    }

    @Test
    void aLevelMadeAfterTheStartResolvesTheModsDamageTypesFromItsData() {
        DamageSources sources = this.level.m_269111_();
        IDamageSourceInject inject = (IDamageSourceInject) sources;
        LivingEntity cause = EntityType.f_20551_.m_20615_(this.level);

        // The no-argument source is one cached object per factory.
        assertSame(inject.ashes$Bleeding(), inject.ashes$Bleeding());
        DamageSource caused = inject.ashes$Bleeding(cause);
        // A source with a cause is new on every call, so it can carry its own entity.
        assertNotSame(caused, inject.ashes$Bleeding(cause));
        // The cause given is the entity the source reports.
        assertSame(cause, caused.m_7639_());
        assertTrue(caused.m_276093_(AshesModDamageTypes.BLEEDING));
        assertTrue(inject.ashes$MaulSmash().m_276093_(AshesModDamageTypes.MAUL_SMASH));
        // A type that no data declares is missing, as in the game.
        assertThrows(IllegalStateException.class, () -> AshesModDamageTypes.getDamageSource(this.level,
                ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ashes", "no_such_type"))));
    }
}
