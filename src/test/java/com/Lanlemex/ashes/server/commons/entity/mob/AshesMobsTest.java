/*
 * Drives the mod's mobs through spawning, targeting, combat, taming, saving and loading inside a
 * server level. Most tests add mobs and players to the test's level and advance the whole level
 * one tick at a time, so goals, brains and event listeners run as they would in play. Tests that
 * repeat per type or need to be kept apart build a level of their own. hatch places a mob with its
 * spawn egg so that it finishes its spawn as an egg would. The registries are filled once before
 * any test.
 */
package com.Lanlemex.ashes.server.commons.entity.mob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModSpawnEggItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AshesMobsTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own level.
     */
    private final ServerLevel level = new ServerLevel(null);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
    }

    /**
     * The mob is placed at (x, 0, 0) before it is added, so it enters the level at that spot.
     */
    private <T extends Mob> T spawn(EntityType<T> type, double x) {
        T mob = type.m_20615_(this.level);
        mob.m_6034_(x, 0, 0);
        this.level.m_7967_(mob);
        return mob;
    }

    private ServerPlayer player(double x) {
        ServerPlayer player = new ServerPlayer(this.level);
        player.m_6034_(x, 0, 0);
        this.level.m_7967_(player);
        return player;
    }

    /** A player (not in the level) right-clicks the top of the block under x with the spawn egg: the mob it hatches there. */
    private static Mob hatch(ServerLevel level, RegistryObject<SpawnEggItem> egg, int x) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(egg.get()));
        // The block at y −1 is clicked on its top face, so the mob appears at y 0 in column x.
        BlockPos below = new BlockPos(x, -1, 0);
        player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(below), Direction.UP, below, false));
        // Returns the first mob in the one-block box above that face, so the box must hold no
        // other mob. If nothing hatched, get(0) throws.
        return level.m_6443_(Mob.class, new AABB(x, 0, 0, x + 1, 1, 1), mob -> true).get(0);
    }

    @Test
    void eachMobComesFromItsTypeWithTheAttributesItRegistered() {
        // Each type's max health attribute and its starting health must both match. Map.of has no
        // fixed order, so nothing here may depend on the order in which the types are spawned.
        Map<EntityType<? extends Mob>, Double> maxHealth = Map.of(
                ModEntities.ASHES_CREEPER.get(), 10.0, ModEntities.ASHES_SKELETON.get(), 30.0,
                ModEntities.ASHES_WOLF.get(), 16.0, ModEntities.ASHES_ALLAY.get(), 14.0,
                ModEntities.ASHES_MAGMA_CUBE.get(), 20.0, ModEntities.ASHES_ROAMER.get(), 30.0,
                ModEntities.ASHES_REAPER.get(), 60.0, ModEntities.ASHES_WARDEN.get(), 500.0);
        maxHealth.forEach((type, health) -> {
            Mob mob = this.spawn(type, 0);
            assertEquals(health, mob.m_21133_(Attributes.f_22276_), type.toString());
            assertEquals(health.floatValue(), mob.m_21223_(), type.toString());
        });
        // The mod's attribute event keeps the damage bonus each mob set.
        Map<EntityType<? extends Mob>, Double> damageBonus = Map.of(
                ModEntities.ASHES_SKELETON.get(), 1.05, ModEntities.ASHES_WOLF.get(), 1.03, ModEntities.ASHES_ROAMER.get(), 1.05,
                ModEntities.ASHES_REAPER.get(), 1.25, ModEntities.ASHES_WARDEN.get(), 499.0, ModEntities.ASHES_CREEPER.get(), 1.0);
        // A fresh spawn of each type is read, so the value is the one it registered and not one
        // left by an earlier hit.
        damageBonus.forEach((type, bonus) -> assertEquals(bonus, this.spawn(type, 0).m_21133_(ModAttributes.ALL_DAMAGE_BONUS.get()), type.toString()));
    }

    @Test
    void creeperTargetsTheNearPlayerSwellsAndItsExplosionHurtsThePlayer() {
        AshesCreeper creeper = this.spawn(ModEntities.ASHES_CREEPER.get(), 0);
        ServerPlayer player = this.player(2);
        LivingEntity target = null;
        // Up to 60 level ticks, stopping once the creeper's own explosion has removed it.
        for (int i = 0; i < 60 && !creeper.m_213877_(); i++) {
            this.level.m_8793_(() -> true);
            // Keeps the last target that was not null, because the target is cleared after the
            // player dies and would read null by the end.
            target = creeper.m_5448_() == null ? target : creeper.m_5448_();
        }
        assertSame(player, target);
        assertTrue(creeper.m_213877_());
        // The blast beside it kills the player, so the creeper's target goal lets it go.
        assertTrue(player.m_21224_());
        assertNull(creeper.m_5448_());
    }

    @Test
    void skeletonAndReaperCloseInOnTheNearPlayerAndHurtIt() {
        // Each type gets its own level and player, so damage from the first mob does not leave the
        // player already hurt for the second.
        for (EntityType<? extends Mob> type : List.of(ModEntities.ASHES_SKELETON.get(), ModEntities.ASHES_REAPER.get())) {
            ServerLevel level = new ServerLevel(null);
            ServerPlayer player = new ServerPlayer(level);
            player.m_6034_(4, 0, 0);
            level.m_7967_(player);
            Mob mob = type.m_20615_(level);
            level.m_7967_(mob);
            // Ticks until the player first loses health, at most 100 ticks. The player starts 4
            // blocks off, so the mob has to close in.
            for (int i = 0; i < 100 && player.m_21223_() == player.m_21233_(); i++) {
                level.m_8793_(() -> true);
            }
            assertSame(player, mob.m_5448_(), type.toString());
            assertTrue(player.m_21223_() < player.m_21233_(), type.toString());
        }
    }

    @Test
    void creepersLingeringCloudGivesItsEffectsToThePlayerStandingInIt() {
        AshesCreeper creeper = this.spawn(ModEntities.ASHES_CREEPER.get(), 0);
        // The creeper carries this effect at amplifier 1 for 600 ticks, so its cloud has an effect
        // to pass on that can be checked by amplifier.
        creeper.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1));
        // The full ashesite set caps each hit, so the player the creeper targets lives through the blast.
        ServerPlayer player = this.player(2);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.ASHESITE_HELMET.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.ASHESITE_CHESTPLATE.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.ASHESITE_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.ASHESITE_BOOTS.get()));
        for (int i = 0; i < 60 && !creeper.m_213877_(); i++) {
            this.level.m_8793_(() -> true);
        }
        assertTrue(creeper.m_213877_());
        assertFalse(player.m_21224_());
        // Just after the blast the player has no effect yet, because the cloud has not started to
        // apply it.
        assertFalse(player.m_21023_(MobEffects.f_19597_));
        // The cloud waits 10 ticks, then gives the creeper's effects to those within its 2.5 blocks.
        for (int i = 0; i < 10; i++) {
            this.level.m_8793_(() -> true);
        }
        // The player's copy has the creeper's amplifier of 1.
        assertEquals(1, player.m_21124_(MobEffects.f_19597_).m_19564_());
        // It shrinks with every tick and every use, and is gone before its 300 ticks are out.
        for (int i = 0; i < 300; i++) {
            this.level.m_8793_(() -> true);
        }
        // The box spans 3 blocks on each side of the creeper's spot, wider than the cloud's 2.5
        // blocks, so no cloud is left anywhere near.
        assertTrue(this.level.m_6443_(AreaEffectCloud.class, new AABB(-3, -1, -3, 3, 1, 3), cloud -> true).isEmpty());
    }

    @Test
    void savedMobsLoadTheirOwnData() {
        ServerPlayer owner = this.player(5);
        AshesWolf wolf = this.spawn(ModEntities.ASHES_WOLF.get(), 0);
        wolf.m_21828_(owner);
        AshesWolf loadedWolf = ModEntities.ASHES_WOLF.get().m_20615_(this.level);
        // The new wolf comes from the type and is loaded from the first wolf's saved tag. The
        // matching owner and UUID show that the data came from the tag.
        loadedWolf.m_20258_(wolf.m_20240_(new CompoundTag()));
        assertSame(owner, loadedWolf.m_269323_());
        assertEquals(wolf.m_20148_(), loadedWolf.m_20148_());

        AshesCreeper creeper = this.spawn(ModEntities.ASHES_CREEPER.get(), 0);
        // Ignited before the save, so the loaded creeper can only be ignited if the flag goes
        // through the tag.
        creeper.ignite();
        AshesCreeper loadedCreeper = ModEntities.ASHES_CREEPER.get().m_20615_(this.level);
        loadedCreeper.m_20258_(creeper.m_20240_(new CompoundTag()));
        assertTrue(loadedCreeper.isIgnited());
    }

    @Test
    void aPlayerTamesTheWolfWithAshBonesAndTheRoamerWithScarletShardsByRightClickingThem() {
        ServerPlayer player = this.player(2);
        Map<TamableAnimal, Item> tames = Map.of(this.spawn(ModEntities.ASHES_WOLF.get(), 0), ModItems.ASH_BONE.get(),
                this.spawn(ModEntities.ASHES_ROAMER.get(), 4), ModItems.SCARLET_SHARD.get());
        tames.forEach((mob, food) -> {
            // 64 items allow up to 64 clicks. If the mob is still untamed after them, the owner
            // check fails.
            ItemStack stack = new ItemStack(food, 64);
            player.m_8061_(EquipmentSlot.MAINHAND, stack);
            // Each click takes one; it tames one time in two.
            for (int i = 0; i < 64 && !mob.m_21824_(); i++) {
                assertEquals(InteractionResult.SUCCESS, player.m_36157_(mob, InteractionHand.MAIN_HAND));
                // After click i the stack holds 63 − i, so the first click leaves 63.
                assertEquals(63 - i, stack.m_41613_());
            }
            assertSame(player, mob.m_269323_(), mob.toString());
            assertTrue(mob.m_21827_());
        });
    }

    @Test
    void tamedWolfHitByAMobSetsItsPackOnTheAttacker() {
        ServerPlayer owner = this.player(5);
        AshesWolf hit = this.spawn(ModEntities.ASHES_WOLF.get(), 0);
        AshesWolf packmate = this.spawn(ModEntities.ASHES_WOLF.get(), 1);
        hit.m_21828_(owner);
        packmate.m_21828_(owner);
        AshesSkeleton skeleton = this.spawn(ModEntities.ASHES_SKELETON.get(), 3);
        // The attack must land, and the packmate, which was not hit, then takes the skeleton as
        // its target.
        assertTrue(skeleton.m_7327_(hit));
        assertSame(skeleton, packmate.m_5448_());
    }

    @Test
    void tamedPackmatesWithAHarmfulEffectShakeItOffAndTurnOnTheAttacker() {
        ServerPlayer owner = this.player(5);
        AshesSkeleton skeleton = this.spawn(ModEntities.ASHES_SKELETON.get(), 3);
        for (EntityType<? extends TamableAnimal> type : List.of(ModEntities.ASHES_WOLF.get(), ModEntities.ASHES_ROAMER.get())) {
            TamableAnimal hit = this.spawn(type, 0);
            TamableAnimal packmate = this.spawn(type, 1);
            hit.m_21828_(owner);
            packmate.m_21828_(owner);
            // Two effects are put on the packmate before the hit. After the hit both must be gone,
            // whichever of the two types it is.
            packmate.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
            packmate.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
            skeleton.m_7327_(hit);
            assertSame(skeleton, packmate.m_5448_(), type.toString());
            assertFalse(packmate.m_21023_(MobEffects.f_19614_), type.toString());
            assertFalse(packmate.m_21023_(MobEffects.f_19597_), type.toString());
            hit.m_146870_();
            packmate.m_146870_();
        }
    }

    @Test
    void tamedWolfTurnsOnWhatHitsItsOwnerAndOnWhatItsOwnerHits() {
        ServerPlayer owner = this.player(2);
        AshesWolf wolf = this.spawn(ModEntities.ASHES_WOLF.get(), 0);
        wolf.m_21828_(owner);
        Creeper attacker = new Creeper(EntityType.f_20558_, this.level);
        attacker.m_6034_(4, 0, 0);
        this.level.m_7967_(attacker);
        // One level tick before the hit and another after it, because the wolf's target is read
        // only after a tick has passed.
        this.level.m_8793_(() -> true);
        assertTrue(attacker.m_7327_(owner));
        assertTrue(owner.m_21223_() < owner.m_21233_());
        this.level.m_8793_(() -> true);
        assertSame(attacker, wolf.m_5448_());

        ServerLevel level = new ServerLevel(null);
        ServerPlayer hitter = new ServerPlayer(level);
        level.m_7967_(hitter);
        AshesWolf other = ModEntities.ASHES_WOLF.get().m_20615_(level);
        level.m_7967_(other);
        other.m_21828_(hitter);
        Creeper creeper = new Creeper(EntityType.f_20558_, level);
        creeper.m_6034_(2, 0, 0);
        level.m_7967_(creeper);
        level.m_8793_(() -> true);
        // The owner strikes the creeper, and the next level tick lets the wolf take that creeper
        // as its target.
        hitter.m_5706_(creeper);
        level.m_8793_(() -> true);
        assertSame(creeper, other.m_5448_());
    }

    @Test
    void skeletonAndAllayShootArrowsAtATargetOutOfReach() {
        for (RegistryObject<SpawnEggItem> type : List.of(ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG, ModSpawnEggItems.ASHES_ALLAY_SPAWN_EGG)) {
            ServerLevel level = new ServerLevel(null);
            // The skeleton aims at a player and the allay at a blaze, each 14 blocks away, which
            // the test name treats as out of reach.
            LivingEntity target = type == ModSpawnEggItems.ASHES_SKELETON_SPAWN_EGG ? new ServerPlayer(level) : new Blaze(EntityType.f_20551_, level);
            target.m_6034_(14, 0, 0);
            level.m_7967_(target);
            // Hatched from its egg, the skeleton finishes its spawn with its bow.
            Mob mob = hatch(level, type, 0);
            boolean shot = false;
            for (int i = 0; i < 400 && target.m_21223_() == target.m_21233_(); i++) {
                level.m_8793_(() -> true);
                // Any arrow this mob owns within 20 blocks counts. The check runs on every tick
                // because an arrow may be gone by the end.
                shot |= !level.m_6443_(AbstractArrow.class, mob.m_20191_().m_82400_(20.0D), arrow -> arrow.m_19749_() == mob).isEmpty();
            }
            assertSame(target, mob.m_5448_(), type.toString());
            assertTrue(shot, type.toString());
            assertTrue(target.m_21223_() < target.m_21233_(), type.toString());
        }
    }

    @Test
    void roamerHitByAPlayerTurnsOnItThroughItsGoalsAndCallsTheRoamersNearby() {
        AshesRoamer roamer = this.spawn(ModEntities.ASHES_ROAMER.get(), 0);
        AshesRoamer other = this.spawn(ModEntities.ASHES_ROAMER.get(), 2);
        ServerPlayer player = this.player(4);
        // A tick first so that both roamers are in place. The tick after the hit lets the goals
        // set both targets, including that of the roamer 2 blocks away, which was not hit.
        this.level.m_8793_(() -> true);
        player.m_5706_(roamer);
        this.level.m_8793_(() -> true);
        assertSame(player, roamer.m_5448_());
        assertSame(player, other.m_5448_());
    }

    @Test
    void creepersDoNotHurtEachOther() {
        AshesCreeper creeper = this.spawn(ModEntities.ASHES_CREEPER.get(), 0);
        AshesCreeper other = this.spawn(ModEntities.ASHES_CREEPER.get(), 1);
        // Damage built from another creeper is refused: the call returns false and health stays at
        // its maximum.
        assertFalse(creeper.m_6469_(this.level.m_269111_().m_269333_(other), 4.0F));
        assertEquals(creeper.m_21233_(), creeper.m_21223_());
    }

    @Test
    void tamedWolfHitByItsOwnerLeavesThePackAlone() {
        ServerPlayer owner = this.player(5);
        AshesWolf hit = this.spawn(ModEntities.ASHES_WOLF.get(), 0);
        AshesWolf packmate = this.spawn(ModEntities.ASHES_WOLF.get(), 1);
        hit.m_21828_(owner);
        packmate.m_21828_(owner);
        owner.m_5706_(hit);
        // The owner's own hit must not set the packmate on the owner.
        assertNull(packmate.m_5448_());
    }

    @Test
    void wardenHitByAPlayerGrowsAngryAtItAndTargetsIt() {
        ServerPlayer player = this.player(3);
        AshesWarden warden = this.spawn(ModEntities.ASHES_WARDEN.get(), 0);
        // A single hit makes the warden angry at the player and sets its target at once, with no
        // level tick in between.
        player.m_5706_(warden);
        assertTrue(warden.getAngerLevel().isAngry());
        assertEquals(Optional.of(player), warden.getEntityAngryAt());
        assertSame(player, warden.m_5448_());
    }

    @Test
    void anAngryWardenHurtsItsTargetThroughItsBrain() {
        ServerPlayer player = this.player(3);
        // Hatched from its egg rather than spawned, and within 300 ticks its brain must land a hit
        // on the player.
        Mob warden = hatch(this.level, ModSpawnEggItems.ASHES_WARDEN_SPAWN_EGG, 0);
        player.m_5706_(warden);
        for (int i = 0; i < 300 && player.m_21223_() == player.m_21233_(); i++) {
            this.level.m_8793_(() -> true);
        }
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    @Test
    void magmaCubeHitByAMobSendsItsShareBackPastTheMobsArmor() {
        float[] lost = new float[2];
        for (int i = 0; i < 2; i++) {
            ServerLevel level = new ServerLevel(null);
            AshesMagmaCube cube = ModEntities.ASHES_MAGMA_CUBE.get().m_20615_(level);
            level.m_7967_(cube);
            Creeper creeper = new Creeper(EntityType.f_20558_, level);
            creeper.m_6034_(2, 0, 0);
            // The second run gives the creeper 20 armor. Equal losses in both runs show that the
            // cube's returned share ignores armor.
            if (i == 1) creeper.m_21051_(Attributes.f_22284_).m_22100_(20.0D);
            level.m_7967_(creeper);
            // One tick before the attack so that both entities are settled in the level.
            level.m_8793_(() -> true);
            float before = creeper.m_21223_();
            assertTrue(creeper.m_7327_(cube));
            lost[i] = before - creeper.m_21223_();
        }
        assertTrue(lost[0] > 0.0F);
        assertEquals(lost[0], lost[1], 1.0E-4F);
    }

    @Test
    void magmaCubeBurnsThePlayerThatTouchesIt() {
        AshesMagmaCube cube = this.spawn(ModEntities.ASHES_MAGMA_CUBE.get(), 0);
        // The cube is set to size 4 and the player is placed 1.5 blocks off, so they touch without
        // either one moving.
        cube.setSize(4, true);
        ServerPlayer player = this.player(1.5);
        for (int i = 0; i < 10; i++) {
            this.level.m_8793_(() -> true);
        }
        assertTrue(player.m_21223_() < player.m_21233_());
    }
}
