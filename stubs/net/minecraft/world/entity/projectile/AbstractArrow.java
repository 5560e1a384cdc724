// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public AbstractArrow.Pickup f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    protected boolean f_36703_;
    protected int f_36704_;
    private double baseDamage = 2.0D;
    private int knockback;
    private boolean critArrow;
    private byte pierceLevel;
    private boolean noPhysics;
    private BlockPos stuckIn = BlockPos.f_121853_;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> p_36721_, Level p_36722_) {
        super(p_36721_, p_36722_);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> p_36711_, double p_36712_, double p_36713_, double p_36714_, Level p_36715_) {
        this(p_36711_, p_36715_);
        this.m_6034_(p_36712_, p_36713_, p_36714_);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> p_36717_, LivingEntity p_36718_, Level p_36719_) {
        this(p_36717_, p_36718_.m_20185_(), p_36718_.m_20188_() - 0.1D, p_36718_.m_20189_(), p_36719_);
        this.m_5602_(p_36718_);
    }

    protected abstract ItemStack m_7941_();

    public void m_36781_(double p_36782_) {
        this.baseDamage = p_36782_;
    }

    public double m_36789_() {
        return this.baseDamage;
    }

    public void m_36735_(int p_36736_) {
        this.knockback = p_36736_;
    }

    public void m_36762_(boolean p_36763_) {
        this.critArrow = p_36763_;
    }

    public void m_36767_(byte p_36768_) {
        this.pierceLevel = p_36768_;
    }

    public byte m_36796_() {
        return this.pierceLevel;
    }

    public boolean m_36792_() {
        return this.critArrow;
    }

    public int m_150123_() {
        return this.knockback;
    }

    protected void m_7761_(LivingEntity p_36744_) {
    }

    public void m_36745_(LivingEntity p_36746_, float p_36747_) {
    }

    public boolean m_36797_() {
        return this.noPhysics;
    }

    public void m_36790_(boolean p_36791_) {
        this.noPhysics = p_36791_;
    }

    /** A player's shot may be picked up, by anyone in creative only when the player shot it in creative. */
    @Override
    public void m_5602_(Entity p_36770_) {
        super.m_5602_(p_36770_);
        if (p_36770_ instanceof Player player) {
            this.f_36705_ = player.m_150110_().f_35937_ ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
        }
    }

    /** By the pickup rule: the arrow's item goes into the inventory, or is simply taken in creative. */
    protected boolean m_142470_(Player p_150121_) {
        return switch (this.f_36705_) {
            case ALLOWED -> p_150121_.m_150109_().m_36054_(this.m_7941_());
            case CREATIVE_ONLY -> p_150121_.m_150110_().f_35937_;
            default -> false;
        };
    }

    /** A stuck (or returning) arrow touched by a player is picked up by its rule and leaves the level. */
    public void m_6123_(Player p_36766_) {
        if (!this.m_9236_().f_46443_ && (this.f_36703_ || this.m_36797_()) && this.m_142470_(p_36766_)) {
            this.m_146870_();
        }
    }

    /** Hits the first entity on this tick's move, else the first solid block, where it sticks; else flies on and falls. */
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36703_) {
            if (this.m_9236_().m_8055_(this.stuckIn).m_280296_() && !this.m_36797_()) {
                ++this.f_36704_;
                this.m_6901_();
                return;
            }
            this.f_36703_ = false;
            this.f_36704_ = 0;
        }
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(this.m_20184_());
        if (!this.m_36797_()) {
            BlockHitResult block = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            EntityHitResult hit = this.m_6351_(start, block.m_6662_() == HitResult.Type.BLOCK ? block.m_82450_() : end);
            if (hit != null) {
                this.m_6532_(hit);
            } else if (block.m_6662_() == HitResult.Type.BLOCK) {
                this.m_6532_(block);
                return;
            }
        }
        if (this.m_213877_()) {
            return;
        }
        this.m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        this.m_20256_(this.m_20184_().m_82490_(0.99D).m_82520_(0.0D, -0.05D, 0.0D));
    }

    /** Hurts what it hits by its speed times its damage (more when critical) as its owner's arrow; after a hit it is gone unless it pierces, after a miss it bounces back. */
    protected void m_5790_(EntityHitResult p_36757_) {
        Entity entity = p_36757_.m_82443_();
        Entity owner = this.m_19749_();
        int damage = (int)Math.ceil(Math.max(0.0D, this.m_20184_().m_82553_() * this.baseDamage));
        if (this.critArrow) {
            damage += this.f_19796_.m_188503_(damage / 2 + 2);
        }
        if (owner instanceof LivingEntity living) {
            living.m_21335_(entity);
        }
        if (entity.m_6469_(this.m_269291_().m_269418_(this, owner == null ? this : owner), (float)damage)) {
            if (entity instanceof LivingEntity living) {
                if (owner instanceof LivingEntity shooter) {
                    this.m_19970_(shooter, living);
                }
                this.m_7761_(living);
            }
            if (this.pierceLevel <= 0) {
                this.m_146870_();
            }
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
        }
    }

    /** Sticks where it hit: stopped, no longer critical or piercing. */
    protected void m_8060_(BlockHitResult p_36755_) {
        super.m_8060_(p_36755_);
        this.stuckIn = p_36755_.m_82425_();
        Vec3 at = p_36755_.m_82450_();
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
        this.m_36762_(false);
        this.m_36767_((byte)0);
    }

    protected EntityHitResult m_6351_(Vec3 p_36758_, Vec3 p_36759_) {
        return ProjectileUtil.m_37304_(this.m_9236_(), this, p_36758_, p_36759_, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
    }

    /** Stuck in a block for a minute, it leaves the level. */
    protected void m_6901_() {
        if (++this.life >= 1200) {
            this.m_146870_();
        }
    }

    protected float m_6882_() {
        return 0.6F;
    }

    protected SoundEvent m_7239_() {
        return null;
    }

    public static enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;
    }
}
