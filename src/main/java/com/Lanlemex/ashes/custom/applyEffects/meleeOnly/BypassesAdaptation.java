/*
 * Marks the incoming damage source as bypassing adaptation when the item's apply-effects tag holds
 * the bypasses_adaptation key. The check runs only when the given stack is the very instance
 * returned by m_21205_ or m_21206_. The attack, hurt and damage callbacks all share one private
 * check, so the flag is set again at each stage that calls in. Ashes weapons are the exception: an
 * ISmithingLevel item whose ashesWeapon() is true and whose SmithingLevel is above 3 leaves the
 * source untouched.
 */
package com.Lanlemex.ashes.custom.applyEffects.meleeOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.api.DamageContext;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class BypassesAdaptation implements CustomEffect {
    @Override
    public void onAttack(LivingEntity player, ItemStack stack, LivingAttackEvent event) {
        setBypassesAdaptation(player, stack, event.getSource());
    }

    @Override
    public void onHurt(LivingEntity player, ItemStack stack, LivingHurtEvent event) {
        setBypassesAdaptation(player, stack, event.getSource());
    }

    @Override
    public void onDamage(LivingEntity player, ItemStack stack, LivingDamageEvent event, DamageContext ctx) {
        setBypassesAdaptation(player, stack, event.getSource());
    }

    private void setBypassesAdaptation(LivingEntity player, ItemStack stack, DamageSource source) {
        // This is an identity comparison: a different stack with equal contents fails the check,
        // even if it matches in type and count.
        if (player.m_21205_() == stack || player.m_21206_() == stack) {
            if (!stack.m_41619_()) {
                CompoundTag customTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
                if (customTag != null) {
                    // Only the key's presence matters; whatever is stored under
                    // bypasses_adaptation is never read.
                    if (customTag.m_128441_(AshesModLoader.resName("bypasses_adaptation"))) {
                        CompoundTag tag = stack.m_41783_();
                        Item item = stack.m_41720_();
                        // Ashes weapons smithed above level 3 do not get the bypass
                        boolean skipBypass = (item instanceof ISmithingLevel level) && (
                                level.ashesWeapon() && (tag != null && tag.m_128441_("SmithingLevel")) && tag.m_128451_("SmithingLevel") > 3
                        );
                        // Example: an Ashes weapon at SmithingLevel 4 skips the flag. At
                        // SmithingLevel 3, with no SmithingLevel key, with no tag, or on an item
                        // that isn't ISmithingLevel, the flag is set.
                        if (!skipBypass) {
                            ((IDamageSource) source).ashes$setBypassesAdaptation(true);
                        }
                    }
                }
            }
        }
    }
}
