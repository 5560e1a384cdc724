/*
 * Keeps a living entity on top of lava. floatEntity either marks the entity as on the ground or
 * slows it and pushes it upward. getWalkValueOnLava scores block positions so that lava positions
 * get the highest value it returns.
 */
package com.Lanlemex.ashes.api.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface ICanStandOnLava {
    default void floatEntity(LivingEntity entity) {
        if (entity.m_20077_()) {
            CollisionContext collisionContext = CollisionContext.m_82750_(entity);
            // The entity counts as standing only when it is above the liquid's stable shape at its
            // block and the block above holds no lava. Otherwise velocity is halved and lifted by
            // 0.05, so (0.2, -0.4, 0) becomes (0.1, -0.15, 0).
            if (collisionContext.m_6513_(LiquidBlock.f_54690_, entity.m_20183_(), true)
                    && !entity.m_9236_().m_6425_(entity.m_20183_().m_7494_()).m_205070_(FluidTags.f_13132_)) {
                entity.m_6853_(true);
            } else {
                entity.m_20256_(entity.m_20184_().m_82490_(0.5D).m_82520_(0.0D, 0.05D, 0.0D));
            }
        }
    }

    default float getWalkValueOnLava(LivingEntity entity, BlockPos pos, LevelReader worldIn) {
        // Lava positions return 10. Other positions return negative infinity while the entity is
        // in lava, and 0 otherwise.
        if (worldIn.m_8055_(pos).m_60819_().m_205070_(FluidTags.f_13132_)) {
            return 10f;
        } else {
            return entity.m_20077_() ? Float.NEGATIVE_INFINITY : 0.0F;
        }
    }
}
