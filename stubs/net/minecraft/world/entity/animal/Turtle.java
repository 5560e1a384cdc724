// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.animal;

import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Turtle extends Animal {
    public static final Predicate<LivingEntity> f_30122_ = (p_289449_) -> {
        return p_289449_.m_6162_() && !p_289449_.m_20069_();
    };

    public Turtle(EntityType<? extends Turtle> p_30132_, Level p_30133_) {
        super(p_30132_, p_30133_);
    }

    /**
     * Null here; Minecraft returns a new baby turtle.
     */
    public Turtle m_142606_(ServerLevel p_146743_, AgeableMob p_146744_) {
        return null;
    }
}
