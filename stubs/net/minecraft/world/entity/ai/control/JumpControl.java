// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24901_() {
        this.jump = true;
    }

    /** The mob's jumping flag takes the jump asked for since the last tick. */
    public void m_8124_() {
        this.mob.m_6862_(this.jump);
        this.jump = false;
    }
}
