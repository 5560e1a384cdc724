/*
 * Base for GeckoLib-animated mini-bosses that adds an animation cache, locator positions,
 * server-side animation triggers and particle requests on top of MiniBossMonster. It has no trail
 * snapshots. m_8119_ runs the superclass tick and then the abstract onTick, so every concrete
 * mini-boss supplies its own per-tick logic. Locator positions are replaced as a whole map and
 * read by name. The particle helpers return early on the client and otherwise send a
 * ParticleEffectPacket to clients tracking the entity.
 */
package com.Lanlemex.ashes.entity.types.animatableEntity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.api.entity.IHandelModelLocatorEntity;
import com.Lanlemex.ashes.entity.types.MiniBossMonster;
import com.Lanlemex.ashes.network.ParticleEffectPacket;
import com.Lanlemex.ashes.util.AnimationUtils;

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

public abstract class AbstractAnimatableMiniBoss extends MiniBossMonster implements GeoEntity, IHandelModelLocatorEntity {
    private final AnimatableInstanceCache AnimCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Client-only array that is not assigned in this class.
     */
    @OnlyIn(Dist.CLIENT)
    public Vec3[] socketPosArray;

    private final Map<String, Vec3> locatorPositions = new HashMap<>();

    protected AbstractAnimatableMiniBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return AnimCache;
    }

    public String animLoc(String animName) {
        return AnimationUtils.getAnimLoc(m_6095_(), animName);
    }

    /**
     * Runs once per tick after the superclass tick.
     */
    protected abstract void onTick();

    @Override
    public void m_8119_() {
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
        // Sent only to clients tracking this entity, not to the entity itself.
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
