// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(FORGE_ATTRIBUTES);
    }

    /** The launcher posts these on the mod bus once the registries are filled; the modified vanilla types join the map. */
    public static void modifyAttributes(IEventBus modBus) {
        modBus.post(new EntityAttributeCreationEvent(FORGE_ATTRIBUTES));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new HashMap<>();
        DefaultAttributes.vanilla().forEach((type, supplier) -> builders.put(type, new AttributeSupplier.Builder(supplier)));
        FORGE_ATTRIBUTES.forEach((type, supplier) -> builders.put(type, new AttributeSupplier.Builder(supplier)));
        modBus.post(new EntityAttributeModificationEvent(builders));
        builders.forEach((type, builder) -> FORGE_ATTRIBUTES.put(type, builder.m_22265_()));
    }

    /** False when a listener cancelled the attack. */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource src, float amount) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount));
    }

    public static float onLivingHurt(LivingEntity entity, DamageSource src, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    public static float onLivingDamage(LivingEntity entity, DamageSource src, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** True when a listener cancelled the death. */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }

    public static void onLivingJump(LivingEntity entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    /**
     * Does nothing here; Forge posts a breathe event and then a drown event, and changes the
     * entity's air supply and applies drowning by their results.
     */
    public static void onLivingBreathe(LivingEntity entity, int consumeAirAmount, int refillAirAmount) {
    }

    /**
     * Returns the given stack unchanged; Forge posts a projectile lookup event whose listeners may
     * replace it.
     */
    public static ItemStack getProjectile(LivingEntity entity, ItemStack projectileWeaponItem, ItemStack projectile) {
        return projectile;
    }

    /**
     * Always false here; Forge reports true for an ingredient that matches no items.
     */
    public static boolean hasNoElements(Ingredient ingredient) {
        return false;
    }

    /** False when a listener cancelled the attack. */
    public static boolean onPlayerAttackTarget(Player player, Entity target) {
        // Forge also lets the main-hand item's onLeftClickEntity cancel the attack; here only the
        // event decides.
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    /** The event when the hit is critical: a listener allowed it, or it was a vanilla critical no listener denied; else null. */
    public static CriticalHitEvent getCriticalHit(Player player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent event = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.ALLOW || vanillaCritical && event.getResult() == Event.Result.DEFAULT ? event : null;
    }
}
