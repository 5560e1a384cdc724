/*
 * Scarlet-tier bow that multiplies the parent bow's bonus by 1.35 and sets smithing effect 1 on
 * each arrow passed to the upgrade hook. Its tooltip adds three lore lines, in gold, aqua and
 * light purple, after the parent's lines.
 */
package com.Lanlemex.ashes.server.commons.item.smithing.scarlet;

import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.server.commons.item.AshesBow;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesBow extends AshesBow {
    public ScarletAshesBow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected float getBonus(int amount) {
        // The scaling applies to whatever the parent returns for this amount, so a parent bonus of
        // 2.0 becomes 2.7. The parent's own handling of amount is unchanged.
        return super.getBonus(amount) * 1.35f;
    }

    @Override
    protected void extraAshArrowUpgrade(AshArrowEntity ashArrowEntity) {
        ashArrowEntity.setSmithingEffect(1);
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        super.shiftDownText(tooltip, smithingLevel, maxSmithingLevel);
        // The lore lines always come after the parent's text, because the super call runs first.
        tooltip.add(Component.m_237115_("item.equ.desc").m_130940_(ChatFormatting.GOLD));
        // 2
        tooltip.add(Component.m_237115_("item.scarlet_equment_lore.desc").m_130940_(ChatFormatting.AQUA));
        // 3
        tooltip.add(Component.m_237115_("item.scarlet_bow_lore.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
