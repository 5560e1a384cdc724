/*
 * Declares thirteen boolean flags, each as a setter and getter pair with the ashes$ prefix, plus
 * three methods that add, clear and test byte tags. How the values are stored is left to the
 * implementer.
 */
package com.Lanlemex.ashes.server.api.damageSource;

public interface IDamageSource {
    void ashes$setBypassesArmor(boolean bypassesArmor);

    boolean ashes$BypassesArmor();

    void ashes$setBypassesAdaptationAndArmor(boolean bypassesAdaptationAndArmor);

    boolean ashes$BypassesAdaptationAndArmor();

    void ashes$setBypassesAdaptation(boolean bypassesAdaptation);

    boolean ashes$BypassesAdaptation();

    void ashes$setBypassesAll(boolean shouldBypassesAll);

    boolean ashes$BypassesAll();

    void ashes$setTrueDamage(boolean doTrueDamage);

    boolean ashes$TrueDamage();

    void ashes$setBypassesSpecialModePlayer(boolean isSpecialModePlayer);

    boolean ashes$bypassesSpecialModePlayer();

    void ashes$setForceKill(boolean forceKill);

    boolean ashes$ForceKill();

    void ashes$setAshesMobAttack(boolean ashesMobAttack);

    boolean ashes$isAshesMobAttack();

    void ashes$setAshesWitherSkull(boolean ashesWitherSkull);

    boolean ashes$isAshesWitherSkull();

    void ashes$setAshesFire(boolean ashesFire);

    boolean ashes$isAshesFire();

    void ashes$setIsBypassesDefense(boolean isBypassesDefense);

    boolean ashes$isBypassesDefense();

    void ashes$setFireUpgrade(boolean fireUpgrade);

    boolean ashes$isFireUpgrade();

    void ashes$setMagic(boolean magic);

    boolean ashes$Magic();

    /**
     * Tags are single bytes, so there is room for at most 256 distinct values. Give, clean and has
     * should be used with the same byte values.
     */
    void ashes$giveSpecialTag(byte tag);

    void ashes$cleanSpecialTag(byte tag);

    boolean ashes$hasTag(byte tag);
}
