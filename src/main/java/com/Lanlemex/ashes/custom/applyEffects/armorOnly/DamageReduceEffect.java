/*
 * Scales ctx.damageFactor down by the stack's damage_reduce "value", read as a double from its
 * apply-effects tag.
 */
package com.Lanlemex.ashes.custom.applyEffects.armorOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.api.DamageContext;
import com.Lanlemex.ashes.custom.init.CustomEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class DamageReduceEffect implements CustomEffect {
    @Override
    public void onHurt(LivingEntity victim, ItemStack stack, LivingHurtEvent event, DamageContext ctx) {
        CompoundTag tag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (tag == null) return;
        // A missing tag, damage_reduce entry or "value" key returns early, so the factor stays as
        // it was.
        if (!tag.m_128441_(AshesModLoader.resName("damage_reduce"))) return;
        CompoundTag applyTag = tag.m_128469_(AshesModLoader.resName("damage_reduce"));
        if (!applyTag.m_128441_("value")) return;
        float value = (float) applyTag.m_128459_("value");
        // Reductions multiply rather than add: values 0.2 and 0.5 give 1.0 × 0.8 × 0.5 = 0.4, not
        // 0.3, and a value of 1 brings the factor to 0.
        ctx.damageFactor *= (1.0f - value);
    }

}
