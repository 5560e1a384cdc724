/*
 * Base boss entity that scales attributes by multipliers and tells tracking clients whether its
 * music should play. The static setConfigAttribute works on any living entity. For each of four
 * attribute instances the entity has, it adds an additive modifier with a fixed UUID that moves
 * the value from base to base times the multiplier. Each server tick, if a subclass supplies a
 * sound through getBossMusic, the result of canPlayMusic is compared with lastMusicState. A
 * MessageMusic is sent only when that result changes, so clients get on/off edges rather than a
 * packet every tick.
 */
package com.Lanlemex.ashes.entity.types;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.message.MessageMusic;

import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class BossMonster extends AbstractBossMonster {

    /**
     * Last play flag sent to clients; it starts false, so nothing is sent until canPlayMusic first
     * returns true.
     */
    private boolean lastMusicState = false;

    protected BossMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The arguments are factors, not additions: 1.0 leaves a value unchanged and 2.0 doubles it.
     * Attribute instances the entity lacks are skipped.
     */
    public static void setConfigAttribute(LivingEntity entity, double HP, double ATK, double DEF) {


        AttributeInstance MaxHP = entity.m_21051_(Attributes.f_22276_);
        AttributeInstance baseATK = entity.m_21051_(Attributes.f_22281_);
        AttributeInstance baseDEF = entity.m_21051_(Attributes.f_22284_);
        AttributeInstance baseDEF2 = entity.m_21051_(Attributes.f_22285_);

        if (MaxHP != null) {
            // The modifier is the gap between base and scaled base, for example base 100 with HP
            // 2.0 gives 200 - 100 = 100, so the total reaches 200.
            double difference = (MaxHP.m_22115_() * HP) - MaxHP.m_22115_();
            MaxHP.m_22118_(new AttributeModifier(
                    UUID.fromString("ebc0ef47-02f3-4962-bb35-104aae205dc1"), "Health multiplier",
                    difference, AttributeModifier.Operation.ADDITION
            ));
            // Runs right after the modifier is added, so the value from m_21233_ already includes
            // it.
            entity.m_21153_(entity.m_21233_());
        }
        if (baseATK != null) {
            // Same unrounded difference as health, for example base 4 with ATK 1.5 adds 2.
            double difference = (baseATK.m_22115_() * ATK) - baseATK.m_22115_();
            baseATK.m_22118_(new AttributeModifier(
                    UUID.fromString("093cd0fe-d357-46e0-830a-4e59f9d679ea"), "Attack multiplier",
                    difference, AttributeModifier.Operation.ADDITION
            ));
        }
        if (baseDEF != null) {
            // Rounded up, unlike health and attack: base 5 with DEF 1.5 gives ceil(2.5) = 3 for a
            // total of 8, while DEF 0.5 gives ceil(-2.5) = -2 for a total of 3.
            double changeValue = Math.ceil((baseDEF.m_22115_() * DEF) - baseDEF.m_22115_());
            baseDEF.m_22118_(new AttributeModifier(
                    UUID.fromString("dd16c1f1-51a4-4956-aaf0-65d23aea0b24"), "Armor multiplier",
                    changeValue, AttributeModifier.Operation.ADDITION
            ));
        }
        if (baseDEF2 != null) {
            // Same DEF factor and rounding as the previous attribute, under its own UUID.
            double changeValue = Math.ceil((baseDEF2.m_22115_() * DEF) - baseDEF2.m_22115_());
            baseDEF2.m_22118_(new AttributeModifier(
                    UUID.fromString("79383ea3-0e5a-4fd0-8531-b446f23ae1ec"), "Armor Toughness multiplier",
                    changeValue, AttributeModifier.Operation.ADDITION
            ));
        }
    }

    /**
     * Null here, which turns off all music messages in m_8119_; subclasses return a sound to turn
     * them on.
     */
    public SoundEvent getBossMusic() {
        return null;
    }

    protected boolean canPlayMusic() {
        // True only when m_20067_ is false and the target from m_5448_ is a Player for which
        // m_6084_ returns true.
        return !m_20067_() && m_5448_() instanceof Player && m_5448_() != null && m_5448_().m_6084_();
    }

    public boolean canPlayerHearMusic(Player player) {
        // Returns false for a null player; otherwise m_6779_ must accept the player and the
        // m_20270_ result must be under 2500.
        return player != null && this.m_6779_(player) && this.m_20270_(player) < 2500.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only when the level's f_46443_ flag is false and a music sound exists.
        if (!m_9236_().f_46443_ && getBossMusic() != null) {
            boolean shouldPlay = canPlayMusic();
            if (shouldPlay != lastMusicState) {
                // MessageMusic carries this entity's id from m_19879_ and the new flag, and goes
                // to clients tracking this entity plus the entity itself.
                AshesModLoader.NETWORK_SEVER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> this),
                        new MessageMusic(this.m_19879_(), shouldPlay));
                // Updated only after sending, so one state change produces one message.
                lastMusicState = shouldPlay;
            }
        }
    }

    @Override
    protected void afterDefeat(@Nullable LivingEntity entity) {

    }

    /**
     * Returns m_20280_ to the source's m_7639_ entity, or -1.0 when the source has no such entity.
     */
    public double calculateRange(DamageSource damagesource) {
        return damagesource.m_7639_() != null ? m_20280_(damagesource.m_7639_()) : -1.0;
    }

    /**
     * Does nothing here; animated subclasses override it to trigger animations.
     */
    @Override
    public void sendAnimMessage(String controller, String animName, boolean stop) {
    }
}
