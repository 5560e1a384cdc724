// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

public abstract class EntityEquipmentInvWrapper implements IItemHandlerModifiable {
    /** Hands, armor and both joined; here all empty. */
    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandlerModifiable>[] create(LivingEntity entity) {
        return new LazyOptional[] { LazyOptional.empty(), LazyOptional.empty(), LazyOptional.empty() };
    }
}
