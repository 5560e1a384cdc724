// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.level.Level;

public class Creeper extends Monster implements PowerableMob {
    /**
     * Never set here; in Minecraft a lightning strike powers the creeper.
     */
    private boolean powered;
    private int droppedSkulls;

    public Creeper(EntityType<? extends Creeper> p_32278_, Level p_32279_) {
        super(p_32278_, p_32279_);
    }

    public boolean m_7090_() {
        return this.powered;
    }

    public boolean m_32313_() {
        return this.m_7090_() && this.droppedSkulls < 1;
    }

    public void m_32314_() {
        ++this.droppedSkulls;
    }
}
