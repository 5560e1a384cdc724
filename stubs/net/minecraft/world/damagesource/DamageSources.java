// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    private final Registry<DamageType> f_268645_;

    public DamageSources(RegistryAccess registryAccess) {
        this.f_268645_ = registryAccess.m_175515_(Registries.f_268580_);
    }

    private DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        return new DamageSource(this.f_268645_.m_246971_(key), directEntity, causingEntity);
    }

    /**
     * Builds a new source on each call, whereas Minecraft builds these entity-free sources once in
     * its constructor and returns that same instance every time.
     */
    public DamageSource m_269549_() {
        return this.source(DamageTypes.f_268468_, null, null);
    }

    public DamageSource m_269548_() {
        return this.source(DamageTypes.f_268450_, null, null);
    }

    public DamageSource m_269318_() {
        return this.source(DamageTypes.f_268612_, null, null);
    }

    public DamageSource m_269063_() {
        return this.source(DamageTypes.f_268722_, null, null);
    }

    public DamageSource m_269064_() {
        return this.source(DamageTypes.f_268441_, null, null);
    }

    public DamageSource m_269264_() {
        return this.source(DamageTypes.f_268433_, null, null);
    }

    public DamageSource m_269425_() {
        return this.source(DamageTypes.f_268515_, null, null);
    }

    public DamageSource m_269251_() {
        return this.source(DamageTypes.f_268493_, null, null);
    }

    public DamageSource m_269109_() {
        return this.source(DamageTypes.f_268444_, null, null);
    }

    public DamageSource m_269230_(Entity entity) {
        return this.source(DamageTypes.f_268526_, entity, entity);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return this.source(DamageTypes.f_268566_, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return this.source(DamageTypes.f_268464_, player, player);
    }

    public DamageSource m_269299_(Entity projectile, LivingEntity thrower) {
        return this.source(DamageTypes.f_268534_, projectile, thrower);
    }

    public DamageSource m_269418_(AbstractArrow arrow, Entity shooter) {
        return this.source(DamageTypes.f_268739_, arrow, shooter);
    }

    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return this.source(DamageTypes.f_268425_, projectile, thrower);
    }

    public DamageSource m_269374_(Entity entity) {
        return this.source(DamageTypes.f_268440_, entity, entity);
    }

    public DamageSource m_269285_(Entity entity) {
        return this.source(DamageTypes.f_268679_, entity, entity);
    }

    /** A player's explosion when a player set it off, else a plain one. */
    public DamageSource m_269093_(Explosion explosion) {
        Entity causing = explosion == null ? null : explosion.m_252906_();
        // Minecraft picks player_explosion whenever both the direct and the causing entity are
        // non-null, whoever they are; this stub does so only when the causing entity is a Player.
        return this.source(causing instanceof Player ? DamageTypes.f_268448_ : DamageTypes.f_268565_, explosion == null ? null : explosion.m_253049_(), causing);
    }

    public DamageSource m_287172_() {
        return this.source(DamageTypes.f_286979_, null, null);
    }

    // Mapped-name forms, called so by one mod file.
    public DamageSource genericKill() {
        return this.m_287172_();
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return this.m_269333_(mob);
    }

    public DamageSource playerAttack(Player player) {
        return this.m_269075_(player);
    }
}
