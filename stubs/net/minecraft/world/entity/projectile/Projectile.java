// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> p_37248_, Level p_37249_) {
        super(p_37248_, p_37249_);
    }

    public void m_5602_(Entity p_37263_) {
        this.owner = p_37263_;
    }

    public Entity m_19749_() {
        return this.owner;
    }

    public Entity m_150173_() {
        return this.owner != null ? this.owner : this;
    }

    public boolean m_150171_(Entity p_150172_) {
        return p_150172_ != null && p_150172_ == this.owner;
    }

    /**
     * The last argument is ignored here; Minecraft adds a random scatter scaled by it.
     */
    public void m_6686_(double p_37266_, double p_37267_, double p_37268_, float p_37269_, float p_37270_) {
        Vec3 vec3 = new Vec3(p_37266_, p_37267_, p_37268_);
        double len = Math.sqrt(p_37266_ * p_37266_ + p_37267_ * p_37267_ + p_37268_ * p_37268_);
        if (len > 0.0D) {
            vec3 = new Vec3(p_37266_ / len * p_37269_, p_37267_ / len * p_37269_, p_37268_ / len * p_37269_);
        }
        this.m_20256_(vec3);
    }

    /**
     * Unlike Minecraft, the shooter's own motion is not added.
     */
    public void m_37251_(Entity p_37252_, float p_37253_, float p_37254_, float p_37255_, float p_37256_, float p_37257_) {
        float f = -(float)Math.sin(p_37254_ * ((float)Math.PI / 180F)) * (float)Math.cos(p_37253_ * ((float)Math.PI / 180F));
        float f1 = -(float)Math.sin((p_37253_ + p_37255_) * ((float)Math.PI / 180F));
        float f2 = (float)Math.cos(p_37254_ * ((float)Math.PI / 180F)) * (float)Math.cos(p_37253_ * ((float)Math.PI / 180F));
        this.m_6686_((double)f, (double)f1, (double)f2, p_37256_, p_37257_);
    }

    protected void m_6532_(HitResult p_37260_) {
        if (p_37260_ instanceof EntityHitResult entityHit) {
            this.m_5790_(entityHit);
        } else if (p_37260_ instanceof BlockHitResult blockHit && p_37260_.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_(blockHit);
        }
    }

    protected void m_5790_(EntityHitResult p_37259_) {
    }

    protected void m_8060_(BlockHitResult p_37258_) {
    }

    /** Only what is alive and pickable, and not the owner, can be hit. */
    protected boolean m_5603_(Entity p_37250_) {
        // Never lets the owner be hit, whereas Minecraft allows it once the projectile has moved
        // clear of the owner.
        return p_37250_.m_6084_() && p_37250_.m_6087_() && p_37250_ != this.owner;
    }
}
