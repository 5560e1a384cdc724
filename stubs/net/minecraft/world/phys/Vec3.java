// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public static final Vec3 ZERO = f_82478_;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x; this.f_82480_ = y; this.f_82481_ = z;
        this.x = x; this.y = y; this.z = z;
    }

    public static Vec3 m_82512_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D); }

    public static Vec3 m_82498_(float xRot, float yRot) {
        // Math.cos and Math.sin give exact values here, while Minecraft's Vec3 uses the lookup
        // tables in Mth, so the results can differ from Minecraft's in the last digits.
        float f = (float) Math.cos(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f1 = (float) Math.sin(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f2 = (float) -Math.cos(-xRot * ((float) Math.PI / 180F));
        float f3 = (float) Math.sin(-xRot * ((float) Math.PI / 180F));
        return new Vec3(f1 * f2, f3, f * f2);
    }

    public double m_7096_() { return this.f_82479_; }
    public double m_7098_() { return this.f_82480_; }
    public double m_7094_() { return this.f_82481_; }
    public double x() { return this.f_82479_; }
    public double y() { return this.f_82480_; }
    public double z() { return this.f_82481_; }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(this.f_82479_ + x, this.f_82480_ + y, this.f_82481_ + z); }
    public Vec3 add(double x, double y, double z) { return m_82520_(x, y, z); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_82492_(double x, double y, double z) { return m_82520_(-x, -y, -z); }
    public Vec3 m_82546_(Vec3 v) { return m_82492_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 subtract(Vec3 v) { return m_82546_(v); }
    public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }
    public Vec3 scale(double f) { return m_82490_(f); }
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(this.f_82479_ * x, this.f_82480_ * y, this.f_82481_ * z); }
    public Vec3 m_82548_() { return m_82490_(-1.0D); }

    public Vec3 m_82541_() {
        double d = Math.sqrt(m_82556_());
        return d < 1.0E-4D ? f_82478_ : new Vec3(this.f_82479_ / d, this.f_82480_ / d, this.f_82481_ / d);
    }

    public double m_82526_(Vec3 v) { return this.f_82479_ * v.f_82479_ + this.f_82480_ * v.f_82480_ + this.f_82481_ * v.f_82481_; }
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(this.f_82480_ * v.f_82481_ - this.f_82481_ * v.f_82480_, this.f_82481_ * v.f_82479_ - this.f_82479_ * v.f_82481_, this.f_82479_ * v.f_82480_ - this.f_82480_ * v.f_82479_);
    }

    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_82556_() { return m_82526_(this); }
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    public double m_165925_() { return this.f_82479_ * this.f_82479_ + this.f_82481_ * this.f_82481_; }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    public double m_82557_(Vec3 v) { return v.m_82546_(this).m_82556_(); }

    public Vec3 m_82524_(float a) {
        // As in m_82498_, Math is used where Minecraft's rotations use Mth's table-based cos and
        // sin, so rotated vectors can differ from Minecraft's by a little.
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(this.f_82479_ * c + this.f_82481_ * s, this.f_82480_, this.f_82481_ * c - this.f_82479_ * s);
    }
    public Vec3 m_82535_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(this.f_82479_ * c + this.f_82480_ * s, this.f_82480_ * c - this.f_82479_ * s, this.f_82481_);
    }

    @Override
    public boolean equals(Object o) {
        // Components are compared with ==, so 0.0 and -0.0 count as equal and NaN never does;
        // Minecraft's Vec3 uses Double.compare, where the reverse holds for both.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }

    @Override
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
