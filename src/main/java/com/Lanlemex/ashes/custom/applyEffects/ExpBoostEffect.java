/*
 * Multiplies ExperienceContext.multiplier by the double stored under "value" in the stack's
 * exp_boost entry.
 */
package com.Lanlemex.ashes.custom.applyEffects;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.api.ExperienceContext;
import com.Lanlemex.ashes.custom.init.CustomEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

public class ExpBoostEffect implements CustomEffect {

    @Override
    public void onExperienceDrop(LivingExperienceDropEvent event, ItemStack stack, ExperienceContext ctx) {
        CompoundTag tag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (tag == null) return;
        // Any missing level (apply-effects tag, exp_boost entry or "value" key) returns early with
        // ctx unchanged.
        if (!tag.m_128441_(AshesModLoader.resName("exp_boost"))) return;
        CompoundTag applyTag = tag.m_128469_(AshesModLoader.resName("exp_boost"));
        if (!applyTag.m_128441_("value")) return;
        float value = (float) applyTag.m_128459_("value");
        // Boosts compound: a value of 1.5 turns 1.0 into 1.5, and a second call with 1.5 on the
        // same ctx gives 2.25.
        ctx.multiplier *= value;
    }

}
