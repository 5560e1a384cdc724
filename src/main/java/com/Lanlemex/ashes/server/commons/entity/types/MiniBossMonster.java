/*
 * A boss type built through the shared boss base; its defeat hook does nothing and isMiniBossMob
 * always returns true.
 */
package com.Lanlemex.ashes.server.commons.entity.types;

import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MiniBossMonster extends AbstractBossMonster{

    protected MiniBossMonster(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Empty, so defeat triggers no extra step here, even when lastMainSkillUser is null.
     */
    @Override
    protected void afterDefeat(@Nullable LivingEntity lastMainSkillUser) {
        //Do nothing.
    }

    public boolean isMiniBossMob() {
        return true;
    }
}
