package com.Lanlemex.ashes.server.commons.entity.types;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.message.MessageMusic;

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

public class BossMonster extends AbstractBossMonster{

    private boolean lastMusicState = false;

    protected BossMonster(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Set up Attribute for boss mobs
     * @param entity Instance of boss extend the M class
     * @param HP Attribute multiplier
     * @param ATK Damage multiplier
     * @param DEF Defence Multiplier
     */
    public static void setConfigAttribute(AbstractBossMonster entity, double HP, double ATK, double DEF){
        AttributeInstance MaxHP = entity.m_21051_(Attributes.f_22276_);
        AttributeInstance baseATK = entity.m_21051_(Attributes.f_22281_);
        AttributeInstance baseDEF = entity.m_21051_(Attributes.f_22284_);
        AttributeInstance baseDEF2 = entity.m_21051_(Attributes.f_22285_);

        if (MaxHP != null){
            // The product is written back to the same instance and also passed to atSetToNum, so
            // both hold the same number.
            double newMax = MaxHP.m_22115_() * HP;
            MaxHP.m_22100_(newMax);
            entity.atSetToNum(newMax);
        }

        if (baseATK != null) {
            // The ADDITION modifier adds value*ATK - value, so the total becomes value*ATK. For
            // example, 10 with ATK 1.5 adds 5 and gives 15. ATK 1 adds 0, and ATK below 1 adds a
            // negative amount.
            double difference = baseATK.m_22115_() * ATK - baseATK.m_22115_();
            baseATK.m_22118_(new AttributeModifier(
                    UUID.fromString("093cd0fe-d357-46e0-830a-4e59f9d679ea"),
                    "Attack multiplier", difference, AttributeModifier.Operation.ADDITION));
        }

        if (baseDEF != null) {
            // Math.ceil rounds up, so armor 5 with DEF 1.3 gives 1.5 and then a modifier of 2. A
            // negative change rounds toward zero: DEF 0.5 gives -2.5 and then -2.
            double changeValue = Math.ceil(baseDEF.m_22115_() *  DEF - baseDEF.m_22115_());
            baseDEF.m_22118_(new AttributeModifier(
                    UUID.fromString("dd16c1f1-51a4-4956-aaf0-65d23aea0b24"),
                    "Armor multiplier",
                    changeValue,
                    AttributeModifier.Operation.ADDITION));
        }

        if (baseDEF2 != null) {
            double changeValue2 = Math.ceil(baseDEF2.m_22115_() *  DEF - baseDEF2.m_22115_());
            baseDEF2.m_22118_(new AttributeModifier(
                    UUID.fromString("79383ea3-0e5a-4fd0-8531-b446f23ae1ec"),
                    "Armor Toughness multiplier",
                    changeValue2,
                    AttributeModifier.Operation.ADDITION));
        }

    }

    /**
     * Set up Attribute for boss mobs
     * @param entity Instance of boss extend the M class
     * @param ATK Damage multiplier
     * @param DEF Defence Multiplier
     * (HP multiplier set to 1 by default)
     */
    public static void setConfigAttribute(AbstractBossMonster entity, double ATK, double DEF){
        // With an HP multiplier of 1, the new max equals the old value, but atSetToNum is still
        // called with it.
        setConfigAttribute(entity, 1, ATK, DEF);
    }

    /**
     * @return SoundEvent for played during the battle
     */
    public SoundEvent getBossMusic(){
        // Null turns off the music tick in m_8119_.
        return null;
    }

    /**
     * Determine if can play music? Only play when the entity is not silent and its target is a living player.
     * @return if can play music
     */
    protected boolean canPlayMusic(){
        return !this.m_20067_() && m_5448_() instanceof Player && m_5448_() != null && m_5448_().m_6084_();
    }

    public boolean canPlayerHearMusic(Player player) {
        // Squared distance against 50 * 50: within 50 blocks.
        return player != null && m_6779_(player) && m_20280_(player) < 50 * 50;
    }

    public void setSkillPower(int power) {
        setPower(power);
    }

    public int getSkillPower() {
        return this.getPower();
    }

    /**
     * Get which attribute need the attacks use
     * @return Attribute used by attack
     */
    public double getAttrWithDamage(){
        return getBaseDamageAttr();
    }

    public final float getExtraDamage(){
        return getExtraDamageBonus();
    }

    public final double getBaseAtk(){
        return getDamage();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Music tick.
        if (!this.m_9236_().f_46443_ && getBossMusic() != null) {
            boolean shouldPlay = canPlayMusic();
            // A packet is sent only when the state flips, not every tick. Because lastMusicState
            // starts false, the first packet is a start.
            if (shouldPlay != lastMusicState){
                AshesModLoader.NETWORK_SEVER.send(
                        PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> this),
                        new MessageMusic(m_19879_(), shouldPlay));
                lastMusicState = shouldPlay;
            }
        }
    }

    @Override
    protected void afterDefeat(@Nullable LivingEntity lastMainSkillUser) {
        //Do nothing.
    }

    public double calculateRange(DamageSource damagesource){
        // Returns -1 when the source has no entity, so callers must treat a negative value as "no
        // distance".
        return damagesource.m_7639_() != null ? this.m_20280_(damagesource.m_7639_()) : -1d;
    }
}
