// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import com.mojang.serialization.Dynamic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    private float maxHealth = 20.0F;
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new HashMap<>();
    private static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private DamageSource f_20958_;
    private long f_20930_;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final AttributeMap attributes;
    private LivingEntity lastHurtByMob;
    private LivingEntity lastHurtMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtMobTimestamp;
    private float absorptionAmount;
    protected Player f_20888_;
    protected int f_20889_;
    protected boolean f_20890_;
    protected int f_20891_;
    protected float f_20894_;
    protected float f_20895_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public float f_20920_;
    public float f_20921_;
    protected Brain<?> f_20939_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private double walkedX = Double.NaN;
    private double walkedZ = Double.NaN;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private boolean usingItem;
    protected int f_20936_;
    protected float f_20898_;
    private float speed;
    protected boolean f_20899_;
    protected int f_20897_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20902_;
    public float yBodyRot;

    protected LivingEntity(EntityType<? extends LivingEntity> p_20966_, Level p_20967_) {
        super(p_20966_, p_20967_);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(p_20966_));
        this.m_21153_(this.m_21233_());
        this.f_20939_ = this.m_8075_(new Dynamic<>(NbtOps.f_128958_, new CompoundTag()));
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(f_20961_, 1.0F);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(f_20961_);
    }

    public void m_21153_(float p_21154_) {
        this.f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(p_21154_, this.m_21233_())));
    }

    public final float m_21233_() {
        // Without a max-health instance this falls back to 20, where Minecraft's attribute lookup
        // throws.
        AttributeInstance instance = this.attributes.m_22146_(Attributes.f_22276_);
        return instance == null ? this.maxHealth : (float)instance.m_22135_();
    }

    /** LivingHealEvent first; a cancelled or emptied heal does nothing. */
    public void m_5634_(float p_21116_) {
        p_21116_ = ForgeEventFactory.onLivingHeal(this, p_21116_);
        if (p_21116_ <= 0.0F) {
            return;
        }
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + p_21116_);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    /**
     * The attack event, then actuallyHurt; the hit and its attacker are recorded, and a hit that empties health kills.
     * For 10 ticks after a hit only a stronger hit lands, and only by what it exceeds the last one;
     * a source in #bypasses_cooldown skips that window and lands in full.
     */
    public boolean m_6469_(DamageSource p_21016_, float p_21017_) {
        if (!ForgeHooks.onLivingAttack(this, p_21016_, p_21017_)) {
            return false;
        }
        // Unlike Minecraft, there is no shield blocking, fire-resistance immunity, knockback or
        // hurt sound in this method.
        if (this.m_6673_(p_21016_) || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        if (this.f_19802_ > 10 && !p_21016_.m_269533_(DamageTypeTags.f_273918_)) {
            if (p_21017_ <= this.f_20898_) {
                return false;
            }
            this.m_6475_(p_21016_, p_21017_ - this.f_20898_);
        } else {
            this.f_19802_ = 20;
            this.m_6475_(p_21016_, p_21017_);
        }
        this.f_20898_ = p_21017_;
        this.f_20958_ = p_21016_;
        this.f_20930_ = this.m_9236_().m_46467_();
        Entity attacker = p_21016_.m_7639_();
        if (attacker instanceof LivingEntity living) {
            this.m_6703_(living);
        }
        if (attacker instanceof Player player) {
            this.f_20889_ = 100;
            this.f_20888_ = player;
        }
        if (this.m_21224_()) {
            this.m_6667_(p_21016_);
        }
        return true;
    }

    /**
     * Only health is saved and read back here; Minecraft also keeps absorption, active effects,
     * attributes and more.
     */
    protected void m_7380_(CompoundTag p_21145_) {
        p_21145_.m_128350_("Health", this.m_21223_());
    }

    protected void m_7378_(CompoundTag p_21096_) {
        if (p_21096_.m_128425_("Health", 99)) {
            this.m_21153_(p_21096_.m_128457_("Health"));
        }
    }

    /** Posts the death event; unless it is cancelled, the entity is marked dead once and its kill credited. */
    public void m_6667_(DamageSource p_21014_) {
        if (ForgeHooks.onLivingDeath(this, p_21014_)) {
            return;
        }
        // Unlike Minecraft, the killer's killedEntity is not asked before the drops, and no wither
        // rose is placed.
        if (!this.m_213877_() && !this.f_20890_) {
            LivingEntity killer = this.m_21232_();
            if (this.f_20897_ >= 0 && killer != null) killer.m_5993_(this, this.f_20897_, p_21014_);
            this.f_20890_ = true;
            if (!this.m_9236_().f_46443_) {
                this.m_6668_(p_21014_);
            }
            this.m_20124_(Pose.DYING);
        }
    }

    /** A dead entity lies for a second, then is removed from the level. */
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    /**
     * No suffocation or air loss here, and the last attacking mob is never cleared, which
     * Minecraft does after 100 ticks.
     */
    public void m_6075_() {
        super.m_6075_();
        if (this.f_19802_ > 0) {
            --this.f_19802_;
        }
        if (this.f_20889_ > 0) {
            --this.f_20889_;
        } else {
            this.f_20888_ = null;
        }
        if (this.m_21224_()) {
            this.m_6153_();
        }
        this.m_21217_();
    }

    /** LivingTickEvent (cancelling skips the tick), then the item in use, the equipment's modifiers and aiStep. */
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.m_21329_();
        this.m_21319_();
        this.m_8107_();
    }

    /** A slot whose stack changed gives up the old stack's modifiers and takes the new one's (after ItemAttributeModifierEvent). */
    private void m_21319_() {
        // No LivingEquipmentChangeEvent is posted and no equipment is sent to clients, unlike
        // Minecraft.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = this.m_6844_(slot);
            if (ItemStack.m_41728_(last, now)) {
                continue;
            }
            last.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = this.attributes.m_22146_(attribute);
                if (instance != null) instance.m_22130_(modifier);
            });
            now.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = this.attributes.m_22146_(attribute);
                if (instance != null) {
                    instance.m_22130_(modifier);
                    instance.m_22118_(modifier);
                }
            });
            this.lastEquipment.put(slot, now.m_41777_());
        }
    }

    /** The item in use counts down (a cancelled use tick stops it); at zero it is finished and its result takes its hand. */
    private void m_21329_() {
        // Unlike Minecraft, the item's onUseTick is never called, switching the held item does not
        // stop the use, and finishing posts no LivingEntityUseItemEvent.Finish.
        if (this.usingItem && MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(this, this.m_21211_(), this.f_20936_))) {
            this.m_5810_();
        } else if (this.usingItem && this.f_20936_ > 0 && --this.f_20936_ == 0 && !this.m_9236_().f_46443_) {
            ItemStack result = this.m_21211_().m_41671_(this.m_9236_(), this);
            this.m_21008_(this.usedItemHand, result);
            this.m_5810_();
        }
    }

    /** The AI (on the server), a jump while the jumping flag is set on the ground, then travel. */
    public void m_8107_() {
        // Minecraft also waits 10 ticks between jumps, damps the inputs by 0.98 and pushes nearby
        // entities; none of that happens here.
        if (!this.m_9236_().f_46443_ && !this.m_6107_()) {
            this.m_6140_();
        }
        if (this.f_20899_ && this.m_20096_()) {
            this.m_6135_();
        }
        this.m_7023_(new Vec3(this.f_20900_, 0.0D, this.f_20902_));
    }

    protected void m_6140_() {
    }

    /**
     * Returns the damage unchanged, where Minecraft takes off Resistance and protection
     * enchantments.
     */
    protected float m_6515_(DamageSource p_21193_, float p_21194_) {
        return p_21194_;
    }

    protected boolean m_6107_() {
        return this.m_21224_();
    }

    public boolean m_21222_() {
        return this.m_6336_() == MobType.f_21641_;
    }

    public boolean m_6040_() {
        return false;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_5789_() {
        return true;
    }

    public boolean m_6087_() {
        return !this.m_213877_();
    }

    public boolean m_142066_() {
        return !this.m_5833_() && this.m_6084_();
    }

    /**
     * Unlike Minecraft, players in peaceful difficulty are not exempted.
     */
    public boolean m_6779_(LivingEntity p_21171_) {
        return p_21171_.m_142066_();
    }

    public boolean m_5803_() {
        return false;
    }

    public void m_5796_() {
    }

    public void m_6862_(boolean p_21314_) {
        this.f_20899_ = p_21314_;
    }

    public float m_6113_() {
        return this.speed;
    }

    public void m_7910_(float p_21320_) {
        this.speed = p_21320_;
    }

    public void m_5616_(float p_21306_) {
        this.f_20885_ = p_21306_;
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public RandomSource getRandom() {
        return this.m_217043_();
    }

    /**
     * Does nothing, where Minecraft pushes the entity away after posting LivingKnockBackEvent.
     */
    public void m_147240_(double p_147241_, double p_147242_, double p_147243_) {
    }

    protected void m_203347_(TagKey<Fluid> p_204043_) {
    }

    /**
     * Null here, where Minecraft gives the generic death sound; the hurt sound below is likewise
     * null instead of the generic hurt sound.
     */
    protected SoundEvent m_5592_() {
        return null;
    }

    protected SoundEvent m_7975_(DamageSource p_21239_) {
        return null;
    }

    protected void m_7472_(DamageSource p_21018_, int p_21019_, boolean p_21020_) {
    }

    protected void m_21268_(LivingEntity p_21269_) {
    }

    public AttributeMap m_21204_() {
        return this.attributes;
    }

    public AttributeInstance m_21051_(Attribute p_21052_) {
        return this.attributes.m_22146_(p_21052_);
    }

    /**
     * An attribute the entity lacks reads as 0, where Minecraft's lookup throws.
     */
    public double m_21133_(Attribute p_21134_) {
        AttributeInstance instance = this.m_21051_(p_21134_);
        return instance == null ? 0.0D : instance.m_22135_();
    }

    public int m_21230_() {
        return (int)this.m_21133_(Attributes.f_22284_);
    }

    /** MobEffectEvent.Applicable decides when a listener sets its result. */
    public boolean m_7301_(MobEffectInstance p_21197_) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, p_21197_);
        MinecraftForge.EVENT_BUS.post(event);
        // Without a listener's answer every effect applies, where Minecraft refuses Regeneration
        // and Poison on undead.
        return event.getResult() == Event.Result.DEFAULT || event.getResult() == Event.Result.ALLOW;
    }

    public final boolean m_7292_(MobEffectInstance p_21165_) {
        return this.m_147207_(p_21165_, null);
    }

    public boolean addEffect(MobEffectInstance p_21165_) {
        return this.m_7292_(p_21165_);
    }

    /**
     * The new instance always replaces the old one, and true is returned; Minecraft merges them,
     * keeping the stronger or longer effect, and returns false when nothing changes.
     */
    public boolean m_147207_(MobEffectInstance p_147208_, Entity p_147209_) {
        if (!this.m_7301_(p_147208_)) {
            return false;
        }
        MobEffectInstance old = this.f_20945_.get(p_147208_.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, p_147208_, p_147209_));
        this.f_20945_.put(p_147208_.m_19544_(), p_147208_);
        if (old == null) {
            this.m_7285_(p_147208_, p_147209_);
        } else {
            this.m_141973_(p_147208_, true, p_147209_);
        }
        return true;
    }

    /** The effect's attribute modifiers go on with it, come off with it, and are renewed when it is replaced. */
    protected void m_7285_(MobEffectInstance p_147190_, Entity p_147191_) {
        if (!this.m_9236_().f_46443_) {
            p_147190_.m_19544_().m_6386_(this, this.attributes, p_147190_.m_19564_());
        }
    }

    protected void m_141973_(MobEffectInstance p_147192_, boolean p_147193_, Entity p_147194_) {
        if (p_147193_ && !this.m_9236_().f_46443_) {
            p_147192_.m_19544_().m_6385_(this, this.attributes, p_147192_.m_19564_());
            p_147192_.m_19544_().m_6386_(this, this.attributes, p_147192_.m_19564_());
        }
    }

    protected void m_7286_(MobEffectInstance p_21126_) {
        if (!this.m_9236_().f_46443_) {
            p_21126_.m_19544_().m_6385_(this, this.attributes, p_21126_.m_19564_());
        }
    }

    /**
     * Unlike Minecraft, the effect's attribute modifiers are not applied, nor an old instance's
     * renewed.
     */
    public void m_147215_(MobEffectInstance p_147216_, Entity p_147217_) {
        if (this.m_7301_(p_147216_)) {
            this.f_20945_.put(p_147216_.m_19544_(), p_147216_);
        }
    }

    public boolean m_21023_(MobEffect p_21024_) {
        return this.f_20945_.containsKey(p_21024_);
    }

    public MobEffectInstance m_21124_(MobEffect p_21125_) {
        return this.f_20945_.get(p_21125_);
    }

    public MobEffectInstance m_6234_(MobEffect p_21164_) {
        return this.f_20945_.remove(p_21164_);
    }

    public boolean m_21195_(MobEffect p_21196_) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, p_21196_))) {
            return false;
        }
        MobEffectInstance removed = this.m_6234_(p_21196_);
        if (removed != null) {
            this.m_7286_(removed);
        }
        return removed != null;
    }

    /**
     * No MobEffectEvent.Remove is posted per effect and it also runs on the client; in Minecraft a
     * cancelled removal stays, and the client gets false.
     */
    public boolean m_21219_() {
        boolean flag = !this.f_20945_.isEmpty();
        List<MobEffectInstance> removed = List.copyOf(this.f_20945_.values());
        this.f_20945_.clear();
        removed.forEach(this::m_7286_);
        return flag;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return this.f_20945_.values();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return this.f_20945_;
    }

    public ItemStack m_6844_(EquipmentSlot p_21127_) {
        return this.equipment.getOrDefault(p_21127_, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot p_21036_, ItemStack p_21037_) {
        this.equipment.put(p_21036_, p_21037_);
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of(this.m_6844_(EquipmentSlot.FEET), this.m_6844_(EquipmentSlot.LEGS), this.m_6844_(EquipmentSlot.CHEST), this.m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand p_21121_) {
        return p_21121_ == InteractionHand.MAIN_HAND ? this.m_21205_() : this.m_21206_();
    }

    public void m_21190_(InteractionHand p_21191_) {
    }

    public void swing(InteractionHand p_21012_, boolean p_21013_) {
        this.m_21011_(p_21012_, p_21013_);
    }

    public boolean m_6117_() {
        return this.usingItem;
    }

    /** Unless the use's start event is cancelled. */
    public void m_6672_(InteractionHand p_21159_) {
        // Unlike Minecraft, an empty hand or a use already under way is not refused, and a
        // duration changed by the start event is ignored.
        if (MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, this.m_21120_(p_21159_), this.m_21120_(p_21159_).m_41779_()))) {
            return;
        }
        this.usedItemHand = p_21159_;
        this.usingItem = true;
        this.f_20936_ = this.m_21120_(p_21159_).m_41779_();
    }

    public void m_21008_(InteractionHand p_21009_, ItemStack p_21010_) {
        this.m_8061_(p_21009_ == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, p_21010_);
    }

    public void m_5810_() {
        this.usingItem = false;
    }

    /** Letting go of the item in use: its releaseUsing with the ticks left, then it is no longer used. */
    public void m_21253_() {
        // No LivingEntityUseItemEvent.Stop is posted first, unlike Forge, where cancelling it
        // skips releaseUsing.
        if (!this.m_21211_().m_41619_()) {
            this.m_21211_().m_41674_(this.m_9236_(), this, this.f_20936_);
        }
        this.m_5810_();
    }

    public InteractionHand m_7655_() {
        return this.usedItemHand;
    }

    public ItemStack m_21211_() {
        return this.usingItem ? this.m_21120_(this.usedItemHand) : ItemStack.f_41583_;
    }

    public boolean m_21254_() {
        return false;
    }

    public boolean m_21275_(DamageSource p_21276_) {
        return false;
    }

    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public void m_6703_(LivingEntity p_21039_) {
        this.lastHurtByMob = p_21039_;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public LivingEntity m_21232_() {
        return this.f_20888_ != null ? this.f_20888_ : this.lastHurtByMob;
    }

    public CombatTracker m_21231_() {
        return this.combatTracker;
    }

    public Brain<?> m_6274_() {
        return this.f_20939_;
    }

    public double getAttributeValue(Attribute p_21134_) {
        return this.m_21133_(p_21134_);
    }

    public boolean hasEffect(MobEffect p_21024_) {
        return this.m_21023_(p_21024_);
    }

    public MobEffectInstance getEffect(MobEffect p_21125_) {
        return this.m_21124_(p_21125_);
    }

    public MobEffectInstance removeEffectNoUpdate(MobEffect p_21164_) {
        return this.m_6234_(p_21164_);
    }

    public boolean removeEffect(MobEffect p_21196_) {
        return this.m_21195_(p_21196_);
    }

    public void broadcastBreakEvent(InteractionHand p_21191_) {
        this.m_21190_(p_21191_);
    }

    public void m_21166_(EquipmentSlot p_21167_) {
    }

    public int m_21212_() {
        return 0;
    }

    /**
     * True for any entity in the same level; Minecraft also casts a ray for blocks in between and
     * refuses beyond 128 blocks.
     */
    public boolean m_142582_(Entity p_147185_) {
        return p_147185_.m_9236_() == this.m_9236_();
    }

    public LivingEntity m_21214_() {
        return this.lastHurtMob;
    }

    public void m_21335_(Entity p_21336_) {
        this.lastHurtMob = p_21336_ instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    public int m_21215_() {
        return this.lastHurtMobTimestamp;
    }

    public Vec3 m_20994_(double p_20995_, boolean p_20996_, Vec3 p_20997_) {
        return p_20997_;
    }

    public LivingEntity self() {
        return this;
    }

    public Optional<BlockPos> m_21257_() {
        return Optional.empty();
    }

    public boolean m_20984_(double p_20985_, double p_20986_, double p_20987_, boolean p_20988_) {
        this.m_6034_(p_20985_, p_20986_, p_20987_);
        return true;
    }

    protected float m_21161_(DamageSource p_21162_, float p_21163_) {
        if (!p_21162_.m_269533_(DamageTypeTags.f_268490_)) {
            this.m_6472_(p_21162_, p_21163_);
            p_21163_ = CombatRules.m_19272_(p_21163_, (float)this.m_21230_(), (float)this.m_21133_(Attributes.f_22285_));
        }
        return p_21163_;
    }

    protected void m_6472_(DamageSource p_21122_, float p_21123_) {
    }

    public boolean m_6039_() {
        return false;
    }

    protected void m_21184_() {
    }

    protected void m_21203_() {
    }

    public int m_21213_() {
        return this.lastHurtByMobTimestamp;
    }

    /** Ticks each active effect; spent ones post MobEffectEvent.Expired and are removed with their modifiers. */
    protected void m_21217_() {
        Iterator<MobEffect> iterator = this.f_20945_.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                MobEffectInstance instance = this.f_20945_.get(iterator.next());
                // The callback for a hidden effect taking over does nothing here; Minecraft renews
                // the modifiers through onEffectUpdated.
                if (!instance.m_19552_(this, () -> {}) && !this.m_9236_().f_46443_
                        && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
                    iterator.remove();
                    this.m_7286_(instance);
                }
            }
        } catch (ConcurrentModificationException e) {
            // An effect that adds or removes effects while ticking ends this pass, as in the game.
        }
    }

    protected void m_5806_(BlockPos p_21175_) {
    }

    public float m_6100_() {
        return 1.0F;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6103_() {
        return this.absorptionAmount;
    }

    public void m_7911_(float p_21328_) {
        this.absorptionAmount = Math.max(0.0F, p_21328_);
    }

    protected float m_6118_() {
        return 0.42F;
    }

    public boolean m_6147_() {
        return false;
    }

    /**
     * The loot table's items and the entity's own death loot (when it drops loot), then its experience; the drops
     * go into the level unless LivingDropsEvent is cancelled.
     */
    protected void m_6668_(DamageSource p_21192_) {
        // Looting is always 0 here, where Minecraft asks Forge for the killer's level; the
        // doMobLoot rule and dropping equipment are also left out.
        int looting = 0;
        boolean hitByPlayer = this.f_20889_ > 0;
        this.captureDrops(new ArrayList<>());
        if (this.m_6125_()) {
            this.m_7625_(p_21192_, hitByPlayer);
            this.m_7472_(p_21192_, looting, hitByPlayer);
        }
        this.m_21226_();
        Collection<ItemEntity> drops = this.captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, p_21192_, drops, looting, hitByPlayer))) {
            drops.forEach(drop -> this.m_9236_().m_7967_(drop));
        }
    }

    public ResourceLocation m_5743_() {
        return this.m_6095_().m_20677_();
    }

    /** The items of the entity's loot table, dropped where it stands. */
    protected void m_7625_(DamageSource p_21021_, boolean p_21022_) {
        LootTable table = LootDataManager.get(this.m_5743_());
        if (table != null) {
            table.getRandomItems(this.f_19796_, p_21022_).forEach(stack -> this.m_5552_(stack, 0.0F));
        }
    }

    /** Experience for a kill by a player, as LivingExperienceDropEvent leaves it. */
    protected void m_21226_() {
        // No doMobLoot rule here, and no exception for entities that always drop experience, as
        // Minecraft has.
        if (this.m_9236_() instanceof ServerLevel level && this.f_20889_ > 0 && this.m_6149_()) {
            LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, this.f_20888_, this.m_213860_());
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                ExperienceOrb.m_147082_(level, this.m_20182_(), event.getDroppedExperience());
            }
        }
    }

    public int m_213860_() {
        return 0;
    }

    public void m_6674_(InteractionHand p_21007_) {
        this.m_21011_(p_21007_, false);
    }

    public void m_21011_(InteractionHand p_21012_, boolean p_21013_) {
    }

    protected void m_6677_(DamageSource p_21160_) {
    }

    /** Moves by the delta movement, which then fades as in air; no gravity, no collisions. Then the walk animation. */
    public void m_7023_(Vec3 p_21280_) {
        Vec3 motion = this.m_20184_();
        this.m_6478_(MoverType.SELF, motion);
        if (motion.m_82556_() > 0.0D) {
            this.m_20256_(motion.m_82490_(0.91D));
        }
        this.updateWalkAnimation();
    }

    /**
     * The walk animation eases toward four times the ground distance moved since the last tick (at most 1). A client
     * copy's moves come with the level's sync, between its ticks.
     */
    private void updateWalkAnimation() {
        double dx = Double.isNaN(this.walkedX) ? 0.0D : this.m_20185_() - this.walkedX;
        double dz = Double.isNaN(this.walkedZ) ? 0.0D : this.m_20189_() - this.walkedZ;
        this.walkedX = this.m_20185_();
        this.walkedZ = this.m_20189_();
        this.f_267362_.m_267566_(Math.min((float)Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    protected int m_7302_(int p_21303_) {
        return p_21303_ - 1;
    }

    protected int m_7305_(int p_21307_) {
        return Math.min(p_21307_ + 4, 300);
    }

    protected void m_7324_(Entity p_20971_) {
        p_20971_.m_7334_(this);
    }

    public void jumpInFluid(FluidType type) {
    }

    public boolean m_142065_() {
        return !this.m_5833_() && this.m_6084_();
    }

    public boolean m_203441_(FluidState p_204042_) {
        return false;
    }

    public boolean m_213824_() {
        return false;
    }

    protected boolean m_6125_() {
        return !this.m_6162_();
    }

    public float m_6134_() {
        return this.m_6162_() ? 0.5F : 1.0F;
    }

    /** Upward motion of the jump power (Jump Boost adds 0.1 a level), then Forge's LivingJumpEvent. */
    protected void m_6135_() {
        MobEffectInstance boost = this.m_21124_(MobEffects.f_19603_);
        float power = this.m_6118_() + (boost == null ? 0.0F : 0.1F * (boost.m_19564_() + 1));
        // Unlike Minecraft, sprinting adds no forward push of 0.2.
        this.m_20334_(this.m_20184_().f_82479_, power, this.m_20184_().f_82481_);
        this.f_19812_ = true;
        ForgeHooks.onLivingJump(this);
    }

    public boolean m_6149_() {
        return !this.m_6162_();
    }

    protected float m_6431_(Pose p_21131_, EntityDimensions p_21132_) {
        return p_21132_.f_20378_ * 0.85F;
    }

    /** Hurt event, armour, absorption, damage event, then health lowered through setHealth. */
    protected void m_6475_(DamageSource p_21240_, float p_21241_) {
        if (!this.m_6673_(p_21240_)) {
            p_21241_ = ForgeHooks.onLivingHurt(this, p_21240_, p_21241_);
            if (p_21241_ <= 0.0F) {
                return;
            }
            p_21241_ = this.m_21161_(p_21240_, p_21241_);
            p_21241_ = this.m_6515_(p_21240_, p_21241_);
            float f1 = Math.max(p_21241_ - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (p_21241_ - f1));
            f1 = ForgeHooks.onLivingDamage(this, p_21240_, f1);
            if (f1 != 0.0F) {
                this.m_21231_().m_289194_(p_21240_, f1);
                this.m_21153_(this.m_21223_() - f1);
            }
        }
    }

    /**
     * Returns the current brain, which is null while the constructor runs, where Minecraft builds
     * a fresh Brain from the data.
     */
    protected Brain<?> m_8075_(Dynamic<?> p_21069_) {
        return this.f_20939_;
    }

    public LivingEntity.Fallsounds m_196493_() {
        return new LivingEntity.Fallsounds(null, null);
    }

    public static record Fallsounds(SoundEvent f_196626_, SoundEvent f_196627_) {
    }
}
