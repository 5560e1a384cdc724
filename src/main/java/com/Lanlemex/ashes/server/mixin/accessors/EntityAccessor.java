/*
 * Mixin accessor interface onto Entity, used by casting an entity to it. It reads and writes the
 * portal entrance position, and reads the dimensions, random source and level callback.
 */
package com.Lanlemex.ashes.server.mixin.accessors;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.level.entity.EntityInLevelCallback;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityAccessor {

    @Accessor("portalEntrancePos")
    BlockPos ashes$getPortalEntrancePos();

    /**
     * This uses the same field as the getter above; the void return and the parameter make Mixin
     * generate a setter instead.
     */
    @Accessor("portalEntrancePos")
    void ashes$setPortalEntrancePos(BlockPos pos);

    @Accessor("dimensions")
    EntityDimensions ashes$getDimensions();

    @Accessor("random")
    RandomSource ashes$getEntityRandom();

    @Accessor("levelCallback")
    EntityInLevelCallback ashes$getCaller();
}
