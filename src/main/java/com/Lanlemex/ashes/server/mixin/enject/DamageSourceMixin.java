/*
 * Gives every DamageSource a set of boolean flags and a 128-slot tag array, written and read
 * through the IDamageSource methods, and changes how the source answers tag and damage type
 * queries. The is(TagKey) hook runs before the vanilla check. It takes the first flag group that
 * is set and forces true for chosen vanilla tags, for the mod's BYPASSES_ADAPTATION tag, or for
 * tag paths that name adaptation; when it sets nothing, the vanilla result stands. The
 * is(ResourceKey) hook lets a magic-flagged source also match the key f_268515_. Flags must be set
 * before the source is queried, and querying itself sets two more flags.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DamageSource.class, priority = 700)
public class DamageSourceMixin implements IDamageSource {

    /**
     * Indexed directly by the byte passed to ashes$hasTag, ashes$giveSpecialTag and
     * ashes$cleanSpecialTag, so only 0 to 127 are usable; a negative byte throws
     * ArrayIndexOutOfBoundsException.
     */
    @Unique
    private final boolean[] ashes$tags = new boolean[128];

    /**
     * ashes$is checks this first, together with TrueDamage and ForceKill, so when it is set the
     * flags checked later in that chain have no effect on the result.
     */
    @Unique
    private boolean ashes$BypassesAll = false;



    /**
     * Only ashes$isDamageType reads this flag; it plays no part in the tag query.
     */
    @Unique
    private boolean ashes$Magic = false;

    /**
     * This flag is only stored and returned; no hook in this class reads it.
     */
    @Unique
    private boolean ashes$FireUpgrade = false;

    @Unique
    private boolean ashes$BypassesAdaptationAndArmor = false;

    @Unique
    private boolean ashes$BypassesAdaptation = false;

    /**
     * ashes$is sets this to true on any tag query while a special-mode flag is set, and only the
     * setter clears it.
     */
    @Unique
    private boolean ashes$bypassesSpecialModePlayer = false;

    @Unique
    private boolean ashes$BypassesArmor = false;

    /**
     * TrueDamage and ForceKill act like BypassesAll in ashes$is, but unlike it they do not count
     * toward the special-mode flag.
     */
    @Unique
    private boolean ashes$TrueDamage = false;

    @Unique
    private boolean ashes$ForceKill = false;

    @Unique
    private boolean ashes$isAshesWitherSkull = false;

    @Unique
    private boolean ashes$isAshesFire = false;



    @Unique
    private boolean ashes$isAshesMobAttack = false;

    @Unique
    private boolean ashes$isBypassesDefense = false;

    @Override
    public void ashes$setBypassesArmor(boolean value) {
        this.ashes$BypassesArmor = value;
    }

    @Override
    public void ashes$setBypassesSpecialModePlayer(boolean value) {
        this.ashes$bypassesSpecialModePlayer = value;
    }

    @Override
    public boolean ashes$bypassesSpecialModePlayer() {
        return this.ashes$bypassesSpecialModePlayer;
    }

    @Override
    public boolean ashes$BypassesArmor() {
        return this.ashes$BypassesArmor;
    }

    @Override
    public void ashes$setBypassesAdaptationAndArmor(boolean value) {
        this.ashes$BypassesAdaptationAndArmor = value;
    }

    @Override
    public boolean ashes$BypassesAdaptationAndArmor() {
        return this.ashes$BypassesAdaptationAndArmor;
    }

    @Override
    public void ashes$setBypassesAdaptation(boolean value) {
        this.ashes$BypassesAdaptation = value;
    }

    @Override
    public boolean ashes$BypassesAdaptation() {
        return this.ashes$BypassesAdaptation;
    }

    @Override
    public void ashes$setBypassesAll(boolean value) {
        this.ashes$BypassesAll = value;
    }

    @Override
    public boolean ashes$BypassesAll() {
        return this.ashes$BypassesAll;
    }

    @Override
    public void ashes$setTrueDamage(boolean value) {
        this.ashes$TrueDamage = value;
    }

    @Override
    public boolean ashes$TrueDamage() {
        return this.ashes$TrueDamage;
    }

    @Override
    public void ashes$setForceKill(boolean value) {
        this.ashes$ForceKill = value;
    }

    @Override
    public boolean ashes$ForceKill() {
        return this.ashes$ForceKill;
    }

    @Override
    public void ashes$setAshesMobAttack(boolean value) {
        this.ashes$isAshesMobAttack = value;
    }

    @Override
    public boolean ashes$isAshesMobAttack() {
        return this.ashes$isAshesMobAttack;
    }

    @Override
    public void ashes$setAshesWitherSkull(boolean value) {
        this.ashes$isAshesWitherSkull = value;
    }

    @Override
    public boolean ashes$isAshesWitherSkull() {
        return this.ashes$isAshesWitherSkull;
    }

    @Override
    public void ashes$setAshesFire(boolean value) {
        this.ashes$isAshesFire = value;
    }

    @Override
    public boolean ashes$isAshesFire() {
        return this.ashes$isAshesFire;
    }

    @Override
    public void ashes$setIsBypassesDefense(boolean value) {
        this.ashes$isBypassesDefense = value;
    }

    @Override
    public boolean ashes$isBypassesDefense() {
        return this.ashes$isBypassesDefense;
    }

    @Override
    public void ashes$setFireUpgrade(boolean value) {
        this.ashes$FireUpgrade = value;
    }

    @Override
    public boolean ashes$isFireUpgrade() {
        return this.ashes$FireUpgrade;
    }

    @Override
    public void ashes$setMagic(boolean value) {
        this.ashes$Magic = value;
    }

    @Override
    public boolean ashes$Magic() {
        return this.ashes$Magic;
    }

    /**
     * All three tag methods rely on the array's default of false, so an index that was never given
     * a tag reads false.
     */
    @Override
    public boolean ashes$hasTag(byte tag) {
        return this.ashes$tags[tag];
    }

    @Override
    public void ashes$giveSpecialTag(byte tag) {
        this.ashes$tags[tag] = true;
    }

    @Override
    public  void ashes$cleanSpecialTag(byte tag) {
        this.ashes$tags[tag] = false;
    }


    @Inject(
            method = "is(Lnet/minecraft/tags/TagKey;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ashes$is(TagKey<DamageType> tagKey, CallbackInfoReturnable<Boolean> cir) {
        // defenseTag covers six vanilla tags. bypassTag is the widest set, used by the top branch:
        // those six plus f_273918_, f_273821_ and the mod's BYPASSES_ADAPTATION.
        boolean defenseTag = tagKey == DamageTypeTags.f_268490_ || tagKey == DamageTypeTags.f_268437_
                || tagKey == DamageTypeTags.f_268413_ || tagKey == DamageTypeTags.f_268738_
                || tagKey == DamageTypeTags.f_276146_ || tagKey == DamageTypeTags.f_268630_;
        boolean bypassTag = tagKey == DamageTypeTags.f_268490_ || tagKey == DamageTypeTags.f_268437_
                || tagKey == DamageTypeTags.f_268413_ || tagKey == DamageTypeTags.f_268738_
                || tagKey == DamageTypeTags.f_276146_ || tagKey == DamageTypeTags.f_268630_
                || tagKey == DamageTypeTags.f_273918_ || tagKey == DamageTypeTags.f_273821_
                || tagKey == ModTags.DamageTypeTags.BYPASSES_ADAPTATION;
        // Wither skull, mob attack and fire belong to the special-mode group, but TrueDamage,
        // ForceKill and BypassesAdaptationAndArmor do not.
        boolean specialMode = ashes$BypassesAll() || ashes$BypassesArmor()
                || ashes$isAshesWitherSkull() || ashes$isAshesMobAttack() || ashes$isAshesFire();
        // tag names treated as bypassing adaptation, matched by path
        boolean adaptationName = tagKey.f_203868_().m_135815_().equals("bypasses_adaptation") ||
                                 tagKey.f_203868_().m_135815_().equals("bypass_adaptation") ||
                                 tagKey.f_203868_().m_135815_().equals("bypass_adapt") ||
                                 tagKey.f_203868_().m_135815_().equals("bypasses_adapt") ||
                                 tagKey.f_203868_().m_135815_().equals("bypasses_damage_adapt") ||
                                 tagKey.f_203868_().m_135815_().equals("bypasses_damage_adaptation") ||
                                 tagKey.f_203868_().m_135815_().equals("bypass_damage_adapt") ||
                                 tagKey.f_203868_().m_135815_().equals("bypass_damage_adaptation") ||
                                 tagKey.f_203868_().toString().equals("eeeabsmobs:bypasses_damage_adapt");
        // The flag is set only as a side effect of querying one of these tags on a source whose own
        // flags bypass defenses, and nothing here clears it. Once set, ashes$isBypassesDefense stays
        // true whatever later queries return.
        if (defenseTag && (specialMode || this.ashes$TrueDamage() || this.ashes$ForceKill()
                || this.ashes$BypassesAdaptationAndArmor())) {
            this.ashes$setIsBypassesDefense(true);
        }
        // This runs for every tag queried, matching or not, so a single query of any tag marks the
        // source.
        if (specialMode) {
            this.ashes$setBypassesSpecialModePlayer(true);
        }
        // Only the first flag group that is set decides the result. For example, take a source
        // with both BypassesArmor and AshesFire set, queried with f_268437_: it enters the
        // BypassesArmor branch, which forces only f_268490_, so the vanilla answer is returned and
        // the fire branch is never reached.
        if (this.ashes$BypassesAll() || this.ashes$TrueDamage() || this.ashes$ForceKill()) {
            if (bypassTag) {
                // setReturnValue cancels the rest of the vanilla method and makes is return true;
                // no branch ever forces false.
                cir.setReturnValue(true);
            }
        } else if (this.ashes$BypassesAdaptationAndArmor()) {
            // Only this branch and the BypassesAdaptation branch consult adaptationName, so a
            // foreign tag path such as bypass_adapt matches only under those two flags.
            if (tagKey == DamageTypeTags.f_268490_
                    || tagKey == ModTags.DamageTypeTags.BYPASSES_ADAPTATION
                    || adaptationName) {
                cir.setReturnValue(true);
            }
        } else if (this.ashes$BypassesArmor()) {
            if (tagKey == DamageTypeTags.f_268490_) {
                cir.setReturnValue(true);
            }
        } else if (this.ashes$BypassesAdaptation()) {
            if (tagKey == ModTags.DamageTypeTags.BYPASSES_ADAPTATION || adaptationName) {
                cir.setReturnValue(true);
            }
        } else if (this.ashes$isAshesWitherSkull() || this.ashes$isAshesMobAttack()) {
            // The same as the fire branch below, except that this one also forces f_268738_.
            if (tagKey == DamageTypeTags.f_268490_ || tagKey == DamageTypeTags.f_268437_
                    || tagKey == DamageTypeTags.f_268413_ || tagKey == DamageTypeTags.f_268738_
                    || tagKey == DamageTypeTags.f_273821_) {
                cir.setReturnValue(true);
            }
        } else if (this.ashes$isAshesFire()) {
            if (tagKey == DamageTypeTags.f_268490_ || tagKey == DamageTypeTags.f_268437_
                    || tagKey == DamageTypeTags.f_268413_ || tagKey == DamageTypeTags.f_273821_) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "is(Lnet/minecraft/resources/ResourceKey;)Z",
            at = @At("HEAD"),
            cancellable = true)
    private void ashes$isDamageType(ResourceKey<DamageType> resKey, CallbackInfoReturnable<Boolean> cir) {
        // The key is compared by identity. A magic source answers true for f_268515_ on top of its
        // own type, while other keys fall through to the vanilla check.
        if (this.ashes$Magic() && resKey == DamageTypes.f_268515_) {
            cir.setReturnValue(true);
        }
    }

}
