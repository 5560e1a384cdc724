/*
 * Supplies an arrow item whose created projectile is always an AshArrowEntity bound to the given
 * level and shooter, and the item stack is not used. The m_6394_ override sends every request
 * through createArrow, so subclasses can override that one method.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AshArrowItem extends ArrowItem {
    public AshArrowItem(Item.Properties pProperties) {
        super(pProperties);
    }

    public AshArrowEntity createArrow(Level pLevel, ItemStack pStack, LivingEntity pShooter) {
        AshArrowEntity ashArrow = new AshArrowEntity(pLevel, pShooter);
        return ashArrow;
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity entity) {
        return createArrow(level, stack, entity);
    }
}
