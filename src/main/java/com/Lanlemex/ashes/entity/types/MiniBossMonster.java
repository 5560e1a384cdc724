/*
 * Mini-boss base entity that marks itself as a mini-boss and leaves defeat handling and animation
 * messages as no-ops.
 */
package com.Lanlemex.ashes.entity.types;

import com.Lanlemex.ashes.entity.types.base.AbstractBossMonster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MiniBossMonster extends AbstractBossMonster {

    protected MiniBossMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void afterDefeat(@Nullable LivingEntity entity) {

    }

    /**
     * Returns true for this type and any subclass that does not override it.
     */
    public boolean isMiniBossMob() {
        return true;
    }

    @Override
    public void sendAnimMessage(String controller, String animName, boolean stop) {
    }
}
