/*
 * On use, the server builds the subclass's projectile for the player, hands it the held stack,
 * launches it along the player's view and plays a throw sound. Both sides take one item from the
 * stack. The tooltip shows the subclass's translation key in gray before the lines from Item.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.entity.projectile.base.PhysicalThrownProjectile;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Crafting material that can also be thrown; the subclass names the projectile and the tooltip line.
 */
public class ThrowableIngotItem extends Item {

    /**
     * Called with the level and thrower, for example ThrownCinderIronIngot::new.
     */
    private final BiFunction<Level, Player, ? extends PhysicalThrownProjectile> projectile;
    private final String descriptionKey;

    protected ThrowableIngotItem(Item.Properties properties,
                                 BiFunction<Level, Player, ? extends PhysicalThrownProjectile> projectile,
                                 String descriptionKey) {
        super(properties);
        this.projectile = projectile;
        this.descriptionKey = descriptionKey;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // The projectile is made on the server only; the client just reports success.
        if (!level.f_46443_) {
            PhysicalThrownProjectile ingot = this.projectile.apply(level, player);
            ingot.m_37446_(itemStack);
            // Aims from the player's pitch and yaw with no extra angle, speed 1.5 and inaccuracy
            // 1.0.
            ingot.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(ingot);
            // A null player means every nearby listener, the thrower included, hears the sound at
            // the projectile.
            level.m_6269_(null, ingot, SoundEvents.f_12520_, SoundSource.PLAYERS, 0.5F, 1.2F);
        }
        // The stack shrinks on both sides so the client shows the new count at once.
        if (!player.m_150110_().f_35937_) {
            itemStack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(itemStack, level.f_46443_);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_(this.descriptionKey).m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
