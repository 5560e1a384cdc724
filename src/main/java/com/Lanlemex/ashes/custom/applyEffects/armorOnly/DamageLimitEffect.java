/*
 * Caps ctx.limit at the stack's damage_limit "value", read as a double from its apply-effects tag.
 */
package com.Lanlemex.ashes.custom.applyEffects.armorOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.api.DamageContext;
import com.Lanlemex.ashes.custom.init.CustomEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class DamageLimitEffect implements CustomEffect {
    @Override
    public void onDamage(LivingEntity victim, ItemStack stack, LivingDamageEvent event, DamageContext ctx) {
        CompoundTag tag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (tag == null) return;
        // The tag, the damage_limit entry and the "value" key must all exist, or the call leaves
        // ctx unchanged.
        if (!tag.m_128441_(AshesModLoader.resName("damage_limit"))) return;
        CompoundTag applyTag = tag.m_128469_(AshesModLoader.resName("damage_limit"));
        if (!applyTag.m_128441_("value")) return;
        float value = (float) applyTag.m_128459_("value");
        // Math.min keeps the lowest cap: limits 10 and 6 leave 6 in any order, and from the
        // starting Float.MAX_VALUE a single stack sets the cap.
        ctx.limit = Math.min(ctx.limit, value);
    }
}
