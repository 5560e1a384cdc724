/*
 * Base for GeckoLib-animated monsters that adds a split goal setup, a per-tick onTick hook, a
 * time-bounded trail of pose snapshots, locator positions and server-to-client particle requests.
 * m_8099_ is final and calls entityMainGoals, animAttackGoals and extraGoals in that order after
 * the superclass. Subclasses therefore register goals through those hooks. Locator positions are
 * stored as whole maps and read back by name. The particle helpers send a ParticleEffectPacket
 * from the server to clients tracking the entity.
 */
package com.Lanlemex.ashes.entity.types.animatableEntity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.api.entity.IAnimable;
import com.Lanlemex.ashes.api.entity.IHandelModelLocatorEntity;
import com.Lanlemex.ashes.entity.types.AshesAggressiveMob;
import com.Lanlemex.ashes.entity.types.AshesMonster;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractAnimatableAshesMonster extends AshesMonster implements GeoEntity, IHandelModelLocatorEntity, IAnimable {
    private final AnimatableInstanceCache AnimCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Client-only array that is not assigned in this class.
     */
    @OnlyIn(Dist.CLIENT)
    public Vec3[] socketPosArray;

    /**
     * One trail frame: position, yaw, a timestamp in the units the lifespan uses, and bone
     * transforms keyed by name.
     */
    public record Snapshot(
            Vec3 position,
            float yRot,
            float timestamp,
            Map<String, ModelUtil.boneTransform> boneTransforms
    ) {
    }

    /**
     * Newest snapshot first, oldest last.
     */
    private final Deque<Snapshot> trailSnapshots = new ArrayDeque<>();
    /**
     * Starts at -1 and is never changed by this class.
     */
    public float lastSnapshotTime = -1F;

    /**
     * Returns the live deque, not a copy, so changes made by callers change the trail.
     */
    public Deque<Snapshot> getTrailSnapshots() {
        return trailSnapshots;
    }

    private final Map<String, Vec3> locatorPositions = new HashMap<>();
    @Nullable
    private String currentAnimName;
    private int currentAnimLength = -1;

    protected AbstractAnimatableAshesMonster(EntityType<? extends AshesAggressiveMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Final, so the three hooks always run in this order after the superclass goals.
     */
    @Override
    protected final void m_8099_() {
        super.m_8099_();
        entityMainGoals();
        animAttackGoals();
        extraGoals();
    }

    protected void entityMainGoals() {
    }

    protected void animAttackGoals() {
    }

    protected void extraGoals() {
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
     * Trimming is measured from the new snapshot's timestamp. With entries at 0, 0.5 and so on,
     * adding 5.0 drops 0 (age 5.0 > 4.5) and keeps 0.5 (age exactly 4.5). Only the tail is
     * checked, so timestamps are expected in non-decreasing order.
     */
    public void addSnapshot(Vec3 pos, float yRot, float timestamp, Map<String, ModelUtil.boneTransform> transforms) {
        trailSnapshots.addFirst(new Snapshot(pos, yRot, timestamp, transforms));
        while (!trailSnapshots.isEmpty() && timestamp - trailSnapshots.getLast().timestamp() > getSnapshotLifespan()) {
            trailSnapshots.removeLast();
        }
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return AnimCache;
    }

    public String animLoc(String animName) {
        return AnimationUtils.getAnimLoc(m_6095_(), animName);
    }


    /**
     * Runs once per tick after the superclass tick; every concrete subclass must supply it.
     */
    protected abstract void onTick();

    @Override
    public void m_8119_() {
        super.m_8119_();
        onTick();
    }

    @Override
    public void sendAnimMessage(String controller, String animName, boolean stop) {
        // Does nothing where m_5776_ is true; stop selects GeckoLib's stopTriggeredAnimation,
        // otherwise triggerAnim.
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
        // Sent only to clients tracking this entity, not to the entity itself.
        AshesModLoader.NETWORK_SEVER.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> this),
                new ParticleEffectPacket(this.m_19879_(), locatorName)
        );
    }

    protected void spawnParticleAtLocator(String locatorName, ResourceLocation particleType, int count, double spreadX, double spreadY, double spreadZ, double speed) {
        if (m_9236_().f_46443_) return;
        AshesModLoader.NETWORK_SEVER.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> this),
                new ParticleEffectPacket(this.m_19879_(), locatorName, particleType, count, spreadX, spreadY, spreadZ, speed)
        );
    }

    protected void spawnParticleAtLocator(String locatorName, ParticleType<?> particleType, int count, double spreadX, double spreadY, double spreadZ, double speed) {
        // A type with no registry key has no id to send, so the call does nothing.
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(particleType);
        if (id != null) {
            spawnParticleAtLocator(locatorName, id, count, spreadX, spreadY, spreadZ, speed);
        }
    }
}
