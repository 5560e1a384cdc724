/*
 * Adds three mod damage sources to DamageSources, built from its damage type registry f_268645_
 * via m_246971_ with the BLEEDING, ASHES_DAMAGE and MAUL_SMASH keys. Once the constructor returns,
 * one entity-free source per key is cached. Each no-argument getter returns its cached instance,
 * while the one- and two-entity overloads build a new DamageSource on every call.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DamageSources.class)
public abstract class DamageSourceMixinRegister implements IDamageSourceInject {
    @Final
    @Shadow
    private Registry<DamageType> f_268645_;
    @Unique
    private DamageSource ashes$bleeding;

    @Unique
    private DamageSource ashes$blastDamage;

    @Unique
    private DamageSource ashes$maulSmash;

    /**
     * Injected at RETURN so that the vanilla constructor has already assigned f_268645_ before it
     * is read here.
     */
    @Inject(
            method = "<init>",
            at = @At("RETURN")
    )
    private void onInit(RegistryAccess pRegistry, CallbackInfo ci) {
        this.ashes$bleeding = new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.BLEEDING));
        this.ashes$blastDamage = new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.ASHES_DAMAGE));
        this.ashes$maulSmash = new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.MAUL_SMASH));
    }

    /**
     * Every caller gets the same instance, so flags set on it through IDamageSource carry over to
     * all later uses. This includes the flags that ashes$is in DamageSourceMixin sets while
     * answering tag queries; use an entity overload to get a fresh source.
     */
    @Override
    public DamageSource ashes$Bleeding() {
        return this.ashes$bleeding;
    }

    @Override
    public DamageSource ashes$Bleeding(@Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.BLEEDING), pCausingEntity);
    }

    /**
     * The direct entity is the one that landed the hit and the causing entity is the one held
     * responsible, for example an arrow and its shooter.
     */
    @Override
    public DamageSource ashes$Bleeding(@Nullable Entity pDirectEntity, @Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.BLEEDING), pDirectEntity, pCausingEntity);
    }

    @Override
    public DamageSource ashes$BlastDamage() {
        return this.ashes$blastDamage;
    }

    @Override
    public DamageSource ashes$BlastDamage(@Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.ASHES_DAMAGE), pCausingEntity);
    }

    @Override
    public DamageSource ashes$BlastDamage(@Nullable Entity pDirectEntity, @Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.ASHES_DAMAGE), pDirectEntity, pCausingEntity);
    }

    /**
     * Like the other two cached sources, this one is built once per DamageSources object.
     */
    @Override
    public DamageSource ashes$MaulSmash() {
        return this.ashes$maulSmash;
    }

    @Override
    public DamageSource ashes$MaulSmash(@Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.MAUL_SMASH), pCausingEntity);
    }

    @Override
    public DamageSource ashes$MaulSmash(@Nullable Entity pDirectEntity, @Nullable Entity pCausingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(AshesModDamageTypes.MAUL_SMASH), pDirectEntity, pCausingEntity);
    }
}
