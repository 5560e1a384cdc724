// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected float f_24979_;
    protected float f_24980_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() {
        return this.f_24981_ == Operation.MOVE_TO;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (this.f_24981_ != Operation.JUMPING) {
            this.f_24981_ = Operation.MOVE_TO;
        }
    }

    public void m_24988_(float forward, float strafe) {
        this.f_24981_ = Operation.STRAFE;
        this.f_24979_ = forward;
        this.f_24980_ = strafe;
        this.f_24978_ = 0.25D;
    }

    /** Steps straight toward the wanted spot at the mob's speed, then waits. */
    public void m_8126_() {
        // This stub moves the mob itself, snaps its yaw and acts only on MOVE_TO, whereas
        // Minecraft turns the mob at most 90 degrees a tick and sets its forward speed.
        if (this.f_24981_ != Operation.MOVE_TO) {
            return;
        }
        Vec3 offset = new Vec3(this.f_24975_ - this.f_24974_.m_20185_(), this.f_24976_ - this.f_24974_.m_20186_(), this.f_24977_ - this.f_24974_.m_20189_());
        double distance = offset.m_82553_();
        double step = this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_);
        if (distance <= step) {
            this.f_24974_.m_6034_(this.f_24975_, this.f_24976_, this.f_24977_);
            this.f_24981_ = Operation.WAIT;
        } else {
            this.f_24974_.m_6478_(MoverType.SELF, offset.m_82490_(step / distance));
        }
        this.f_24974_.m_146922_((float)(Math.atan2(offset.f_82481_, offset.f_82479_) * (180D / Math.PI)) - 90.0F);
    }

    protected float m_24991_(float sourceAngle, float targetAngle, float maximumChange) {
        float diff = (targetAngle - sourceAngle) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        diff = Math.max(-maximumChange, Math.min(maximumChange, diff));
        float result = sourceAngle + diff;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
