/*
 * Reacts at LOWEST priority to LivingDamageEvent, after higher-priority subscribers, by looking
 * through the defender's ARMOR-type equipment slots for stacks enchanted with CINDER_WARD.
 */
package com.Lanlemex.ashes.server.commons.event.itemEvent;

import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes" , bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ThornsHandler {
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent e) {
        LivingEntity defender = e.getEntity();
        // Returns at once when the f_46443_ flag of the entity's m_9236_ is set, and for any
        // AbstractBossMonster defender.
        if (defender.m_9236_().f_46443_) return;
        if (defender instanceof AbstractBossMonster) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // EquipmentSlot.values() also holds non-armor slots; the m_20743_ type test keeps only
            // those of Type.ARMOR.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = defender.m_6844_(slot);
                // An empty slot or an unenchanted stack gives level 0 and is passed over.
                int level = EnchantmentHelper.getTagEnchantmentLevel(ModEnchantments.CINDER_WARD.get(), stack);
                if (level > 0) {
                    int damage = stack.m_41773_();
                    int whenBreak = stack.m_41776_();
                }
            }
        }
    }
}
