// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    public int f_21363_;
    protected final float[] f_21348_ = new float[4];
    private final LookControl lookControl;
    private final JumpControl jumpControl;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean noAi;
    private boolean aggressive;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;

    protected Mob(EntityType<? extends Mob> p_21368_, Level p_21369_) {
        super(p_21368_, p_21369_);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.jumpControl = new JumpControl(this);
        this.sensing = new Sensing(this);
        this.f_21344_ = this.m_6037_(p_21369_);
        if (p_21369_ != null && !p_21369_.f_46443_) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {
    }

    /**
     * Returns the base reward alone. Minecraft's Mob adds experience for each piece of equipment
     * when the base is above zero.
     */
    public int m_213860_() {
        return this.f_21364_;
    }

    /** A living entity's attributes plus a 16-block follow range and attack knockback. */
    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /**
     * Always true here. Minecraft also needs a valid spawn block below the position unless the
     * spawn comes from a spawner.
     */
    public static boolean m_217057_(EntityType<? extends Mob> p_217058_, LevelAccessor p_217059_, MobSpawnType p_217060_, BlockPos p_217061_, RandomSource p_217062_) {
        return true;
    }

    public boolean m_5545_(LevelAccessor p_21686_, MobSpawnType p_21687_) {
        return true;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor p_21434_, DifficultyInstance p_21435_, MobSpawnType p_21436_, SpawnGroupData p_21437_, CompoundTag p_21438_) {
        return p_21437_;
    }

    protected void m_213946_(RandomSource p_217055_, DifficultyInstance p_217056_) {
    }

    protected PathNavigation m_6037_(Level p_21480_) {
        return new GroundPathNavigation(this, p_21480_);
    }

    public PathNavigation m_21573_() {
        return this.f_21344_;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    public LookControl m_21563_() {
        return this.lookControl;
    }

    public JumpControl m_21569_() {
        return this.jumpControl;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(LivingEntity p_21544_) {
        this.target = p_21544_;
    }

    /**
     * The body is empty, so the head is never turned toward the entity as Minecraft's lookAt does.
     */
    public void m_21391_(Entity p_21392_, float p_21393_, float p_21394_) {
    }

    /** Hurts the target with the mob's attack damage (plus the weapon's enchantment bonus) as a mob attack. */
    public boolean m_7327_(Entity p_21372_) {
        float damage = (float)this.m_21133_(Attributes.f_22281_);
        if (p_21372_ instanceof LivingEntity living) {
            damage += EnchantmentHelper.m_44833_(this.m_21205_(), living.m_6336_());
        }
        // Unlike Minecraft, a hit brings no attack knockback, no fire aspect burning and no shield
        // disabling.
        boolean hurt = p_21372_.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            this.m_19970_(this, p_21372_);
            this.m_21335_(p_21372_);
        }
        return hurt;
    }

    /** A player's right click on a living mob goes to its mobInteract (leads, name tags and spawn eggs are left out). */
    public final InteractionResult m_6096_(Player p_21420_, InteractionHand p_21421_) {
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        InteractionResult result = this.m_6071_(p_21420_, p_21421_);
        return result.m_19077_() ? result : super.m_6096_(p_21420_, p_21421_);
    }

    protected InteractionResult m_6071_(Player p_21472_, InteractionHand p_21473_) {
        return InteractionResult.PASS;
    }

    protected void m_8024_() {
    }

    /** Picks targets, runs the goals, follows the path, moves and sets the jump: no more of the AI than that. */
    protected void m_6140_() {
        // Sensing and the look control are never ticked here, unlike Minecraft's server AI step.
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        this.jumpControl.m_8124_();
    }

    public boolean m_21525_() {
        return this.noAi;
    }

    public void m_21557_(boolean p_21558_) {
        this.noAi = p_21558_;
    }

    public boolean m_5912_() {
        return this.aggressive;
    }

    public void m_21561_(boolean p_21562_) {
        this.aggressive = p_21562_;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_21532_() {
        return this.persistenceRequired;
    }

    public boolean m_8023_() {
        return false;
    }

    public boolean m_6785_(double p_21542_) {
        return true;
    }

    protected boolean m_8028_() {
        return true;
    }

    public void m_21553_(boolean p_21554_) {
        this.canPickUpLoot = p_21554_;
    }

    /**
     * Ignores both arguments. Minecraft stores the drop chance for the slot.
     */
    public void m_21409_(EquipmentSlot p_21410_, float p_21411_) {
    }

    public void m_21564_(float p_21565_) {
        this.f_20902_ = p_21565_;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
    }

    public int m_8100_() {
        return 80;
    }

    public int m_8132_() {
        return 40;
    }

    /**
     * Ignores both arguments, so path costs never change. Minecraft stores the malus for the
     * navigation.
     */
    public void m_21441_(BlockPathTypes p_21442_, float p_21443_) {
    }

    public boolean m_6573_(Player p_21418_) {
        return false;
    }

    public boolean m_6914_(LevelReader p_21433_) {
        return true;
    }

    protected void m_8025_() {
    }

    public double m_142593_(LivingEntity p_147273_) {
        return this.m_20280_(p_147273_);
    }

    public boolean m_21444_(BlockPos p_21445_) {
        return true;
    }

    protected void m_213945_(RandomSource p_217063_, DifficultyInstance p_217064_) {
    }

    /**
     * Always null here. Minecraft picks an armor item by slot and tier.
     */
    public static Item m_21412_(EquipmentSlot p_21413_, int p_21414_) {
        return null;
    }

    public int m_5792_() {
        return 4;
    }
}
