/*
 * Holds two server-side rules for this mod's mobs. An AshesMonster never switches its target to
 * another AshesMonster, and a death from damage in the DamageTypeTags.f_268745_ tag can drop ash
 * dust. One static RandomSource is shared by all drop rolls.
 */
package com.Lanlemex.ashes.event.entityEvent;

import com.Lanlemex.ashes.entity.types.AshesMonster;
import com.Lanlemex.ashes.init.ModItems;

import java.util.function.Supplier;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AshesMobsEvent {
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    /**
     * The supplier is resolved with get() only when a drop actually happens, not when the class
     * loads.
     */
    private static final Supplier<Item> ASH_DUST = ModItems.ASH_DUST;


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashesMobsChangeTarget(LivingChangeTargetEvent event){
        // A null new target is let through, so clearing a target is never blocked; only a switch
        // between two AshesMonster instances is canceled.
        if (event.getNewTarget() != null) {
            if (event.getEntity() instanceof AshesMonster && event.getNewTarget() instanceof AshesMonster) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ashes$lootDust(LivingDeathEvent event) {

        DamageSource source = event.getSource();
        // A death whose source is outside the f_268745_ tag never drops dust, whatever the roll.
        if (!source.m_269533_(DamageTypeTags.f_268745_)) return;

        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        // Returns when level.f_46443_ is true, so the roll and the drop happen only where that
        // flag is false.
        if(level.f_46443_) return;

        if (RANDOM.m_188501_() < 0.03f) {
            entity.m_20000_(ASH_DUST.get(), 1 + RANDOM.m_188503_(2));
        }
    }
}
