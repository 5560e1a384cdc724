// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    public Wolf(EntityType<? extends Wolf> p_30369_, Level p_30370_) {
        super(p_30369_, p_30370_);
    }

    /**
     * Null here, unlike Minecraft's new pup.
     */
    public Wolf m_142606_(ServerLevel p_146743_, AgeableMob p_146744_) {
        return null;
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
