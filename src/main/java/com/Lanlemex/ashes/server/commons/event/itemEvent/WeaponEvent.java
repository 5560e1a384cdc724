/*
 * Hands combat events to the IWeapon item held by the attacker, passing the stack from m_21205_
 * together with the event. Hurt, attack, damage and death handlers find the attacker as the damage
 * source's m_7639_ entity when it is a LivingEntity, while the attack-entity and critical-hit
 * handlers use the event's own player. Death is delivered in two phases, HIGHEST and LOWEST, with
 * the phase passed on.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.api.item.IWeapon;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes" , bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeaponEvent {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$HURT(LivingHurtEvent event){
        // Both tests must hold; the pattern variable living is bound only when the first succeeds,
        // so a null or non-living source never reaches m_21205_.
        if(event.getSource().m_7639_() instanceof LivingEntity living
        && living.m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onAttack$hurtMethod(living.m_21205_() , event);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$ATTACK(LivingAttackEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living
                && living.m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onAttack(living.m_21205_() , event);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$DAMAGE(LivingDamageEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living
                && living.m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onAttack$damageMethod(living.m_21205_() , event);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$ATTACKENTITY(AttackEntityEvent event){
        // The attacker here is the event's player, so no source check is needed; a held stack
        // without an IWeapon item is skipped.
        if(event.getEntity().m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onAttack$attackEntityMethod(event.getEntity().m_21205_() , event);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$CRITICAL(CriticalHitEvent event){
        if(event.getEntity().m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onCritical(event.getEntity().m_21205_() , event);
        }
    }

    /**
     * The two death handlers differ only in priority and the constant passed, letting onDeath act
     * both before and after other death subscribers.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void ashes$weapon$DEATH$HIGHT(LivingDeathEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living
                && living.m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onDeath(living.m_21205_() , event ,EventPriority.HIGHEST);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void ashes$weapon$DEATH$LOWEST(LivingDeathEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living
                && living.m_21205_().m_41720_() instanceof IWeapon weapon){
            weapon.onDeath(living.m_21205_() , event ,EventPriority.LOWEST);
        }
    }

}
