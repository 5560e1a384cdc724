/*
 * Base for GeckoLib-animated bosses that puts a pose-snapshot trail, locator positions and
 * particle requests on top of BossMonster. m_8119_ runs the BossMonster tick, including its music
 * state check, and then onTick, which does nothing unless overridden. The snapshot deque is a
 * public field, and shouldAddTrailSnapshot is a switch that is off by default. Concrete bosses
 * must implement onPhaseTransition.
 */
package com.Lanlemex.ashes.entity.types.animatableEntity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.api.entity.IHandelModelLocatorEntity;
import com.Lanlemex.ashes.entity.types.BossMonster;
import com.Lanlemex.ashes.network.ParticleEffectPacket;
import com.Lanlemex.ashes.util.AnimationUtils;
import com.Lanlemex.ashes.util.ModelUtil;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractAnimatableBoss extends BossMonster implements GeoEntity, IHandelModelLocatorEntity {
    private final AnimatableInstanceCache AnimCache = GeckoLibUtil.createInstanceCache(this);

    public record Snapshot(
            Vec3 position,
            float yRot,
            float timestamp,
            Map<String, ModelUtil.boneTransform> boneTransforms
    ) {
    }

    /**
     * Client-only array that is not assigned in this class.
     */
    @OnlyIn(Dist.CLIENT)
    public Vec3[] socketPosArray;

    /**
     * Public and live, newest entry first and oldest last; getTrailSnapshots returns this same
     * deque.
     */
    public final Deque<Snapshot> trailSnapshots = new ArrayDeque<>();
    /**
     * Starts at -1 and is never changed by this class.
     */
    public float lastSnapshotTime = -1F;

    public Deque<Snapshot> getTrailSnapshots() {
        return trailSnapshots;
    }

    private final Map<String, Vec3> locatorPositions = new HashMap<>();

    protected AbstractAnimatableBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Fixed 0.5 spacing; addSnapshot does not apply it itself.
     */
    public static float getSnapshotInterval() {
        return 0.5F;
    }

    public static float getSnapshotLifespan() {
        return 4.5F;
    }

    /**
     * Drops tail entries older than 4.5 relative to the new timestamp. For example, adding 10.0
     * removes every entry stamped below 5.5 and keeps 5.5 itself. Because only the tail is
     * checked, timestamps are expected in non-decreasing order.
     */
    public void addSnapshot(Vec3 pos, float yRot, float timestamp, Map<String, ModelUtil.boneTransform> transforms) {
        trailSnapshots.addFirst(new Snapshot(pos, yRot, timestamp, transforms));
        while (!trailSnapshots.isEmpty() && timestamp - trailSnapshots.getLast().timestamp() > getSnapshotLifespan()) {
            trailSnapshots.removeLast();
        }
    }

    /**
     * Returns false unless overridden; nothing in this class reads it.
     */
    public boolean shouldAddTrailSnapshot() {
        return false;
    }


    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return AnimCache;
    }

    public String animLoc(String animName) {
        return AnimationUtils.getAnimLoc(m_6095_(), animName);
    }

    /**
     * Redeclared abstract so every concrete boss must handle phase changes.
     */
    @Override
    protected abstract void onPhaseTransition(int oldPhase, int newPhase);

    /**
     * Empty default, unlike the abstract per-tick hooks of the other animated bases.
     */
    protected void onTick() {
    }

    @Override
    public void m_8119_() {
        // The superclass tick, including the music check, finishes before onTick runs.
        super.m_8119_();
        onTick();
    }

    @Override
    public void sendAnimMessage(String controller, String animName, boolean stop) {
        // Does nothing where m_5776_ is true; stop selects stopTriggeredAnimation, otherwise
        // triggerAnim.
        if (!m_9236_().m_5776_()) {
            if (stop) {
                stopTriggeredAnimation(controller, animName);
            } else {
                triggerAnim(controller, animName);
            }
        }
    }

    /**
     * Shorthand that starts, rather than stops, the animation.
     */
    public void sendAnimMessage(String controller, String animName) {
        sendAnimMessage(controller, animName, false);
    }

    @Override
    public void setLocatorPositions(Map<String, Vec3> positions) {
        // Replaces the whole map, so names absent from the new map stop resolving.
        locatorPositions.clear();
        locatorPositions.putAll(positions);
    }

    @Override
    public Vec3 getLocatorPosition(String name) {
        // Null for any name not in the last map set.
        return locatorPositions.get(name);
    }

    protected void spawnParticleAtLocator(String locatorName) {
        // Client-side calls return without sending.
        if (m_9236_().f_46443_) return;
        AshesModLoader.NETWORK_SEVER.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> this),
                new ParticleEffectPacket(this.m_19879_(), locatorName)
        );
    }

    protected void spawnParticleAtLocator(String locatorName, ResourceLocation particleType,
                                           int count, double spreadX, double spreadY,
                                           double spreadZ, double speed) {
        if (m_9236_().f_46443_) return;
        // Sent only to clients tracking this entity, with the particle id, count, spread and
        // speed.
        AshesModLoader.NETWORK_SEVER.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> this),
                new ParticleEffectPacket(this.m_19879_(), locatorName,
                        particleType, count, spreadX, spreadY, spreadZ, speed)
        );
    }

    protected void spawnParticleAtLocator(String locatorName, ParticleType<?> particleType,
                                           int count, double spreadX, double spreadY,
                                           double spreadZ, double speed) {
        // A type with no registry key has no id to send, so the call does nothing.
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(particleType);
        if (id != null) {
            spawnParticleAtLocator(locatorName, id, count, spreadX, spreadY, spreadZ, speed);
        }
    }
}
