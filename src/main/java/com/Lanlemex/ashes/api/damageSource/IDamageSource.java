/*
 * Declares the flag set a damage source carries. It holds boolean flags for armor, adaptation and
 * defense bypassing, true damage, forced kills, magic, and several mob, wither-skull and fire
 * markers, each with its own setter and getter. It also holds special tags keyed by a byte, which
 * can be given, cleared and tested.
 */
package com.Lanlemex.ashes.api.damageSource;

public interface IDamageSource {
    void ashes$setBypassesArmor(boolean flag);

    boolean ashes$BypassesArmor();

    void ashes$setBypassesAdaptationAndArmor(boolean flag);

    boolean ashes$BypassesAdaptationAndArmor();

    void ashes$setBypassesAdaptation(boolean flag);

    boolean ashes$BypassesAdaptation();

    void ashes$setBypassesAll(boolean flag);

    boolean ashes$BypassesAll();

    void ashes$setTrueDamage(boolean flag);

    boolean ashes$TrueDamage();

    void ashes$setBypassesSpecialModePlayer(boolean flag);

    boolean ashes$bypassesSpecialModePlayer();

    void ashes$setForceKill(boolean flag);

    boolean ashes$ForceKill();

    void ashes$setAshesMobAttack(boolean flag);

    boolean ashes$isAshesMobAttack();

    void ashes$setAshesWitherSkull(boolean flag);

    boolean ashes$isAshesWitherSkull();

    void ashes$setAshesFire(boolean flag);

    boolean ashes$isAshesFire();

    void ashes$setIsBypassesDefense(boolean flag);

    boolean ashes$isBypassesDefense();

    void ashes$setFireUpgrade(boolean flag);

    boolean ashes$isFireUpgrade();

    void ashes$setMagic(boolean flag);

    boolean ashes$Magic();

    /**
     * Each tag call takes one byte, and give, clean and has are meant to be called with the same
     * byte value for one tag.
     */
    void ashes$giveSpecialTag(byte tag);

    void ashes$cleanSpecialTag(byte tag);

    boolean ashes$hasTag(byte tag);
}
