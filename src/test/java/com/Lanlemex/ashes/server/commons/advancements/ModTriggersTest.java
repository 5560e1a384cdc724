/*
 * Checks that the mod's advancements, as loaded by the started server, are awarded through play.
 * The cases are a boss killed by an ashes creeper near a player, kills by a thrown maul, killing
 * the ashes warden, and drinking a potion. Each test gets a fresh level on that server and a fresh
 * player; add places the entities along the x axis, and done reads the player's progress for an
 * advancement id in the mod's namespace.
 */
package com.Lanlemex.ashes.server.commons.advancements;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.advancements.Advancement;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's advancements as the server loaded them, earned by a player who joined it. */
class ModTriggersTest {
    // Made after the start: the level is of the started server, and the player listens on its advancements.
    private final ServerLevel level = new ServerLevel(ServerLifecycleHooks.getCurrentServer());
    /**
     * Created on the level, but it joins the level only when a test passes it to add.
     */
    private final ServerPlayer player = new ServerPlayer(this.level);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
    }

    /**
     * Fetches the advancement from the server's loaded list by mod id and asks this player's
     * progress whether every criterion is met.
     */
    private boolean done(String id) {
        Advancement advancement = ServerLifecycleHooks.getCurrentServer().m_129889_().m_136041_(AshesModLoader.res(id));
        return this.player.m_8960_().m_135996_(advancement).m_8193_();
    }

    /**
     * Puts the entity at (x, 0, 0) and adds it to the level, returning it so spawns can be
     * chained.
     */
    private <T extends Entity> T add(T entity, double x) {
        entity.m_6034_(x, 0, 0);
        this.level.m_7967_(entity);
        return entity;
    }

    @Test
    void bossKilledByAnAshesCreeperCountsForNearbyPlayers() {
        // The player stands at x 4, a few blocks from the kills, so it counts as nearby.
        this.add(this.player, 4);
        AshesCreeper creeper = this.add(ModEntities.ASHES_CREEPER.get().m_20615_(this.level), 0);
        AshesWitherBoss wither = this.add(ModEntities.ASHES_WITHER.get().m_20615_(this.level), 1);
        AshesAllay allay = this.add(ModEntities.ASHES_ALLAY.get().m_20615_(this.level), 2);

        // The creeper killing a non-boss mob must not grant the advancement; only the boss kill
        // below does.
        allay.m_6667_(this.level.m_269111_().m_269333_(creeper));
        assertFalse(this.done("hidden/ashes_creeper_kill_bosses"));
        wither.m_6667_(this.level.m_269111_().m_269333_(creeper));
        assertTrue(this.done("hidden/ashes_creeper_kill_bosses"));
    }

    @Test
    void thrownMaulKillingThreeMobsEarnsTheMaulKillAndMultiKillAdvancements() {
        this.add(this.player, 0);
        // Places four allays at x 5, 5.4, 5.8 and 6.2 (the next step, 6.6, ends the loop), each
        // left with health 1 so a single hit kills it.
        for (double x = 5; x < 6.5; x += 0.4) {
            this.add(ModEntities.ASHES_ALLAY.get().m_20615_(this.level), x).m_21153_(1.0F);
        }
        ThrownMaul maul = new ThrownMaul(this.level, this.player, new ItemStack(ModMaulItems.IRON_MAUL.get()));
        // The maul flies along +x at 1.5 per tick from the player's spot, toward the allays.
        this.add(maul, 0).m_20256_(new Vec3(1.5, 0, 0));
        for (int i = 0; i < 10; i++) {
            maul.m_8119_();
        }
        // Each kill is credited to the thrower with the maul as the killing blow's direct entity.
        assertTrue(this.done("mauls/thrown_maul"));
        // None of the victims is a boss, so the boss-kill advancement stays unearned.
        assertFalse(this.done("mauls/maul_kill_boss"));
        assertTrue(this.done("mauls/maul_kill_multi_mob"));
    }

    @Test
    void aPlayerWhoKillsTheAshesWardenDefeatsIt() {
        this.add(this.player, 0);
        // Killing an ordinary mob must not count; only the warden kill grants the advancement.
        this.add(ModEntities.ASHES_ALLAY.get().m_20615_(this.level), 1).m_6667_(this.level.m_269111_().m_269075_(this.player));
        assertFalse(this.done("boss/defeat_ashes_warden"));
        this.add(ModEntities.ASHES_WARDEN.get().m_20615_(this.level), 2).m_6667_(this.level.m_269111_().m_269075_(this.player));
        assertTrue(this.done("boss/defeat_ashes_warden"));
    }

    @Test
    void drinkingThePotionOfAshenBloodEarnsDrinkAshBlood() {
        this.add(this.player, 0);
        this.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.POTION_OF_ASHEN_BLOOD_REGENERATION.get()));
        this.player.f_8941_.m_6261_(this.player, this.level, this.player.m_21205_(), InteractionHand.MAIN_HAND);
        // As with any drink, the potion finishes on the 32nd tick: not earned after 31, earned
        // after one more.
        for (int i = 0; i < 31; i++) this.player.m_8119_();
        assertFalse(this.done("items/drink_ash_blood"));
        this.player.m_8119_();
        assertTrue(this.done("items/drink_ash_blood"));
    }
}
