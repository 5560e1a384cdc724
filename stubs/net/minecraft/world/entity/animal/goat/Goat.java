// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    public Goat(EntityType<? extends Goat> p_149352_, Level p_149353_) {
        super(p_149352_, p_149353_);
    }

    public Goat m_142606_(ServerLevel p_146743_, AgeableMob p_146744_) {
        return null;
    }
}
