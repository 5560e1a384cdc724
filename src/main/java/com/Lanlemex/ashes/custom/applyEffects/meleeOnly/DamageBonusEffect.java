/*
 * Raises hurt damage by the stack's damage_bonus value, read as a double from the value entry
 * under that key and applied as a fractional increase.
 */
package com.Lanlemex.ashes.custom.applyEffects.meleeOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.init.CustomEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class DamageBonusEffect implements CustomEffect {
    @Override
    public void onHurt(LivingEntity player, ItemStack stack, LivingHurtEvent event) {
        // No check is made on which stack the entity is holding; any stack routed here applies its
        // bonus.
        if (!stack.m_41619_()) {
            CompoundTag customTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
            if (customTag != null) {
                if (customTag.m_128441_(AshesModLoader.resName("damage_bonus"))) {
                    CompoundTag bonusTag = customTag.m_128469_(AshesModLoader.resName("damage_bonus"));
                    if (bonusTag.m_128441_("value")) {
                        float bonus = (float) bonusTag.m_128459_("value");
                        float damage = event.getAmount();
                        // The bonus is a fraction: a value of 0.25 turns 8 damage into 8 × 1.25 =
                        // 10. A negative value lowers damage, and -1 brings it to zero.
                        event.setAmount(damage * (1.0F + bonus));
                    }
                }
            }
        }
    }
}
