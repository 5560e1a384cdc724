// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidType;

/**
 * Imitates the Minecraft and Forge entity base class with plain fields for position, motion,
 * rotation, fire, riding and removal, while many hooks have empty bodies or return fixed values.
 * Fluids, sound, capabilities and dimension travel are not modelled here, and movement ignores
 * collisions.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final EntityDataAccessor<Pose> f_19806_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135045_);

    private final EntityType<?> type;
    protected BlockPos f_19819_;
    private EntityDimensions f_19815_;
    private EntityInLevelCallback f_146801_;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean silent;
    private boolean invulnerable;
    private int remainingFireTicks = -1;
    private Component customName;
    private Entity.RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean isAddedToWorld;
    private int airSupply = 300;
    private boolean swimming;
    protected UUID f_19820_ = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final RandomSource random = this.f_19796_;
    protected boolean f_19803_ = true;
    public boolean f_19812_;
    public boolean f_146808_;
    public float f_19788_;
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double xo;
    public double yo;
    public double zo;
    public float f_19859_;
    public float f_19860_;
    public float yRotO;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19789_;
    public boolean f_19794_;
    public boolean noPhysics;
    public int f_19797_;
    public int tickCount;
    public int f_19802_;

    public Entity(EntityType<?> p_19870_, Level p_19871_) {
        this.type = p_19870_;
        this.level = p_19871_;
        this.f_19815_ = p_19870_ == null ? EntityDimensions.m_20398_(0.6F, 1.8F) : p_19870_.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.entityData = this.f_19804_;
        this.f_19804_.m_135372_(f_19806_, Pose.STANDING);
        this.m_8097_();
        this.defineSynchedData();
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public EntityType<?> getType() {
        return this.m_6095_();
    }

    public int m_19879_() {
        return this.id;
    }

    public int getId() {
        return this.m_19879_();
    }

    public void m_20234_(int p_20235_) {
        this.id = p_20235_;
    }

    public Level m_9236_() {
        return this.level;
    }

    public Level level() {
        return this.m_9236_();
    }

    public DamageSources m_269291_() {
        return this.m_9236_().m_269111_();
    }

    public DamageSources damageSources() {
        return this.m_269291_();
    }

    public MinecraftServer m_20194_() {
        return this.m_9236_().m_7654_();
    }

    protected void m_8097_() {
    }

    protected void defineSynchedData() {
    }

    /** The host saves an entity with this: its UUID, then the entity's own data. */
    public CompoundTag m_20240_(CompoundTag p_20241_) {
        p_20241_.m_128362_("UUID", this.f_19820_);
        this.m_7380_(p_20241_);
        return p_20241_;
    }

    public void m_20258_(CompoundTag p_20259_) {
        // Only the UUID is read back in this stub, unlike Minecraft, which also restores position,
        // motion, rotation, fire, air and the custom name.
        if (p_20259_.m_128403_("UUID")) {
            this.f_19820_ = p_20259_.m_128342_("UUID");
        }
        this.m_7378_(p_20259_);
    }

    protected void m_7378_(CompoundTag p_20052_) {
    }

    protected void readAdditionalSaveData(CompoundTag p_20052_) {
    }

    protected void m_7380_(CompoundTag p_20139_) {
    }

    protected void addAdditionalSaveData(CompoundTag p_20139_) {
    }

    public SynchedEntityData m_20088_() {
        return this.f_19804_;
    }

    public void m_7350_(EntityDataAccessor<?> p_20059_) {
    }

    /** The plain-named tick is the same behaviour: the host's tick runs it. */
    public void m_8119_() {
        this.tick();
    }

    public void tick() {
        this.m_6075_();
    }

    public void m_6075_() {
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
        ++this.f_19797_;
        this.tickFire();
        this.f_19803_ = false;
    }

    /** Burning hurts once a second and counts down; a fire-immune entity only puts the fire out, faster. */
    private void tickFire() {
        if (this.remainingFireTicks <= 0 || this.level == null || this.level.f_46443_) {
            return;
        }
        if (this.m_5825_()) {
            this.m_7311_(Math.max(0, this.remainingFireTicks - 4));
        } else {
            if (this.remainingFireTicks % 20 == 0) {
                this.m_6469_(this.m_269291_().m_269549_(), 1.0F);
            }
            this.m_7311_(this.remainingFireTicks - 1);
        }
    }

    public void m_6074_() {
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    public void kill() {
        this.m_6074_();
    }

    public final void m_146870_() {
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    public final void discard() {
        this.m_146870_();
    }

    public void m_142687_(Entity.RemovalReason p_146834_) {
        // Only the first reason is recorded in this stub, unlike Minecraft, which also makes the
        // entity stop riding when the reason destroys it, makes its passengers dismount and tells
        // the level callback about the removal.
        if (this.removalReason == null) {
            this.removalReason = p_146834_;
        }
    }

    public final boolean m_213877_() {
        return this.removalReason != null;
    }

    public final boolean isRemoved() {
        return this.m_213877_();
    }

    public Entity.RemovalReason m_146911_() {
        return this.removalReason;
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean isAlive() {
        return this.m_6084_();
    }

    public final boolean isAddedToWorld() {
        return this.isAddedToWorld;
    }

    public void invalidateCaps() {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // This stub always gives an empty optional, unlike Forge, which asks the entity's attached
        // capability providers.
        return LazyOptional.empty();
    }

    public Entity changeDimension(ServerLevel p_20118_, ITeleporter teleporter) {
        // This stub always gives null and leaves the entity where it is, unlike Forge, which moves
        // it to the target level through the teleporter.
        return null;
    }

    public boolean m_6072_() {
        return !this.m_20159_() && !this.m_20160_();
    }

    public final double m_20185_() {
        return this.x;
    }

    public final double m_20186_() {
        return this.y;
    }

    public final double m_20189_() {
        return this.z;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final double getZ() {
        return this.z;
    }

    public double m_20165_(double p_20166_) {
        return this.x + (double)this.m_20205_() * p_20166_;
    }

    public double m_20208_(double p_20209_) {
        return this.m_20165_((2.0D * this.f_19796_.m_188500_() - 1.0D) * p_20209_);
    }

    public double m_20227_(double p_20228_) {
        return this.y + (double)this.m_20206_() * p_20228_;
    }

    public double m_20187_() {
        return this.m_20227_(this.f_19796_.m_188500_());
    }

    public double m_20188_() {
        return this.y + (double)this.m_20192_();
    }

    public double m_20246_(double p_20247_) {
        return this.z + (double)this.m_20205_() * p_20247_;
    }

    public double m_20262_(double p_20263_) {
        return this.m_20246_((2.0D * this.f_19796_.m_188500_() - 1.0D) * p_20263_);
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public Vec3 position() {
        return this.m_20182_();
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public BlockPos blockPosition() {
        return this.m_20183_();
    }

    public final Vec3 m_146892_() {
        return new Vec3(this.x, this.m_20188_(), this.z);
    }

    public final void m_20343_(double p_20344_, double p_20345_, double p_20346_) {
        this.x = p_20344_;
        this.y = p_20345_;
        this.z = p_20346_;
    }

    public void m_6034_(double p_20210_, double p_20211_, double p_20212_) {
        this.m_20343_(p_20210_, p_20211_, p_20212_);
    }

    public void setPos(double p_20210_, double p_20211_, double p_20212_) {
        this.m_6034_(p_20210_, p_20211_, p_20212_);
    }

    public void m_7678_(double p_20108_, double p_20109_, double p_20110_, float p_20111_, float p_20112_) {
        this.m_20343_(p_20108_, p_20109_, p_20110_);
        this.m_146922_(p_20111_);
        this.m_146926_(p_20112_);
        this.f_19854_ = p_20108_;
        this.f_19855_ = p_20109_;
        this.f_19856_ = p_20110_;
        this.f_19859_ = p_20111_;
        this.f_19860_ = p_20112_;
    }

    public void m_20359_(Entity p_20360_) {
        this.m_7678_(p_20360_.m_20185_(), p_20360_.m_20186_(), p_20360_.m_20189_(), p_20360_.m_146908_(), p_20360_.m_146909_());
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return this.m_20184_();
    }

    public void m_20256_(Vec3 p_20257_) {
        this.deltaMovement = p_20257_;
    }

    public void setDeltaMovement(Vec3 p_20257_) {
        this.m_20256_(p_20257_);
    }

    public void m_20334_(double p_20335_, double p_20336_, double p_20337_) {
        this.m_20256_(new Vec3(p_20335_, p_20336_, p_20337_));
    }

    public void setDeltaMovement(double p_20335_, double p_20336_, double p_20337_) {
        this.m_20334_(p_20335_, p_20336_, p_20337_);
    }

    public void m_5997_(double p_20286_, double p_20287_, double p_20288_) {
        this.m_20256_(this.m_20184_().m_82520_(p_20286_, p_20287_, p_20288_));
    }

    public void push(double p_20286_, double p_20287_, double p_20288_) {
        this.m_5997_(p_20286_, p_20287_, p_20288_);
    }

    /** Moves by the vector, without collisions; on the ground it steps on the block under its feet (stepOn), then the block it stands in acts on it (its entityInside). */
    public void m_6478_(MoverType p_19973_, Vec3 p_19974_) {
        this.m_6034_(this.x + p_19974_.f_82479_, this.y + p_19974_.f_82480_, this.z + p_19974_.f_82481_);
        if (this.level != null) {
            if (this.onGround) {
                BlockPos on = BlockPos.m_274561_(this.x, this.y - 0.2D, this.z);
                BlockState below = this.level.m_8055_(on);
                below.m_60734_().m_141947_(this.level, on, below, this);
            }
            this.level.m_8055_(this.m_20183_()).m_60682_(this.level, this.m_20183_(), this);
        }
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146922_(float p_146923_) {
        this.yRot = p_146923_;
    }

    public void m_146926_(float p_146927_) {
        this.xRot = p_146927_;
    }

    public void m_5616_(float p_20328_) {
    }

    public Vec3 m_20154_() {
        return this.m_20171_(this.xRot, this.yRot);
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    public boolean onGround() {
        return this.m_20096_();
    }

    public void m_6853_(boolean p_20181_) {
        this.onGround = p_20181_;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean p_20243_) {
        this.noGravity = p_20243_;
    }

    public boolean m_20067_() {
        return this.silent;
    }

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean p_20332_) {
        this.invulnerable = p_20332_;
    }

    public boolean m_6673_(DamageSource p_20122_) {
        // The damage source is ignored in this stub, unlike Minecraft, where a source that
        // bypasses invulnerability, or a creative-mode player, still counts when the invulnerable
        // flag is set.
        return this.m_213877_() || this.invulnerable;
    }

    public boolean m_6469_(DamageSource p_19946_, float p_19947_) {
        return false;
    }

    public boolean hurt(DamageSource p_19946_, float p_19947_) {
        return this.m_6469_(p_19946_, p_19947_);
    }

    /** A player's right click on the entity: nothing, unless the entity says otherwise. */
    public InteractionResult m_6096_(Player p_19978_, InteractionHand p_19979_) {
        return InteractionResult.PASS;
    }

    public void m_269138_(DamageSource p_270704_) {
    }

    public boolean m_142535_(float p_146828_, float p_146829_, DamageSource p_146830_) {
        return false;
    }

    protected void m_7840_(double p_19911_, boolean p_19912_, BlockState p_19913_, BlockPos p_19914_) {
    }

    public void m_183634_() {
        this.f_19789_ = 0.0F;
    }

    public boolean m_5825_() {
        return this.type != null && this.type.m_20672_();
    }

    public void m_20254_(int p_20255_) {
        // Fire protection is not applied in this stub, unlike Minecraft, which shortens the burn
        // time for a living entity by its armour's fire-protection enchantment. For example, 8
        // seconds always gives 160 ticks here.
        if (this.remainingFireTicks < p_20255_ * 20) {
            this.m_7311_(p_20255_ * 20);
        }
    }

    public void m_7311_(int p_20269_) {
        this.remainingFireTicks = p_20269_;
    }

    public int m_20094_() {
        return this.remainingFireTicks;
    }

    public boolean m_6060_() {
        return !this.m_5825_() && this.remainingFireTicks > 0;
    }

    public boolean m_20069_() {
        // This stub always gives false, unlike Minecraft, which reports whether the entity is
        // touching water.
        return false;
    }

    public boolean m_20070_() {
        return this.m_20069_();
    }

    public boolean m_20077_() {
        return false;
    }

    public double m_20204_() {
        return (double)this.m_20192_() < 0.4D ? 0.0D : 0.4D;
    }

    public final boolean isInFluidType(BiPredicate<FluidType, Double> predicate) {
        // This stub always gives false without calling the predicate, unlike Forge, which tests it
        // against each fluid type the entity is in and that fluid's height.
        return false;
    }

    public boolean isPushedByFluid(FluidType type) {
        return true;
    }

    protected void m_20101_() {
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6128_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return false;
    }

    public boolean m_20145_() {
        return false;
    }

    public void m_20124_(Pose p_20125_) {
        this.f_19804_.m_135381_(f_19806_, p_20125_);
    }

    public Pose m_20089_() {
        return this.f_19804_.m_135370_(f_19806_);
    }

    public boolean m_217003_(Pose p_217004_) {
        return this.m_20089_() == p_217004_;
    }

    public EntityDimensions m_6972_(Pose p_19975_) {
        return this.type == null ? EntityDimensions.m_20398_(0.6F, 1.8F) : this.type.m_20680_();
    }

    public final float m_20205_() {
        return this.m_6972_(this.m_20089_()).f_20377_;
    }

    public final float m_20206_() {
        return this.m_6972_(this.m_20089_()).f_20378_;
    }

    public final float getBbHeight() {
        return this.m_20206_();
    }

    public final float m_20192_() {
        return this.m_20206_() * 0.85F;
    }

    public final AABB m_20191_() {
        float f = this.m_20205_() / 2.0F;
        return new AABB(this.x - (double)f, this.y, this.z - (double)f, this.x + (double)f, this.y + (double)this.m_20206_(), this.z + (double)f);
    }

    public final AABB getBoundingBox() {
        return this.m_20191_();
    }

    public float m_20270_(Entity p_20271_) {
        return (float)Math.sqrt(this.m_20280_(p_20271_));
    }

    public double m_20275_(double p_20276_, double p_20277_, double p_20278_) {
        double d0 = this.x - p_20276_;
        double d1 = this.y - p_20277_;
        double d2 = this.z - p_20278_;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double m_20280_(Entity p_20281_) {
        return this.m_20275_(p_20281_.m_20185_(), p_20281_.m_20186_(), p_20281_.m_20189_());
    }

    public UUID m_20148_() {
        return this.f_19820_;
    }

    public void m_20084_(UUID p_20085_) {
        this.f_19820_ = p_20085_;
    }

    /** Its custom name, else its type's description: translatable, entity.<namespace>.<path>. */
    public Component m_7755_() {
        return this.customName != null ? this.customName : Component.m_237115_(this.type.m_20675_());
    }

    public Component m_5446_() {
        return this.m_7755_();
    }

    public void m_6593_(Component p_20053_) {
        this.customName = p_20053_;
    }

    public Component m_7770_() {
        return this.customName;
    }

    public boolean m_8077_() {
        return this.customName != null;
    }

    public boolean m_7307_(Entity p_20355_) {
        return false;
    }

    public boolean isAlliedTo(Entity p_20355_) {
        return this.m_7307_(p_20355_);
    }

    /**
     * The body is empty in this stub, so no sound plays, unlike Minecraft, which plays the sound
     * at the entity's position unless it is silent.
     */
    public void m_5496_(SoundEvent p_19938_, float p_19939_, float p_19940_) {
    }

    public void m_216990_(SoundEvent p_216991_) {
        this.m_5496_(p_216991_, 1.0F, 1.0F);
    }

    public ItemEntity m_20000_(ItemLike p_20001_, int p_20002_) {
        return this.m_5552_(new ItemStack(p_20001_), (float) p_20002_);
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of();
    }

    public void m_5993_(Entity p_19953_, int p_19954_, DamageSource p_19955_) {
    }

    public boolean m_214076_(ServerLevel p_216988_, LivingEntity p_216989_) {
        return true;
    }

    public void m_19970_(LivingEntity p_19971_, Entity p_19972_) {
        if (p_19972_ instanceof LivingEntity living) {
            EnchantmentHelper.m_44823_(living, p_19971_);
        }
        EnchantmentHelper.m_44896_(p_19971_, p_19972_);
    }

    public void m_6123_(Player p_20081_) {
    }

    public void m_7822_(byte p_19882_) {
    }

    public void m_213846_(Component p_216998_) {
    }

    public void m_6457_(ServerPlayer p_20119_) {
    }

    public void m_6452_(ServerPlayer p_20174_) {
    }

    public PushReaction m_7752_() {
        // This stub gives null, unlike Minecraft, which gives NORMAL for a plain entity.
        return null;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        return this.m_5654_();
    }

    public void m_141965_(ClientboundAddEntityPacket p_146866_) {
    }

    public Entity m_20202_() {
        return this.vehicle;
    }

    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public boolean m_20160_() {
        return !this.passengers.isEmpty();
    }

    public boolean m_20329_(Entity p_20330_) {
        // Only self-riding and riding the current vehicle again are refused in this stub, unlike
        // Minecraft, which also asks whether the entity may ride and whether the vehicle may take
        // the passenger.
        if (p_20330_ == this.vehicle || p_20330_ == this) {
            return false;
        }
        this.m_8127_();
        this.vehicle = p_20330_;
        p_20330_.passengers.add(this);
        return true;
    }

    public void m_20153_() {
        for (Entity entity : new ArrayList<>(this.passengers)) {
            entity.m_8127_();
        }
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
            this.vehicle = null;
        }
    }

    public final void m_19877_() {
        this.m_20153_();
        this.m_8127_();
    }

    public boolean m_21515_() {
        return this.level != null && !this.level.f_46443_;
    }

    public Entity self() {
        return this;
    }

    public final void m_142467_(Entity.RemovalReason p_146876_) {
        if (this.removalReason == null) {
            this.removalReason = p_146876_;
        }
    }

    public boolean m_6097_() {
        return true;
    }

    public boolean m_203117_() {
        return false;
    }

    public boolean m_216992_(Entity p_216993_, double p_216994_, double p_216995_) {
        double d0 = p_216993_.m_20185_() - this.x;
        double d1 = p_216993_.m_20186_() - this.y;
        double d2 = p_216993_.m_20189_() - this.z;
        return d0 * d0 + d2 * d2 < p_216994_ * p_216994_ && d1 * d1 < p_216995_ * p_216995_;
    }

    public void m_20219_(Vec3 p_20220_) {
        this.m_7678_(p_20220_.f_82479_, p_20220_.f_82480_, p_20220_.f_82481_, this.yRot, this.xRot);
    }

    public void m_5618_(float p_20338_) {
    }

    protected final Vec3 m_20171_(float p_20172_, float p_20173_) {
        float f = p_20172_ * ((float)Math.PI / 180F);
        float f1 = -p_20173_ * ((float)Math.PI / 180F);
        double c = Math.cos(f);
        return new Vec3(Math.sin(f1) * c, -Math.sin(f), Math.cos(f1) * c);
    }

    public double m_204036_(TagKey<Fluid> p_204037_) {
        return 0.0D;
    }

    public boolean canSwimInFluidType(FluidType type) {
        return false;
    }

    /**
     * The body is empty in this stub, unlike Minecraft, which sends the game event from the
     * entity's position to the level's listeners.
     */
    public void m_146852_(GameEvent p_146853_, Entity p_146854_) {
    }

    public void m_146850_(GameEvent p_146851_) {
        this.m_146852_(p_146851_, this);
    }

    public boolean m_7306_(Entity p_20356_) {
        return this == p_20356_;
    }

    public void playSound(SoundEvent p_19938_, float p_19939_, float p_19940_) {
        this.m_5496_(p_19938_, p_19939_, p_19940_);
    }

    protected void m_19915_(float p_19916_, float p_19917_) {
        this.m_146922_(p_19916_ % 360.0F);
        this.m_146926_(p_19917_ % 360.0F);
    }

    public void m_19920_(float p_19921_, Vec3 p_19922_) {
    }

    public boolean m_19950_(Entity p_19951_, double p_19952_) {
        return this.m_20280_(p_19951_) < p_19952_ * p_19952_;
    }

    public ItemEntity m_19998_(ItemLike p_19999_) {
        return this.m_20000_(p_19999_, 0);
    }

    /** An item entity of the stack where the entity stands: into the captured drops while they are captured, else into the level. */
    public ItemEntity m_5552_(ItemStack p_19985_, float p_19986_) {
        // No pickup delay is set on the new item in this stub, unlike Minecraft, which gives it
        // the default delay before anyone can pick it up.
        if (p_19985_.m_41619_() || this.m_9236_().f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + p_19986_, this.m_20189_(), p_19985_);
        if (this.capturedDrops != null) {
            this.capturedDrops.add(item);
        } else {
            this.m_9236_().m_7967_(item);
        }
        return item;
    }

    private Collection<ItemEntity> capturedDrops;

    // Forge addition: while a list is given, dropped items gather in it; giving null ends it and hands back the list.
    public Collection<ItemEntity> captureDrops(Collection<ItemEntity> value) {
        Collection<ItemEntity> previous = this.capturedDrops;
        this.capturedDrops = value;
        return previous;
    }

    protected ListTag m_20063_(double... p_20064_) {
        // The values are ignored in this stub and the list is always empty, unlike Minecraft,
        // which puts each value into the list as a double tag.
        return new ListTag();
    }

    public boolean m_20071_() {
        return this.m_20069_();
    }

    public BlockState m_20075_() {
        return this.level == null ? null : this.level.m_8055_(this.m_20183_().m_7495_());
    }

    protected void m_20090_() {
        this.m_6034_(this.x, this.y, this.z);
    }

    public void m_20095_() {
        this.m_7311_(0);
    }

    public void m_252836_() {
        this.m_20095_();
    }

    public int m_20146_() {
        return this.airSupply;
    }

    public boolean m_6069_() {
        return this.swimming;
    }

    public void m_20282_(boolean p_20283_) {
        this.swimming = p_20283_;
    }

    public boolean m_20365_(Entity p_20366_) {
        return this.vehicle != null && this.vehicle == p_20366_.m_20202_();
    }

    public float m_213856_() {
        return 0.0F;
    }

    protected void m_252801_() {
    }

    /** The dimensions are those of the current pose again. */
    public void m_6210_() {
        this.f_19815_ = this.m_6972_(this.m_20089_());
    }

    public Entity m_275832_() {
        return this.vehicle != null && this.vehicle.m_6688_() == this ? this.vehicle : null;
    }

    public Entity m_5489_(ServerLevel p_20118_) {
        return null;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public boolean m_5830_() {
        return false;
    }

    protected void m_5841_() {
    }

    public void m_6083_() {
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
    }

    public void m_7334_(Entity p_20293_) {
    }

    public boolean m_7998_(Entity p_19966_, boolean p_19967_) {
        return this.m_20329_(p_19966_);
    }

    /** Struck by lightning: set on fire and hurt by the bolt's damage. */
    public void m_8038_(ServerLevel p_19927_, LightningBolt p_19928_) {
        this.m_20254_(8);
        this.m_6469_(this.m_269291_().m_269548_(), p_19928_.getDamage());
    }

    public void move(MoverType p_19973_, Vec3 p_19974_) {
        this.m_6478_(p_19973_, p_19974_);
    }

    public SynchedEntityData getEntityData() {
        return this.m_20088_();
    }

    public boolean isNoGravity() {
        return this.m_20068_();
    }

    public boolean canFluidExtinguish(FluidType type) {
        return false;
    }

    protected boolean m_142039_() {
        return false;
    }

    public boolean m_142079_() {
        return true;
    }

    public void m_20093_() {
    }

    public void m_213651_(BiConsumer<DynamicGameEventListener<?>, ServerLevel> p_216996_) {
    }

    public boolean m_213854_() {
        return false;
    }

    protected boolean m_269011_() {
        return true;
    }

    protected SoundEvent m_5501_() {
        return null;
    }

    protected SoundEvent m_5509_() {
        return null;
    }

    public void m_5844_() {
    }

    public boolean m_6000_(double p_20296_, double p_20297_, double p_20298_) {
        return this.m_6783_(this.m_20275_(p_20296_, p_20297_, p_20298_));
    }

    public boolean m_6783_(double p_19883_) {
        return true;
    }

    public double m_6049_() {
        return 0.0D;
    }

    public int m_6056_() {
        return 3;
    }

    protected float m_6059_() {
        return 0.0F;
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6067_() {
        return false;
    }

    public float m_6143_() {
        return 0.0F;
    }

    protected boolean m_7341_(Entity p_20339_) {
        return !this.m_6144_();
    }

    protected void m_7355_(BlockPos p_20135_, BlockState p_20136_) {
    }

    protected Vec3 m_7939_() {
        return new Vec3(0.0D, (double)this.m_20192_(), (double)(this.m_20205_() * 0.4F));
    }

    public static enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        private RemovalReason(boolean p_146963_, boolean p_146964_) {
            this.destroy = p_146963_;
            this.save = p_146964_;
        }

        public boolean m_146965_() {
            return this.destroy;
        }

        public boolean m_146966_() {
            return this.save;
        }
    }
}
