/*
 * Marks the incoming damage source as bypassing armor when the stack's apply-effects tag holds the
 * bypasses_armor key. The stack must be the same instance as the entity's m_21205_ or m_21206_
 * result. The attack, hurt and damage callbacks run one shared check, so each stage that calls in
 * sets the flag again. An ISmithingLevel item with ashesWeapon() true and SmithingLevel above 3 is
 * excluded.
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

public class BypassesArmor implements CustomEffect {
    @Override
    public void onAttack(LivingEntity player, ItemStack stack, LivingAttackEvent event) {
        setBypassesArmor(player, stack, event.getSource());
    }

    @Override
    public void onHurt(LivingEntity player, ItemStack stack, LivingHurtEvent event) {
        setBypassesArmor(player, stack, event.getSource());
    }

    @Override
    public void onDamage(LivingEntity player, ItemStack stack, LivingDamageEvent event, DamageContext ctx) {
        setBypassesArmor(player, stack, event.getSource());
    }

    private void setBypassesArmor(LivingEntity player, ItemStack stack, DamageSource source) {
        // The stack must be the identical object; an equal copy held elsewhere does not count.
        if (player.m_21205_() == stack || player.m_21206_() == stack) {
            if (!stack.m_41619_()) {
                CompoundTag customTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
                if (customTag != null) {
                    // Presence of the key alone enables the effect; no value under it is
                    // consulted.
                    if (customTag.m_128441_(AshesModLoader.resName("bypasses_armor"))) {
                        CompoundTag tag = stack.m_41783_();
                        Item item = stack.m_41720_();
                        // Ashes weapons smithed above level 3 do not get the bypass
                        boolean skipBypass = (item instanceof ISmithingLevel level) && (
                                level.ashesWeapon() && (tag != null && tag.m_128441_("SmithingLevel")) && tag.m_128451_("SmithingLevel") > 3
                        );
                        // Worked cases: an Ashes weapon at SmithingLevel 5 gets no flag. At level
                        // 2, or a non-Ashes ISmithingLevel item at level 9, the flag is set.
                        if (!skipBypass) {
                            ((IDamageSource) source).ashes$setBypassesArmor(true);
                        }
                    }
                }
            }
        }
    }
}
