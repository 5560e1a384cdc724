// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * This stub uses fixed turn limits of 10 and 40 degrees, where Minecraft takes the mob's own
     * head rotation limits.
     */
    public void m_24964_(Vec3 lookVector) {
        this.m_24950_(lookVector.f_82479_, lookVector.f_82480_, lookVector.f_82481_, 10.0F, 40.0F);
    }

    public void m_148051_(Entity entity) {
        this.m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), 10.0F, 40.0F);
    }

    public void m_24960_(Entity entity, float deltaYaw, float deltaPitch) {
        this.m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), deltaYaw, deltaPitch);
    }

    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = deltaYaw;
        this.xMaxRotAngle = deltaPitch;
    }
}
