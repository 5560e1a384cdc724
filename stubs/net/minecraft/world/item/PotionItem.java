// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

/** Drunk over 32 ticks: a server player's drink fires consume_item, its potion's effects go to the drinker, and a glass bottle is left. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            CriteriaTriggers.f_10592_.m_23682_(player, stack);
        }
        if (!level.f_46443_) {
            for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) {
                // Instant effects are added like lasting ones here, while Minecraft applies
                // instant effects at once.
                entity.m_7292_(new MobEffectInstance(effect));
            }
        }
        if (entity instanceof Player player) {
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    return new ItemStack(Items.f_42590_);
                }
                player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
            }
        }
        return stack;
    }

    public int m_8105_(ItemStack stack) {
        return 32;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
