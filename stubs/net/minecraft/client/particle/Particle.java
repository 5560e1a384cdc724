// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    protected float f_107221_ = 0.6F;
    protected float f_107222_ = 1.8F;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.m_107250_(0.2F, 0.2F);
        this.m_107264_(x, y, z);
        // Lifetime stays 0, so the first tick removes the particle unless a subclass sets one;
        // Minecraft picks a random lifetime.
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
    }

    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        // Speeds stay as given; Minecraft adds random jitter and rescales them, plus an upward
        // push.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public Particle m_6569_(float scale) {
        // Size is unchanged; Minecraft sets the box to 0.2 times the scale.
        return this;
    }

    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // No gravity or friction is applied, so speed never changes; Minecraft applies both
            // each tick.
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        }
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType m_7556_();

    public void m_107274_() {
        this.f_107220_ = true;
    }

    protected void m_107250_(float width, float height) {
        if (width != this.f_107221_ || height != this.f_107222_) {
            this.f_107221_ = width;
            this.f_107222_ = height;
            AABB box = this.m_107277_();
            double minX = (box.f_82288_ + box.f_82291_ - width) / 2.0D;
            double minZ = (box.f_82290_ + box.f_82293_ - width) / 2.0D;
            this.m_107259_(new AABB(minX, box.f_82289_, minZ, minX + width, box.f_82289_ + height, minZ + width));
        }
    }

    /** Sets the position and the bounding box around it. */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float half = this.f_107221_ / 2.0F;
        this.m_107259_(new AABB(x - half, y, z - half, x + half, y + this.f_107222_, z + half));
    }

    public boolean m_107276_() {
        return !this.f_107220_;
    }

    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    /** Moves the bounding box, without collisions, and the position with it. */
    public void m_6257_(double x, double y, double z) {
        this.m_107259_(this.m_107277_().m_82386_(x, y, z));
        this.m_107275_();
    }

    protected void m_107275_() {
        AABB box = this.m_107277_();
        this.f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0D;
        this.f_107213_ = box.f_82289_;
        this.f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0D;
    }

    protected int m_6355_(float partialTick) {
        return 0;
    }

    public AABB m_107277_() {
        return this.bb;
    }

    public void m_107259_(AABB bb) {
        this.bb = bb;
    }
}
