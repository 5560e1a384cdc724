/*
 * Registers the mod's entity types with a deferred register and supplies attribute sets for its
 * living mobs. Each EntityType is built inside a supplier, so no builder chain runs until register
 * has attached ENTITIES to the mod event bus and Forge fires the entity-type registry event. The
 * class-level subscriber annotation puts initializeAttributes on the MOD bus for modid "ashes".
 * Because initializeAttributes calls get() on the registry objects, it relies on Forge firing the
 * attribute event after entity types are registered. Every MONSTER and CREATURE type declared here
 * has a matching attribute entry, while none of the MISC types has one.
 */
package com.Lanlemex.ashes.init;

import com.Lanlemex.ashes.entity.boss.AshesWitherBoss;
import com.Lanlemex.ashes.entity.effect.MiscFallingBlockEntity;
import com.Lanlemex.ashes.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.entity.mob.AshesWolf;
import com.Lanlemex.ashes.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.entity.projectile.AshesBlastEntity;
import com.Lanlemex.ashes.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.entity.projectile.AshesWitherSkullEntity;
import com.Lanlemex.ashes.entity.projectile.LargeAshesGlowBall;
import com.Lanlemex.ashes.entity.projectile.ThrownAshesiteIngot;
import com.Lanlemex.ashes.entity.projectile.ThrownCinderIronIngot;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * The "ashes" namespace here must match the modid in the subscriber annotation and the
     * "ashes:" prefix in each builder's final id string; otherwise the registry id and the id
     * passed to the builder disagree.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ashes");

    /**
     * Projectile-style MISC entries share one chain: the constructor reference and category, a
     * float pair, two int calls, and the full id string, which repeats the registry name with the
     * namespace in front.
     */
    public static final RegistryObject<EntityType<AshArrowEntity>> ASH_ARROW = ENTITIES.register("ash_arrow", () -> EntityType.Builder.<AshArrowEntity>m_20704_(AshArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20717_(20).m_20702_(4).m_20712_("ashes:ash_arrow"));
    /**
     * The registry name "ashes_glow" differs from the field name, so code and data that refer to
     * this entity by id must use ashes:ashes_glow rather than anything derived from
     * ASHES_GLOW_BALL.
     */
    public static final RegistryObject<EntityType<AshesGlowBall>> ASHES_GLOW_BALL = ENTITIES.register("ashes_glow", () -> EntityType.Builder.<AshesGlowBall>m_20704_(AshesGlowBall::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20717_(20).m_20702_(4).m_20712_("ashes:ashes_glow"));
    public static final RegistryObject<EntityType<LargeAshesGlowBall>> LARGE_ASHES_GLOW_BALL = ENTITIES.register("large_ashes_glow", () -> EntityType.Builder.<LargeAshesGlowBall>m_20704_(LargeAshesGlowBall::new, MobCategory.MISC).m_20699_(0.375F, 0.375F).m_20717_(20).m_20702_(4).m_20712_("ashes:large_ashes_glow"));
    /**
     * Entity-type ids live in their own registry, so "ashesite_ingot" and "cinder_iron_ingot" here
     * do not collide with items of the same path.
     */
    public static final RegistryObject<EntityType<ThrownAshesiteIngot>> THROWN_ASHESITE_INGOT = ENTITIES.register("ashesite_ingot", () -> EntityType.Builder.<ThrownAshesiteIngot>m_20704_(ThrownAshesiteIngot::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20717_(20).m_20702_(4).m_20712_("ashes:ashesite_ingot"));
    public static final RegistryObject<EntityType<ThrownCinderIronIngot>> THROWN_CINDER_IRON_INGOT = ENTITIES.register("cinder_iron_ingot", () -> EntityType.Builder.<ThrownCinderIronIngot>m_20704_(ThrownCinderIronIngot::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20717_(20).m_20702_(4).m_20712_("ashes:cinder_iron_ingot"));
    /**
     * MONSTER entries use larger float pairs and an int of 16 here. Some of them also add the
     * extra no-argument call that appears in this chain, and the allay and creeper chains leave it
     * out.
     */
    public static final RegistryObject<EntityType<AshesWarden>> ASHES_WARDEN = ENTITIES.register("ashes_warden", () -> EntityType.Builder.m_20704_(AshesWarden::new, MobCategory.MONSTER).m_20699_(1.0F, 2.9F).m_20702_(16).m_20719_().m_20712_("ashes:ashes_warden"));
    public static final RegistryObject<EntityType<AshesReaper>> ASHES_REAPER = ENTITIES.register("ashes_reaper", () -> EntityType.Builder.m_20704_(AshesReaper::new, MobCategory.MONSTER).m_20699_(1.17F, 3.51F).m_20702_(16).m_20719_().m_20712_("ashes:ashes_reaper"));
    /**
     * ScreenShaker is registered as a MISC type with the smallest float pair in this class, 0.05
     * by 0.05, and it gets no attribute entry.
     */
    public static final RegistryObject<EntityType<ScreenShaker>> SCREEN_SHAKER = ENTITIES.register("screen_shaker", () -> EntityType.Builder.m_20704_(ScreenShaker::new, MobCategory.MISC).m_20699_(0.05f, 0.05f).m_20717_(20).m_20702_(4).m_20712_("ashes:screen_shaker"));
    public static final RegistryObject<EntityType<AshesWitherSkullEntity>> ASHES_WITHER_SKULL = ENTITIES.register("ashes_wither_skull", () -> EntityType.Builder.<AshesWitherSkullEntity>m_20704_(AshesWitherSkullEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20717_(20).m_20702_(4).m_20712_("ashes:ashes_wither_skull"));
    /**
     * This is the only chain that passes a Block array, holding a single element taken from
     * Blocks. It also orders its calls differently from the others, with the no-argument call
     * before the int.
     */
    public static final RegistryObject<EntityType<AshesWitherBoss>> ASHES_WITHER = ENTITIES.register("ashes_wither", () -> EntityType.Builder.m_20704_(AshesWitherBoss::new, MobCategory.MONSTER).m_20699_(1.2F, 3.42F).m_20719_().m_20714_(new Block[]{Blocks.f_50070_}).m_20702_(15).m_20712_("ashes:ashes_wither"));
    /**
     * The registry id "ashes_laser_beam" differs from the field name ASHES_BLAST, and this chain
     * makes neither of the two int calls that the other MISC entries make.
     */
    public static final RegistryObject<EntityType<AshesBlastEntity>> ASHES_BLAST = ENTITIES.register("ashes_laser_beam", () -> EntityType.Builder.m_20704_(AshesBlastEntity::new, MobCategory.MISC).m_20699_(0.1F, 0.1F).m_20719_().m_20712_("ashes:ashes_laser_beam"));
    public static final RegistryObject<EntityType<MiscFallingBlockEntity>> MISC_FALLING_BLOCK_ENTITY = ENTITIES.register("misc_falling_block", () -> EntityType.Builder.<MiscFallingBlockEntity>m_20704_(MiscFallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(20).m_20712_("ashes:misc_falling_block"));
    public static final RegistryObject<EntityType<AshesAllay>> ASHES_ALLAY = ENTITIES.register("ashes_allay", () -> EntityType.Builder.m_20704_(AshesAllay::new, MobCategory.MONSTER).m_20699_(0.4f, 0.8f).m_20702_(6).m_20712_("ashes:ashes_allay"));
    public static final RegistryObject<EntityType<AshesCreeper>> ASHES_CREEPER = ENTITIES.register("ashes_creeper", () -> EntityType.Builder.m_20704_(AshesCreeper::new, MobCategory.MONSTER).m_20699_(0.6f, 1.7f).m_20702_(8).m_20712_("ashes:ashes_creeper"));
    public static final RegistryObject<EntityType<AshesSkeleton>> ASHES_SKELETON = ENTITIES.register("ashes_skeleton", () -> EntityType.Builder.m_20704_(AshesSkeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20719_().m_20702_(15).m_20712_("ashes:ashes_skeleton"));
    /**
     * The two CREATURE entries, wolf and roamer, follow the same chain shape as the skeleton above
     * them, including the extra no-argument call and an int of 10.
     */
    public static final RegistryObject<EntityType<AshesWolf>> ASHES_WOLF = ENTITIES.register("ashes_wolf", () -> EntityType.Builder.m_20704_(AshesWolf::new, MobCategory.CREATURE).m_20699_(0.84F, 1.19F).m_20719_().m_20702_(10).m_20712_("ashes:ashes_wolf"));
    public static final RegistryObject<EntityType<AshesRoamer>> ASHES_ROAMER = ENTITIES.register("ashes_roamer", () -> EntityType.Builder.m_20704_(AshesRoamer::new, MobCategory.CREATURE).m_20699_(0.55F, 1.4F).m_20719_().m_20702_(10).m_20712_("ashes:ashes_roamer"));

    @SubscribeEvent
    public static void initializeAttributes(EntityAttributeCreationEvent event) {
        // Each line applies the same trailing call to the builder returned by createAttributes
        // before handing it to event.put. get() is valid here only because the types were
        // registered earlier.
        event.put(ASHES_WITHER.get(), AshesWitherBoss.createAttributes().m_22265_());
        event.put(ASHES_ALLAY.get(), AshesAllay.createAttributes().m_22265_());
        event.put(ASHES_CREEPER.get(), AshesCreeper.createAttributes().m_22265_());
        event.put(ASHES_SKELETON.get(), AshesSkeleton.createAttributes().m_22265_());
        event.put(ASHES_WOLF.get(), AshesWolf.createAttributes().m_22265_());
        event.put(ASHES_WARDEN.get(), AshesWarden.createAttributes().m_22265_());
        event.put(ASHES_ROAMER.get(), AshesRoamer.createAttributes().m_22265_());
        event.put(ASHES_REAPER.get(), AshesReaper.createAttributes().m_22265_());
    }

    /**
     * Must be called once with the mod event bus during mod construction, before registry events
     * fire, or none of the suppliers above ever run.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
