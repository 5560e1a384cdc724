/*
 * Checks the mod's status effects on live entities. Each test builds a blaze, a player or magma
 * cubes in a fresh server level and applies an effect with a chosen duration and amplifier. It
 * then advances the entity tick by tick and reads its health, an attribute, its active effects or
 * its item use. The registries are filled once before any test. One test adds a death listener to
 * the shared event bus.
 */
package com.Lanlemex.ashes.server.commons.effects;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModEffectsTest {
    @BeforeAll
    static void load() {
        // The .get() calls on the mod's registry objects below resolve through these registries,
        // so every test needs this to run first.
        TestRegistries.fill();
    }

    /** A blaze with the effect, ticked until its tick count reaches the given value. */
    private static Blaze tickedTo(MobEffect effect, int amplifier, int duration, int ticks) {
        // The blaze is not added to the level, so only its own tick runs and no other entity can
        // hurt or heal it.
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_7292_(new MobEffectInstance(effect, duration, amplifier));
        // Each tick takes one off the effect's remaining duration, so after n ticks duration − n
        // ticks are left. Callers choose n to stop one tick before an interval fires.
        for (int i = 0; i < ticks; i++) blaze.m_8119_();
        return blaze;
    }

    @Test
    void ashBurningHurtsOnItsIntervalAndItsFireSparesAFireImmuneBlaze() {
        // Ticks with 99..51 left do nothing; the 50th tick (50 left) deals 1 + 20 * 1% = 1.2,
        // raised by the burning damage listener by 10% at amplifier 0 and by the effect's 3%
        // vulnerability.
        Blaze blaze = tickedTo(ModEffects.EFFECT_ASH_BURNING.get(), 0, 99, 49);
        // Only the ticks with 99 to 51 left have run, so no damage has landed yet and health is
        // still 20.
        assertEquals(20.0F, blaze.m_21223_());
        blaze.m_8119_();
        // 1.2 × 1.1 = 1.32, and × 1.03 = 1.3596, so health should be about 18.6404. The tolerance
        // absorbs float rounding in the chained product.
        assertEquals(20.0F - 1.2F * 1.1F * 1.03F, blaze.m_21223_(), 1.0E-4F);
        // The fire it sets does not burn a blaze, which is fire immune: no fire hit after its window.
        assertFalse(blaze.m_6060_());
        // 40 more ticks cover the window in which a fire hit would land. Health staying at the
        // value above shows that none did.
        for (int i = 0; i < 40; i++) blaze.m_8119_();
        assertEquals(20.0F - 1.2F * 1.1F * 1.03F, blaze.m_21223_(), 1.0E-4F);
    }

    @Test
    void ashErosionTakesItsShareEveryFortyTicksAndKillsBelowTheLine() {
        // Amplifier 4 and 39 ticks stop one tick short of the 40-tick interval.
        Blaze blaze = tickedTo(ModEffects.EFFECT_ASH_EROSION.get(), 4, 1000, 39);
        assertEquals(20.0F, blaze.m_21223_());
        // 5% of 20 is 1; half is set through setHealth and half more off the synced health.
        blaze.m_8119_();
        // 20 − 1 = 19 after exactly one erosion step at amplifier 4.
        assertEquals(19.0F, blaze.m_21223_(), 1.0E-4F);

        Blaze low = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        // With health at 2, the first tick of amplifier 0 erosion already kills. It does not wait
        // for the 40-tick interval.
        low.m_21153_(2.0F);
        low.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 100, 0));
        low.m_8119_();
        assertTrue(low.m_21224_());
    }

    @Test
    void anErosionKillIsOneDeath() {
        Blaze low = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        List<LivingDeathEvent> deaths = new ArrayList<>();
        // The listener stays on the shared bus after the test. Matching on this very blaze keeps
        // other entities' deaths out of the list.
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent e) -> {
            if (e.getEntity() == low) deaths.add(e);
        });
        low.m_21153_(2.0F);
        low.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 100, 0));
        low.m_8119_();
        assertTrue(low.m_21224_());
        // The single kill must post the death event exactly once.
        assertEquals(1, deaths.size());
    }

    @Test
    void ashenBloodRegenerationClearsHarmfulEffectsAndHeals() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_21153_(10.0F);
        // This effect is applied before the regeneration so that the cleanup has something to
        // remove.
        blaze.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 1000, 0));
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1000, 2));
        // At amplifier 2 it heals 3% of 20 every 40 ticks.
        for (int i = 0; i < 40; i++) blaze.m_8119_();
        assertFalse(blaze.m_21023_(MobEffects.f_19614_));
        // One interval falls in the 40 ticks: 10 + 0.6 = 10.6.
        assertEquals(10.6F, blaze.m_21223_(), 1.0E-4F);
    }

    @Test
    void scarletLacerationBleedsAndStripsRegeneration() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 0));
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_SCARLET_LACERATION.get(), 1000, 0));
        for (int i = 0; i < 39; i++) blaze.m_8119_();
        // The regeneration is already gone after 39 ticks, before the first bleed lands, so the
        // strip does not wait for the damage interval.
        assertFalse(blaze.m_21023_(MobEffects.f_19605_));
        assertEquals(20.0F, blaze.m_21223_());
        // Every 40 ticks at amplifier 0: 0.1 + 20 * 0.5%.
        blaze.m_8119_();
        // 0.1 + 20 × 0.005 = 0.2, so health is 19.8.
        assertEquals(20.0F - 0.2F, blaze.m_21223_(), 1.0E-4F);
    }

    @Test
    void stunSlowsItsBearerByItsModifierUntilItEnds() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        // The speed is read before the stun so the end of the test can compare against it exactly.
        double speed = blaze.m_21133_(Attributes.f_22279_);
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 2, 0));
        // A blaze's 0.23 less 0.65, floored at the attribute's 0.
        assertEquals(0.0D, blaze.m_21133_(Attributes.f_22279_));
        // A 2-tick effect runs out on the second tick, and its modifier must then come off so the
        // speed returns to the value read before.
        blaze.m_8119_();
        blaze.m_8119_();
        assertFalse(blaze.m_21023_(ModEffects.EFFECT_STUN.get()));
        assertEquals(speed, blaze.m_21133_(Attributes.f_22279_));
    }

    @Test
    void ashErosionBlocksEveryHeal() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_21153_(10.0F);
        // Without the effect, a 4-point heal takes health from 10 to 14, which shows the blaze can
        // heal at all.
        blaze.m_5634_(4.0F);
        assertEquals(14.0F, blaze.m_21223_());
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1000, 0));
        // The same heal under erosion leaves health at 14.
        blaze.m_5634_(4.0F);
        assertEquals(14.0F, blaze.m_21223_());
    }

    @Test
    void aStunnedPlayerStopsUsingItsItemAndCannotStartAgain() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(null));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42589_));
        // Starts using the held item through the player's game mode, so the player is using it
        // before the stun is applied.
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        assertTrue(player.m_6117_());
        player.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 100, 0));
        // One tick with the stun applied is enough to end the use.
        player.m_8119_();
        assertFalse(player.m_6117_());
        // A new attempt while still stunned must not start the use again.
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        assertFalse(player.m_6117_());
    }

    @Test
    void aStunnedMagmaCubesJumpDoesNotLiftItOff() {
        ServerLevel level = new ServerLevel(null);
        // Two cubes of the same type: the free one shows that a jump happens and the stunned one
        // shows that it is undone.
        AshesMagmaCube free = ModEntities.ASHES_MAGMA_CUBE.get().m_20615_(level);
        AshesMagmaCube stunned = ModEntities.ASHES_MAGMA_CUBE.get().m_20615_(level);
        stunned.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 100, 0));
        for (AshesMagmaCube cube : List.of(free, stunned)) {
            // Marked on the ground before they are added, so the single level tick below already
            // finds both ready to jump.
            cube.m_6853_(true);
            level.m_7967_(cube);
        }
        // Its move control asks for a jump on the ground; the jump's event takes a stunned cube's rise back.
        level.m_8793_(() -> true);
        assertTrue(free.m_20186_() > 0.0D);
        // The stunned cube keeps both its height and its vertical speed at 0, so neither its
        // position nor its motion was lifted.
        assertEquals(0.0D, stunned.m_20186_());
        assertEquals(0.0D, stunned.m_20184_().f_82480_);
    }

    @Test
    void stunIsDroppedByAHitThatWouldKill() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 1000, 0));
        blaze.m_8119_();
        assertTrue(blaze.m_21023_(ModEffects.EFFECT_STUN.get()));
        // 5 damage against 20 health is not lethal, so the stun stays.
        blaze.m_6469_(blaze.m_269291_().m_269264_(), 5.0F);
        assertTrue(blaze.m_21023_(ModEffects.EFFECT_STUN.get()));
        // 30 is more than the health left, so this hit would kill and the stun is dropped.
        blaze.m_6469_(blaze.m_269291_().m_269264_(), 30.0F);
        assertFalse(blaze.m_21023_(ModEffects.EFFECT_STUN.get()));
    }

    @Test
    void ashenBloodRegenerationClearsOnlyStrongErosion() {
        Blaze strong = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        // Erosion at amplifier 6 is cleared and at 5 is kept, so the cut-off lies between them.
        strong.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1000, 6));
        strong.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1000, 0));
        Blaze weak = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        weak.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1000, 5));
        weak.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1000, 0));
        // The two blazes are ticked in turn; two ticks each are enough for the regeneration to
        // act.
        for (int i = 0; i < 2; i++) {
            strong.m_8119_();
            weak.m_8119_();
        }
        assertFalse(strong.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()));
        assertTrue(weak.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()));
    }

    @Test
    void strongErosionCannotBeRemovedWhileItsCureIsBeingUsed() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        // Amplifier 7 erosion: while the blaze is using the held item, the removal call must
        // return false and leave the effect in place.
        blaze.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1000, 7));
        blaze.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42455_));
        blaze.m_6672_(InteractionHand.MAIN_HAND);
        assertFalse(blaze.m_21195_(ModEffects.EFFECT_ASH_EROSION.get()));
        assertTrue(blaze.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()));
        // Once the use stops, the same removal call succeeds and returns true.
        blaze.m_5810_();
        assertTrue(blaze.m_21195_(ModEffects.EFFECT_ASH_EROSION.get()));
    }
}
