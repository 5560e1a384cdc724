// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.player;

import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.MenuProvider;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu f_36096_;

    protected Player(Level p_250508_) {
        super(EntityType.f_20532_, p_250508_);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    public ItemCooldowns getCooldowns() {
        return this.m_36335_();
    }

    /** PlayerTickEvent before and after the living tick. */
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** The held, worn and off-hand stacks are the inventory's. */
    public ItemStack m_6844_(EquipmentSlot p_36257_) {
        return switch (p_36257_) {
            case MAINHAND -> this.inventory.f_35974_.get(this.inventory.f_35977_);
            case OFFHAND -> this.inventory.f_35976_.get(0);
            default -> this.inventory.f_35975_.get(p_36257_.m_20749_());
        };
    }

    public void m_8061_(EquipmentSlot p_36161_, ItemStack p_36162_) {
        switch (p_36161_) {
            case MAINHAND -> this.inventory.f_35974_.set(this.inventory.f_35977_, p_36162_);
            case OFFHAND -> this.inventory.f_35976_.set(0, p_36162_);
            default -> this.inventory.f_35975_.set(p_36161_.m_20749_(), p_36162_);
        }
    }

    /** A player's inventory ticks, and it touches the entities around it. */
    public void m_8107_() {
        this.inventory.m_36068_();
        super.m_8107_();
        for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_())) {
            entity.m_6123_(this);
        }
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    public boolean m_7099_(Player p_36169_) {
        return true;
    }

    /** The ammunition for a projectile weapon: held first, then the inventory; a free arrow in creative. */
    public ItemStack m_6298_(ItemStack p_36349_) {
        if (!(p_36349_.m_41720_() instanceof ProjectileWeaponItem weapon)) {
            return ItemStack.f_41583_;
        }
        ItemStack held = ProjectileWeaponItem.m_43010_(this, weapon.m_6442_());
        if (!held.m_41619_()) {
            return held;
        }
        for (int i = 0; i < 41; ++i) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (weapon.m_6442_().test(stack)) {
                return stack;
            }
        }
        return this.abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    /**
     * Attacks the target: Forge's AttackEntityEvent (cancelled, no attack); the attack damage, times
     * the CriticalHitEvent's modifier when the hit is critical (falling, or a listener allows it),
     * plus the weapon's enchantment bonus; a target it hurts is marked and hurt by the weapon.
     */
    public void m_5706_(Entity p_36347_) {
        if (!ForgeHooks.onPlayerAttackTarget(this, p_36347_) || !p_36347_.m_6097_()) {
            return;
        }
        ItemStack weapon = this.m_21205_();
        float damage = (float)this.m_21133_(Attributes.f_22281_);
        float bonus = p_36347_ instanceof LivingEntity living ? EnchantmentHelper.m_44833_(weapon, living.m_6336_()) : 0.0F;
        boolean vanillaCritical = this.f_19789_ > 0.0F && !this.m_20096_() && !this.m_20159_() && p_36347_ instanceof LivingEntity;
        CriticalHitEvent critical = ForgeHooks.getCriticalHit(this, p_36347_, vanillaCritical, vanillaCritical ? 1.5F : 1.0F);
        if (critical != null) {
            damage *= critical.getDamageModifier();
        }
        damage += bonus;
        if (damage > 0.0F && p_36347_.m_6469_(this.m_269291_().m_269075_(this), damage)) {
            this.m_21335_(p_36347_);
            if (p_36347_ instanceof LivingEntity living) {
                weapon.m_41640_(living, this);
            }
            this.m_19970_(this, p_36347_);
        }
    }

    /** A right click on an entity, as the server takes it from the client: Forge's EntityInteract event (cancelled, nothing happens), then the entity's interact. */
    public InteractionResult m_36157_(Entity p_36158_, InteractionHand p_36159_) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, p_36159_, p_36158_))) {
            return InteractionResult.PASS;
        }
        return p_36158_.m_6096_(this, p_36159_);
    }

    /** Opens a menu from the provider; only a server player has one to open. */
    public OptionalInt m_5893_(MenuProvider p_36150_) {
        return OptionalInt.empty();
    }

    public void m_36246_(Stat<?> p_36247_) {
    }

    public void m_5661_(Component p_36216_, boolean p_36217_) {
    }
}
