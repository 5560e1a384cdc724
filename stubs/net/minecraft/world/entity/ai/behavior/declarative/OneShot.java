// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    public boolean m_257808_(ServerLevel level, E entity, long gameTime) {
        return false;
    }
}
