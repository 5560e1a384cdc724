package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArmorTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    private static Blaze wearing(float health, RegistryObject<Item> head, RegistryObject<Item> chest, RegistryObject<Item> legs, RegistryObject<Item> feet) {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        // Set before the armour goes on: the ashesite pieces also cap health loss through setHealth.
        blaze.m_21153_(health);
        blaze.m_8061_(EquipmentSlot.HEAD, new ItemStack(head.get()));
        blaze.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest.get()));
        blaze.m_8061_(EquipmentSlot.LEGS, new ItemStack(legs.get()));
        blaze.m_8061_(EquipmentSlot.FEET, new ItemStack(feet.get()));
        // Not ticked: the armour's points come on with the wearer's next tick, so these hits find
        // it with none, and the ashesite and cinder iron sets add their extra cut for that.
        return blaze;
    }

    private static Blaze ashesite() {
        return wearing(20.0F, ModItems.ASHESITE_HELMET, ModItems.ASHESITE_CHESTPLATE, ModItems.ASHESITE_LEGGINGS, ModItems.ASHESITE_BOOTS);
    }

    private static Blaze cinderIron() {
        return wearing(20.0F, ModItems.CINDER_IRON_HELMET, ModItems.CINDER_IRON_CHESTPLATE, ModItems.CINDER_IRON_LEGGINGS, ModItems.CINDER_IRON_BOOTS);
    }

    private static Blaze scarlet(float health) {
        return wearing(health, ModItems.SCARLET_ASHESITE_HELMET, ModItems.SCARLET_ASHESITE_CHESTPLATE, ModItems.SCARLET_ASHESITE_LEGGINGS, ModItems.SCARLET_ASHESITE_BOOTS);
    }

    private static void hit(LivingEntity target, float amount) {
        target.m_6469_(target.m_269291_().m_269264_(), amount);
    }

    private static void hitBy(LivingEntity attacker, LivingEntity target, float amount) {
        target.m_6469_(target.m_269291_().m_269333_(attacker), amount);
    }

    @Test
    void aFullAshesiteSetGivesItsWearerTheArmourItsMaterialDeclaresFromItsNextTick() {
        Blaze wearer = ashesite();
        assertEquals(0, wearer.m_21230_());
        wearer.m_8119_();
        // 4 + 8 + 10 + 4 points, 4.75 toughness and 0.35 knockback resistance a piece.
        assertEquals(26, wearer.m_21230_());
        assertEquals(19.0D, wearer.m_21133_(Attributes.f_22285_), 1.0E-4D);
        assertEquals(1.0D, wearer.m_21133_(Attributes.f_22278_));
        wearer.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        wearer.m_8119_();
        assertEquals(16, wearer.m_21230_());
    }

    @Test
    void aPlayerWearingTheFullAshesiteSetGetsItsEffectsOnItsTick() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(null));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ASHESITE_HELMET.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.ASHESITE_CHESTPLATE.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.ASHESITE_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.ASHESITE_BOOTS.get()));
        player.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 100, 0));
        player.m_8119_();
        assertTrue(player.m_21023_(MobEffects.f_19606_));
        assertTrue(player.m_21023_(MobEffects.f_19607_));
        assertFalse(player.m_21023_(ModEffects.EFFECT_ASH_BURNING.get()));
    }

    @Test
    void ashesiteSetReducesAndCapsEachHit() {
        // A full level-0 set takes 22.75% off, 15% more with no armour points; what is left is
        // capped at 30% of max health.
        Blaze small = ashesite();
        hit(small, 4.0F);
        assertEquals(20.0F - 4.0F * 0.6225F, small.m_21223_(), 1.0E-4F);
        Blaze big = ashesite();
        hit(big, 10.0F);
        assertEquals(14.0F, big.m_21223_(), 1.0E-4F);
    }

    @Test
    void anOrdinarySourceThatAlreadyMetArmourStillGetsTheNormalCut() {
        // The game hands out one generic source and reuses it: the first wearer's armour asks it
        // about bypassing armour, which must not make the next hit count as bypassing defense.
        DamageSource generic = new ServerLevel(null).m_269111_().m_269264_();
        Blaze first = ashesite();
        first.m_6469_(generic, 4.0F);
        Blaze second = ashesite();
        second.m_6469_(generic, 4.0F);
        assertEquals(20.0F - 4.0F * 0.6225F, second.m_21223_(), 1.0E-4F);
    }

    @Test
    void aLoneAshesitePieceReducesByItsOwnSlot() {
        Blaze wearer = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        ItemStack helmet = new ItemStack(ModItems.ASHESITE_HELMET.get());
        helmet.m_41784_().m_128405_("SmithingLevel", 2);
        wearer.m_8061_(EquipmentSlot.HEAD, helmet);
        // The helmet's normal reduction at level 2 is 0.09 (the boots' would be 0.055): (0.09 + 0.5) * 0.2,
        // and 0.1 more with no armour points (they come with the wearer's tick).
        hit(wearer, 5.0F);
        assertEquals(20.0F - 5.0F * (1.0F - 0.218F), wearer.m_21223_(), 1.0E-4F);
    }

    @Test
    void ashesiteAttackerAddsItsBonus() {
        Blaze victim = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        hitBy(ashesite(), victim, 10.0F);
        assertEquals(9.0F, victim.m_21223_(), 1.0E-4F);
    }

    @Test
    void cinderIronSetReducesTakenAndRaisesDealtDamage() {
        Blaze wearer = cinderIron();
        hit(wearer, 10.0F);
        // 0.2001 for the full set, 0.1 more with no armour points.
        assertEquals(20.0F - 10.0F * (1.0F - 0.3001F), wearer.m_21223_(), 1.0E-3F);
        Blaze victim = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        hitBy(cinderIron(), victim, 10.0F);
        assertEquals(7.0F, victim.m_21223_(), 1.0E-4F);
    }

    @Test
    void cinderWardTurnsAKillingOverflowIntoDurability() {
        Blaze blaze = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        blaze.m_21153_(10.0F);
        ItemStack chest = new ItemStack(ModItems.CINDER_IRON_CHESTPLATE.get());
        chest.m_41663_(ModEnchantments.CINDER_WARD.get(), 2);
        blaze.m_8061_(EquipmentSlot.CHEST, chest);
        // One cinder iron piece with no armour points takes 15% + 8%: 20 -> 15.4, 5.4 over the
        // health; at level II each point costs 2 durability, 11 once rounded, which covers 5.5,
        // so the hit leaves 1.1 health.
        hit(blaze, 20.0F);
        assertEquals(1.1F, blaze.m_21223_(), 1.0E-4F);
        assertEquals(11, chest.m_41773_());
    }

    @Test
    void ashesiteSetCapsHealthLossThroughSetHealthAboveThirtyPercent() {
        Blaze wearer = ashesite();
        wearer.m_21153_(5.0F);
        assertEquals(14.0F, wearer.m_21223_(), 1.0E-4F);
        wearer.m_21153_(1.0F);
        assertEquals(8.0F, wearer.m_21223_(), 1.0E-4F);
        // Under 30% of max health the change goes through.
        wearer.m_21153_(5.0F);
        wearer.m_21153_(1.0F);
        assertEquals(1.0F, wearer.m_21223_(), 1.0E-4F);
    }

    @Test
    void scarletSetCapsLowerAndItsWearerHealsFromHitsWhenLow() {
        Blaze wearer = scarlet(20.0F);
        hit(wearer, 10.0F);
        assertEquals(15.0F, wearer.m_21223_(), 1.0E-4F);

        Blaze attacker = scarlet(8.0F);
        Blaze victim = new Blaze(EntityType.f_20551_, new ServerLevel(null));
        hitBy(attacker, victim, 10.0F);
        // The set's 10% makes the hit 11; 60% of its health missing adds 6.6% of that; at or
        // under half health it heals 60% of the 11.
        assertEquals(20.0F - 11.726F, victim.m_21223_(), 1.0E-4F);
        assertEquals(8.0F + 6.6F, attacker.m_21223_(), 1.0E-4F);
    }

    @Test
    void bleedingRightAfterAMobsHitLandsOnAnAllayInCinderIron() {
        ServerLevel level = new ServerLevel(null);
        Mob allay = ModEntities.ASHES_ALLAY.get().m_20615_(level);
        allay.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.CINDER_IRON_HELMET.get()));
        allay.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.CINDER_IRON_CHESTPLATE.get()));
        allay.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.CINDER_IRON_LEGGINGS.get()));
        allay.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.CINDER_IRON_BOOTS.get()));
        allay.m_7292_(new MobEffectInstance(ModEffects.EFFECT_SCARLET_LACERATION.get(), 1000, 1));
        level.m_7967_(allay);
        Mob skeleton = ModEntities.ASHES_SKELETON.get().m_20615_(level);
        level.m_7967_(skeleton);
        while (allay.f_19797_ < 35) level.m_8793_(() -> true);
        assertTrue(skeleton.m_7327_(allay));
        float hit = allay.m_21223_();
        // The 36th tick bleeds (every 36 ticks at amplifier 1) inside the hit's window:
        // 0.1 + 14 * 0.6%, less the full set's 20.01% (its armour is on) and the Allay's 5%.
        level.m_8793_(() -> true);
        assertEquals(hit - 0.184F * 0.7999F * 0.95F, allay.m_21223_(), 1.0E-4F);
    }
}
