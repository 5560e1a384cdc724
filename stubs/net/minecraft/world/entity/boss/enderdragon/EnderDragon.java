// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob implements Enemy {
    public EnderDragon(EntityType<? extends EnderDragon> p_31096_, Level p_31097_) {
        super(p_31096_, p_31097_);
    }
}
