/*
 * Declares twenty entity types and supplies default attributes for the mob types among them. Each
 * field queues an EntityType that is built lazily, with its hitbox size, network update rate and
 * client tracking range. register(bus) binds that queue to the mod event bus. The class-level
 * subscriber annotation lets Forge call initializeAttributes on the same bus once the types exist.
 * The MISC types are non-mob entities; the mobs use MONSTER or CREATURE.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.effect.GroundSmashEntity;
import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownAshesiteIngot;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownCinderIronIngot;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "ashes",bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * The string names below are joined to the "ashes" namespace and are the real ids, not the
     * Java field names: THROWN_ASHESITE_INGOT is "ashesite_ingot" and ASHES_BLAST is
     * "ashes_laser_beam". Saved entities record their type by this id, so renaming a string
     * changes what old saves are read back as.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ashes");


    /**
     * sized takes width then height in blocks. updateInterval is the number of ticks between
     * movement updates sent to clients, so 20 means once a second. clientTrackingRange is counted
     * in chunks, so 4 reaches about 64 blocks. In every entry here, the name passed to build
     * equals the registry name.
     */
    public static final RegistryObject<EntityType<AshArrowEntity>> ASH_ARROW = ENTITIES.register(
            "ash_arrow",
            () -> EntityType.Builder.<AshArrowEntity>of(
                    AshArrowEntity::new,
                    MobCategory.MISC
            ).sized(
                    0.5f,
                    0.5f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("ash_arrow")
            )
    );

    public static final RegistryObject<EntityType<ThrownMaul>> THROWN_MAUL = ENTITIES.register(
            "thrown_maul",
            () -> EntityType.Builder.<ThrownMaul>of(
                    ThrownMaul::new,
                    MobCategory.MISC
            ).sized(
                    0.5f,
                    0.5f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("thrown_maul")
            )
    );

    /**
     * The hitbox is 0.25 blocks square; the large variant below uses 0.375, which is one and a
     * half times as wide.
     */
    public static final RegistryObject<EntityType<AshesGlowBall>> ASHES_GLOW_BALL = ENTITIES.register(
            "ashes_glow",
            () -> EntityType.Builder.<AshesGlowBall>of(
                    AshesGlowBall::new,
                    MobCategory.MISC
            ).sized(
                    0.25f,
                    0.25f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("ashes_glow")
            )
    );

    public static final RegistryObject<EntityType<LargeAshesGlowBall>> LARGE_ASHES_GLOW_BALL = ENTITIES.register(
            "large_ashes_glow",
            () -> EntityType.Builder.<LargeAshesGlowBall>of(
                    LargeAshesGlowBall::new,
                    MobCategory.MISC
            ).sized(
                    0.375f,
                    0.375f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("large_ashes_glow")
            )
    );

    public static final RegistryObject<EntityType<ThrownAshesiteIngot>> THROWN_ASHESITE_INGOT = ENTITIES.register(
            "ashesite_ingot",
            () -> EntityType.Builder.<ThrownAshesiteIngot>of(
                    ThrownAshesiteIngot::new,
                    MobCategory.MISC
            ).sized(
                    0.5f,
                    0.5f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("ashesite_ingot")
            )
    );

    public static final RegistryObject<EntityType<ThrownCinderIronIngot>> THROWN_CINDER_IRON_INGOT = ENTITIES.register(
            "cinder_iron_ingot",
            () -> EntityType.Builder.<ThrownCinderIronIngot>of(
                    ThrownCinderIronIngot::new,
                    MobCategory.MISC
            ).sized(
                    0.5f,
                    0.5f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("cinder_iron_ingot")
            )
    );

    /**
     * Mob types set no updateInterval, so they keep the builder default of 3 ticks between
     * movement updates. fireImmune means the entity takes no fire or lava damage and is never
     * drawn burning. 1.0 by 2.9 makes the box nearly three blocks tall.
     */
    public static final RegistryObject<EntityType<AshesWarden>> ASHES_WARDEN = ENTITIES.register(
            "ashes_warden",
            () -> EntityType.Builder.<AshesWarden>of(
                    AshesWarden::new,
                    MobCategory.MONSTER
            ).sized(
                    1.0f,
                    2.9f
            ).clientTrackingRange(
                    16
            ).fireImmune(
            ).build(
                    AshesModLoader.resName("ashes_warden")
            )
    );

    /**
     * At 3.51 blocks high, this is the tallest box registered here, above the wither's 3.42 and
     * the warden's 2.9.
     */
    public static final RegistryObject<EntityType<AshesReaper>> ASHES_REAPER = ENTITIES.register(
            "ashes_reaper",
            () -> EntityType.Builder.<AshesReaper>of(
                    AshesReaper::new,
                    MobCategory.MONSTER
            ).sized(
                    1.17f,
                    3.51f
            ).clientTrackingRange(
                    16
            ).fireImmune(
            ).build(
                    AshesModLoader.resName("ashes_reaper")
            )
    );

    /**
     * The 0.05-block square box is the smallest here and is shared with SCREEN_SHAKER; it still
     * syncs with the same 20-tick interval and 4-chunk range as the small MISC types.
     */
    public static final RegistryObject<EntityType<GroundSmashEntity>> GROUND_SMASH_ENTITY = ENTITIES.register(
            "ground_smasher",
            () -> EntityType.Builder.<GroundSmashEntity>of(
                    GroundSmashEntity::new,
                    MobCategory.MISC
            ).sized(
                    0.05f,
                    0.05f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("ground_smasher")
            )
    );

    public static final RegistryObject<EntityType<ScreenShaker>> SCREEN_SHAKER = ENTITIES.register(
            "screen_shaker",
            () -> EntityType.Builder.<ScreenShaker>of(
                    ScreenShaker::new,
                    MobCategory.MISC
            ).sized(
                    0.05f,
                    0.05f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("screen_shaker")
            )
    );

    /**
     * Uses the same half-block box, 20-tick interval and 4-chunk range as ASH_ARROW.
     */
    public static final RegistryObject<EntityType<AshesWitherSkullEntity>> ASHES_WITHER_SKULL = ENTITIES.register(
            "ashes_wither_skull",
            () -> EntityType.Builder.<AshesWitherSkullEntity>of(
                    AshesWitherSkullEntity::new,
                    MobCategory.MISC
            ).sized(
                    0.5f,
                    0.5f
            ).updateInterval(
                    20
            ).clientTrackingRange(
                    4
            ).build(
                    AshesModLoader.resName("ashes_wither_skull")
            )
    );

    /**
     * A tracking range of 15 chunks is about 240 blocks. immuneTo lists WITHER_ROSE as a block
     * this type is immune to, as the vanilla wither type does.
     */
    public static final RegistryObject<EntityType<AshesWitherBoss>> ASHES_WITHER = ENTITIES.register(
            "ashes_wither",
            () -> EntityType.Builder.<AshesWitherBoss>of(
                    AshesWitherBoss::new,
                    MobCategory.MONSTER
            ).sized(
                    1.2f,
                    3.42f
            ).clientTrackingRange(
                    15
            ).fireImmune(
            ).immuneTo(
                    Blocks.WITHER_ROSE
            ).build(
                    AshesModLoader.resName("ashes_wither")
            )
    );

    /**
     * Neither updateInterval nor clientTrackingRange is set, so the builder defaults apply: 3
     * ticks between updates and a 5-chunk range.
     */
    public static final RegistryObject<EntityType<AshesBlastEntity>> ASHES_BLAST = ENTITIES.register(
            "ashes_laser_beam",
            () -> EntityType.Builder.<AshesBlastEntity>of(
                    AshesBlastEntity::new,
                    MobCategory.MISC
            ).sized(
                    0.1f,
                    0.1f
            ).fireImmune(
            ).build(
                    AshesModLoader.resName("ashes_laser_beam")
            )
    );

    /**
     * 0.98 by 0.98 is the vanilla falling-block box and leaves 0.01 block of clearance on each
     * side of a one-block space. The 10-chunk range and 20-tick interval also match the vanilla
     * falling block type.
     */
    public static final RegistryObject<EntityType<MiscFallingBlockEntity>> MISC_FALLING_BLOCK_ENTITY = ENTITIES.register(
            "misc_falling_block",
            () -> EntityType.Builder.<MiscFallingBlockEntity>of(
                    MiscFallingBlockEntity::new,
                    MobCategory.MISC
            ).sized(
                    0.98f,
                    0.98f
            ).clientTrackingRange(
                    10
            ).updateInterval(
                    20
            ).build(
                    AshesModLoader.resName("misc_falling_block")
            )
    );

    /**
     * The allay and the creeper are the only mob types here without fireImmune, so fire and lava
     * hurt them as usual; at 0.4 by 0.8, the allay also has the smallest mob box.
     */
    public static final RegistryObject<EntityType<AshesAllay>> ASHES_ALLAY = ENTITIES.register(
            "ashes_allay",
            () -> EntityType.Builder.<AshesAllay>of(
                    AshesAllay::new,
                    MobCategory.MONSTER
            ).sized(
                    0.4f,
                    0.8f
            ).clientTrackingRange(
                    6
            ).build(
                    AshesModLoader.resName("ashes_allay")
            )
    );

    public static final RegistryObject<EntityType<AshesCreeper>> ASHES_CREEPER = ENTITIES.register(
            "ashes_creeper",
            () -> EntityType.Builder.<AshesCreeper>of(
                    AshesCreeper::new,
                    MobCategory.MONSTER
            ).sized(
                    0.6f,
                    1.7f
            ).clientTrackingRange(
                    8
            ).build(
                    AshesModLoader.resName("ashes_creeper")
            )
    );

    public static final RegistryObject<EntityType<AshesSkeleton>> ASHES_SKELETON = ENTITIES.register(
            "ashes_skeleton",
            () -> EntityType.Builder.<AshesSkeleton>of(
                    AshesSkeleton::new,
                    MobCategory.MONSTER
            ).sized(
                    0.6f,
                    1.99f
            ).fireImmune(
            ).clientTrackingRange(
                    15
            ).build(
                    AshesModLoader.resName("ashes_skeleton")
            )
    );

    /**
     * 2.04 by 2.04 is the same base box as the vanilla magma cube type.
     */
    public static final RegistryObject<EntityType<AshesMagmaCube>> ASHES_MAGMA_CUBE = ENTITIES.register(
            "ashes_magma_cube",
            () -> EntityType.Builder.<AshesMagmaCube>of(
                    AshesMagmaCube::new,
                    MobCategory.MONSTER
            ).sized(
                    2.04f,
                    2.04f
            ).fireImmune(
            ).clientTrackingRange(
                    8
            ).build(
                    AshesModLoader.resName("ashes_magma_cube")
            )
    );

    /**
     * The wolf and the roamer are the only CREATURE types here, so natural spawning counts them
     * against the creature cap, not the monster cap.
     */
    public static final RegistryObject<EntityType<AshesWolf>> ASHES_WOLF = ENTITIES.register(
            "ashes_wolf",
            () -> EntityType.Builder.<AshesWolf>of(
                    AshesWolf::new,
                    MobCategory.CREATURE
            ).sized(
                    0.84f,
                    1.19f
            ).fireImmune(
            ).clientTrackingRange(
                    10
            ).build(
                    AshesModLoader.resName("ashes_wolf")
            )
    );

    public static final RegistryObject<EntityType<AshesRoamer>> ASHES_ROAMER = ENTITIES.register(
            "ashes_roamer",
            () -> EntityType.Builder.<AshesRoamer>of(
                    AshesRoamer::new,
                    MobCategory.CREATURE
            ).sized(
                    0.55f,
                    1.4f
            ).fireImmune(
            ).clientTrackingRange(
                    10
            ).build(
                    AshesModLoader.resName("ashes_roamer")
            )
    );

    /**
     * The types above are already registered when this event is posted, so each get() resolves.
     * Each of the nine MONSTER and CREATURE types has an entry, and a mob type added above without
     * one here would have no default attribute map.
     */
    @SubscribeEvent
    public static void initializeAttributes(EntityAttributeCreationEvent event)
    {
        // build() turns each attribute builder into the AttributeSupplier that put stores as that
        // type's defaults.
        event.put(ASHES_WITHER.get(), AshesWitherBoss.createAttributes().build());
        event.put(ASHES_ALLAY.get(), AshesAllay.createAttributes().build());
        event.put(ASHES_CREEPER.get(), AshesCreeper.createAttributes().build());
        event.put(ASHES_SKELETON.get(), AshesSkeleton.createAttributes().build());
        event.put(ASHES_WOLF.get(), AshesWolf.createAttributes().build());
        event.put(ASHES_WARDEN.get(), AshesWarden.createAttributes().build());
        event.put(ASHES_ROAMER.get(), AshesRoamer.createAttributes().build());
        event.put(ASHES_REAPER.get(), AshesReaper.createAttributes().build());
        // The magma cube takes its attributes from createMonsterAttributes, while the other eight
        // use createAttributes.
        event.put(ASHES_MAGMA_CUBE.get(), AshesMagmaCube.createMonsterAttributes().build());
    }



    /**
     * Calling this loads the class first, so all twenty entries are queued before the register is
     * bound to the bus.
     */
    public static void register(IEventBus bus){
        ENTITIES.register(bus);
    }
}
