/*
 * Checks that several of the mod's projectiles each take health from an Ashes skeleton they fly
 * into. Each test builds a projectile owned by the shared player and hands it to hitTarget with a
 * motion along x. hitTarget adds the player, a fresh target five blocks out and the projectile to
 * the level, then steps only the projectile until the target's health changes or twenty steps
 * pass, and returns the health lost.
 */
package com.Lanlemex.ashes.server.commons.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AshesProjectilesTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own level
     * and player. The tests that call hitTarget twice share them between their two throws.
     */
    private final ServerLevel level = new ServerLevel(null);
    private final ServerPlayer player = new ServerPlayer(this.level);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
    }

    /** Flies the projectile from the player's spot at a fresh target five blocks away; the target's lost health. */
    private float hitTarget(Entity projectile, Vec3 motion) {
        this.level.m_7967_(this.player);
        AshesSkeleton target = ModEntities.ASHES_SKELETON.get().m_20615_(this.level);
        target.m_6034_(5, 0, 0);
        this.level.m_7967_(target);
        projectile.m_6034_(0, 1, 0);
        projectile.m_20256_(motion);
        this.level.m_7967_(projectile);
        float before = target.m_21223_();
        // Only the projectile is stepped here, not the level, and the loop stops at the first
        // change in health. At 1 or 1.5 blocks a step the five blocks are covered well within
        // twenty steps, so a miss returns 0 and fails the caller's > 0 check.
        for (int i = 0; i < 20 && target.m_21223_() == before; i++) {
            projectile.m_8119_();
        }
        // Gone before the next throw, which another target takes.
        target.m_146870_();
        return before - target.m_21223_();
    }

    @Test
    void ashArrowHitsAndHurts() {
        assertTrue(this.hitTarget(new AshArrowEntity(this.level, this.player), new Vec3(1.5, 0, 0)) > 0);
    }

    @Test
    void glowBallsHitAndHurt() {
        assertTrue(this.hitTarget(new AshesGlowBall(this.player, 1, 0, 0, this.level, 6.0F), new Vec3(1, 0, 0)) > 0);
        assertTrue(this.hitTarget(new LargeAshesGlowBall(this.player, 1, 0, 0, this.level, 6.0F), new Vec3(1, 0, 0)) > 0);
    }

    @Test
    void witherSkullHitsAndHurts() {
        assertTrue(this.hitTarget(new AshesWitherSkullEntity(this.player, 1, 0, 0, this.level, 6.0F), new Vec3(1, 0, 0)) > 0);
    }

    @Test
    void thrownIngotsHitAndHurt() {
        assertTrue(this.hitTarget(new ThrownAshesiteIngot(this.level, this.player), new Vec3(1.5, 0, 0)) > 0);
        assertTrue(this.hitTarget(new ThrownCinderIronIngot(this.level, this.player), new Vec3(1.5, 0, 0)) > 0);
    }

    @Test
    void thrownMaulHitsAndHurts() {
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        assertTrue(this.hitTarget(new ThrownMaul(this.level, this.player, maul), new Vec3(1.5, 0, 0)) > 0);
    }
}
