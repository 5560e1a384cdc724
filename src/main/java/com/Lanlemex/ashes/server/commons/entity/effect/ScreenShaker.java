/*
 * Four synced values drive the shake: radius, magnitude, duration and fadeDuration. Because they
 * are synced, clients reading getShakeAmount get the same numbers the server set. The server
 * spawns the entity through setScreenShake, the spawn packet brings it to clients, and each tick
 * compares its age with duration plus fadeDuration to remove it. The same four values are written
 * to the save tag and read back under matching keys.
 */
package com.Lanlemex.ashes.server.commons.entity.effect;

import com.Lanlemex.ashes.server.commons.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Invisible marker that shakes the screens of players within radius of where it stands. The shake
 * holds at full magnitude for duration ticks, then fades out over fadeDuration ticks, and the
 * entity removes itself after that.
 */
public class ScreenShaker extends Entity {
    /**
     * Radius and magnitude are floats, while duration and fade duration are in ticks; all four
     * live in synced entity data rather than fields, so both sides read one copy.
     */
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(ScreenShaker.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> MAGNITUDE = SynchedEntityData.m_135353_(ScreenShaker.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.m_135353_(ScreenShaker.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FADE_DURATION = SynchedEntityData.m_135353_(ScreenShaker.class, EntityDataSerializers.f_135028_);

    public ScreenShaker(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * The setters run after m_8097_ has defined the defaults, so they replace 10, 1, 0 and 5 with
     * the caller's values.
     */
    public ScreenShaker(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
        this(ModEntities.SCREEN_SHAKER.get(), level);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        this.setRadius(radius);
        this.setMagnitude(magnitude);
        this.setDuration(duration);
        this.setFadeDuration(fadeDuration);
    }

    /**
     * Spawns a shaker at pos. Only the server spawns it; the entity then reaches the clients near
     * the spot.
     */
    public static void setScreenShake(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
        if (!level.f_46443_) {
            level.m_7967_(new ScreenShaker(level, pos, radius, magnitude, duration, fadeDuration));
        }
    }

    /**
     * Shake strength for this player at this partial tick: full magnitude at the centre, falling
     * linearly to 0 at radius, and fading linearly to 0 once duration has passed.
     */
    public float getShakeAmount(Player player, float partialTicks) {
        float radius = this.getRadius();
        // A radius of zero or less yields no shake and keeps the division below from dividing by
        // zero.
        if (radius <= 0.0F) return 0.0F;
        float ticks = this.f_19797_ + partialTicks;
        float fade = 1.0F;
        if (ticks > this.getDuration()) {
            // Linear fade over the ticks after duration; the +1 keeps the divisor positive when
            // fadeDuration is 0. With duration 20 and fadeDuration 5, ticks 23 gives 1 - 3/6 =
            // 0.5, and ticks 26 gives 0, the tick on which the entity is removed.
            fade = 1.0F - (ticks - this.getDuration()) / (this.getFadeDuration() + 1.0F);
        }
        // Closeness factor: with radius 10, a player 4 blocks away gets 1 - 0.4 = 0.6, and anyone
        // at or beyond the radius is clamped to 0.
        float distance = Math.max(0.0F, 1.0F - player.m_20270_(this) / radius);
        // Fade is clamped as well, since a partial tick past the fade window would make it
        // negative.
        return Math.max(0.0F, fade) * distance * this.getMagnitude();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Age must exceed duration plus fadeDuration, so with the defaults 0 and 5 the entity goes
        // on the tick its age reaches 6.
        if (this.f_19797_ > this.getDuration() + this.getFadeDuration()) {
            this.m_146870_();
        }
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(RADIUS);
    }

    public void setRadius(float radius) {
        this.f_19804_.m_135381_(RADIUS, radius);
    }

    public float getMagnitude() {
        return this.f_19804_.m_135370_(MAGNITUDE);
    }

    public void setMagnitude(float magnitude) {
        this.f_19804_.m_135381_(MAGNITUDE, magnitude);
    }

    public int getDuration() {
        return this.f_19804_.m_135370_(DURATION);
    }

    public void setDuration(int duration) {
        this.f_19804_.m_135381_(DURATION, duration);
    }

    public int getFadeDuration() {
        return this.f_19804_.m_135370_(FADE_DURATION);
    }

    public void setFadeDuration(int fadeDuration) {
        this.f_19804_.m_135381_(FADE_DURATION, fadeDuration);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(RADIUS, 10.0F);
        this.f_19804_.m_135372_(MAGNITUDE, 1.0F);
        this.f_19804_.m_135372_(DURATION, 0);
        this.f_19804_.m_135372_(FADE_DURATION, 5);
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        // Keys must match those written below; a missing key reads as 0, and a radius of 0 then
        // gives no shake at all.
        this.setRadius(pCompound.m_128457_("radius"));
        this.setMagnitude(pCompound.m_128457_("magnitude"));
        this.setDuration(pCompound.m_128451_("duration"));
        this.setFadeDuration(pCompound.m_128451_("fade_duration"));
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128350_("radius", this.getRadius());
        pCompound.m_128350_("magnitude", this.getMagnitude());
        pCompound.m_128405_("duration", this.getDuration());
        pCompound.m_128405_("fade_duration", this.getFadeDuration());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawn packet lets clients create this modded entity and read its synced values.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
