// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob implements NeutralMob {
    public IronGolem(EntityType<? extends IronGolem> p_28834_, Level p_28835_) {
        super(p_28834_, p_28835_);
    }

    private int remainingPersistentAngerTime;
    private UUID persistentAngerTarget;

    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    public void m_7870_(int p_30404_) {
        this.remainingPersistentAngerTime = p_30404_;
    }

    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(UUID p_30400_) {
        this.persistentAngerTarget = p_30400_;
    }

    /**
     * Empty here; Minecraft sets a random anger time of 20 to 39 seconds.
     */
    public void m_6825_() {
    }
}
