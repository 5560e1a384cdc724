// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An orb holding an amount of experience. */
public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level p_20776_, double p_20777_, double p_20778_, double p_20779_, int p_20780_) {
        super(EntityType.f_20570_, p_20776_);
        this.m_6034_(p_20777_, p_20778_, p_20779_);
        this.value = p_20780_;
    }

    /** One orb of the whole amount, where given; none for nothing. */
    public static void m_147082_(ServerLevel p_147083_, Vec3 p_147084_, int p_147085_) {
        if (p_147085_ > 0) {
            p_147083_.m_7967_(new ExperienceOrb(p_147083_, p_147084_.f_82479_, p_147084_.f_82480_, p_147084_.f_82481_, p_147085_));
        }
    }

    public int m_20801_() {
        return this.value;
    }
}
