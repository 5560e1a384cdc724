/*
 * Using the item starts a drink lasting 32 ticks. When it finishes, the server applies copies of
 * every effect of the ASHEN_BLOOD_REGENERATION potion. A player's stack then loses one item and
 * yields an empty glass bottle, unless the abilities flag checked below is set.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.init.ModPotion;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Crafted drink that gives the effects of the ashen blood regeneration potion and leaves a glass
 * bottle behind.
 */
public class PotionOfAshenBloodRegenerationItem extends Item {

    public PotionOfAshenBloodRegenerationItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        player.m_6672_(hand);
        // Returns the held stack unchanged; the effects come only when the use finishes.
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return 32;
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity) {
        Player player = entity instanceof Player p ? p : null;
        // Fires the consume trigger that the drink_ash_blood advancement listens to.
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
        }
        if (!level.f_46443_) {
            for (MobEffectInstance effect : ModPotion.ASHEN_BLOOD_REGENERATION.get().m_43488_()) {
                // Each effect is wrapped in a new instance so the entity never holds the potion's
                // own instances.
                entity.m_7292_(new MobEffectInstance(effect));
            }
        }
        // Non-players, and players whose abilities flag is set, keep the stack and get no bottle.
        if (player != null && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                // When this was the last drink, the bottle replaces the empty stack; otherwise the
                // bottle is added to the inventory.
                return new ItemStack(Items.f_42590_);
            }
            player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        }
        return stack;
    }
}
