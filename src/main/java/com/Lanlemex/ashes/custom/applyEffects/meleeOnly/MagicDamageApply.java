/*
 * Adds a second hit flagged as magic on top of the current one. Its size is the magic_damage_apply
 * value times the incoming damage, and it lands only when the source's m_7639_ entity is a
 * LivingEntity. The current event's amount is left as it was.
 */
package com.Lanlemex.ashes.custom.applyEffects.meleeOnly;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class MagicDamageApply implements CustomEffect {
    @Override
    public void onHurt(LivingEntity player, ItemStack stack, LivingHurtEvent event) {
        if (!stack.m_41619_()) {
            CompoundTag customTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
            if (customTag != null) {
                if (customTag.m_128441_(AshesModLoader.resName("magic_damage_apply"))) {
                    CompoundTag bonusTag = customTag.m_128469_(AshesModLoader.resName("magic_damage_apply"));
                    if (bonusTag.m_128441_("value")) {
                        float bonus = (float) bonusTag.m_128459_("value");
                        float damage = event.getAmount();
                        if (event.getSource().m_7639_() instanceof LivingEntity) {
                            // f_19802_ is zeroed right before the nested m_6469_ call on the same
                            // entity, so it holds 0 when that call runs.
                            event.getEntity().f_19802_ = 0;
                            DamageSource source = event.getEntity().m_269291_().m_269264_();
                            ((IDamageSource) source).ashes$setMagic(true);
                            // Example: value 0.5 on a 10-damage hit deals a separate 5 magic
                            // damage. A value of 0 still issues a zero-damage call.
                            event.getEntity().m_6469_(source, damage * bonus);
                        }
                    }
                }
            }
        }
    }
}
