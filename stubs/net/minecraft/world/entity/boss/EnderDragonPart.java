// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
    public final EnderDragon f_31010_;

    public EnderDragonPart(EnderDragon p_31014_, String p_31015_, float p_31016_, float p_31017_) {
        super(p_31014_.m_6095_(), p_31014_.m_9236_());
        this.f_31010_ = p_31014_;
    }
}
