// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

/**
 * This stub has no release step, so no arrow is ever shot, and unlike Forge it posts no
 * ArrowNockEvent when the bow is drawn.
 */
public class BowItem extends ProjectileWeaponItem implements Vanishable {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    public static float m_40661_(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** Drawn only with ammunition at hand, or in creative. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    public Predicate<ItemStack> m_6442_() {
        return f_43005_;
    }

    public int m_6615_() {
        return 15;
    }

    // Forge addition.
    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
