/*
 * Raises hurt damage in proportion to the share of health the target is missing. The damage_exec
 * value acts as the bonus per missing percentage point.
 */
package com.Lanlemex.ashes.custom.applyEffects.meleeOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.init.CustomEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class DamageExecEffect implements CustomEffect {
    @Override
    public void onHurt(LivingEntity player, ItemStack stack, LivingHurtEvent event) {
        if (stack.m_41619_()) return;
        CompoundTag customTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (customTag == null) return;
        if (!customTag.m_128441_(AshesModLoader.resName("damage_exec"))) return;
        CompoundTag execTag = customTag.m_128469_(AshesModLoader.resName("damage_exec"));
        if (!execTag.m_128441_("value")) return;
        float value = (float) execTag.m_128459_("value");
        // The health figures come from the entity being hurt, not from the holder passed in as
        // player.
        LivingEntity target = event.getEntity();
        float maxHealth = target.m_21233_();
        float currentHealth = target.m_21223_();
        // Missing share runs from 0 at full health toward 1 near death.
        float missingPercent = (maxHealth - currentHealth) / maxHealth;
        // Example: a target at 10 of 20 gives 0.5, which is 50 points. With value 0.01 the bonus
        // is 0.5, so 8 damage becomes 8 × 1.5 = 12.
        float bonus = missingPercent * 100.0F * value;
        float originalDamage = event.getAmount();
        event.setAmount(originalDamage * (1.0F + bonus));
    }
}
