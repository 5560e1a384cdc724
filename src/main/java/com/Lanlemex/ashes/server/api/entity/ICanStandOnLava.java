/*
 * Helpers for entities that walk on lava: floatEntity adjusts the entity on each call while
 * m_20077_ holds, and getWalkValueOnLava supplies a per-block path value. Both test
 * FluidTags.f_13132_, so they agree on which fluids count.
 */
package com.Lanlemex.ashes.server.api.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface ICanStandOnLava {
    default void floatEntity(LivingEntity entity){
        if (entity.m_20077_()) {
            CollisionContext collisioncontext = CollisionContext.m_82750_(entity);
            // When the collision context passes the LiquidBlock.f_54690_ test at the entity's
            // position and the block above holds no f_13132_ fluid, m_6853_(true) is set;
            // otherwise velocity is halved and lifted by 0.05, e.g. (0.4,-0.2,0) becomes
            // (0.2,-0.05,0).
            if (collisioncontext.m_6513_(LiquidBlock.f_54690_, entity.m_20183_(), true) && !entity.m_9236_().m_6425_(entity.m_20183_().m_7494_()).m_205070_(FluidTags.f_13132_)) {
                entity.m_6853_(true);
            } else {
                entity.m_20256_(entity.m_20184_().m_82490_(0.5D).m_82520_(0.0D, 0.05D, 0.0D));
            }
        }
    }
    default float getWalkValueOnLava(LivingEntity entity,BlockPos pPos,LevelReader pLevel){
        // Tagged fluid blocks score 10; any other block scores negative infinity while m_20077_
        // holds and 0 otherwise.
        if (pLevel.m_8055_(pPos).m_60819_().m_205070_(FluidTags.f_13132_)) return 10.0F;
        return entity.m_20077_() ? Float.NEGATIVE_INFINITY : 0.0F;
    }
}
