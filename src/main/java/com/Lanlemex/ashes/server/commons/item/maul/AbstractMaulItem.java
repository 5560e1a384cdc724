/*
 * Abstract base for maul weapons: it turns the tier and constructor numbers into one fixed set of
 * main-hand attribute modifiers, lets a player charge a use and throw a ThrownMaul when released,
 * and rewrites melee damage in onAttack$damageMethod. The damage step reads the smithing level
 * from the stack's "SmithingLevel" tag, which onInventoryTick sets up through initSmithingLevel,
 * then adds fall, health and extra shares. A fall bonus above 1 also hits nearby living entities
 * and spawns shatter and ring effects on the server. Subclasses supply the abstract ratios, thrown
 * bonus and texture, and may override the no-op hooks that run inside these paths.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.server.api.IEffectParticles;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.api.item.IWeapon;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.util.GroundShatterHelper;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractMaulItem extends Item implements Vanishable, IWeapon, IEffectParticles, ISmithingLevel {
   private final Tier tier;
   private final float attackDamage;
   /**
    * Set once in the constructor to a single block tag; both the mining speed and the correct-tool
    * checks test blocks against it.
    */
   private final TagKey<Block > blocks;
   /**
    * Taken from the tier and returned as the mining speed only for blocks in the tag held by
    * blocks.
    */
   protected final float speed;
   /**
    * One random source per item instance, used only to pick the durability cost of a hit.
    */
   private final RandomSource random;
   /**
    * Built once and returned only for the main hand, so every stack of this item shares the same
    * modifiers.
    */
   private final Multimap<Attribute, AttributeModifier> defaultModifiers;

   /**
    * A fixed UUID keeps this MULTIPLY_TOTAL modifier the same on every stack, so two copies of it
    * cannot stack.
    */
   protected static final UUID BASE_ALL_DAMAGE_BONUS_UUID = UUID.fromString("08ef1c46-adff-4ac8-b880-bb5ae12076e8");

   /**
    * The block and entity reach modifiers need distinct UUIDs even though both add the same reach
    * value.
    */
   protected static final UUID REACH1 = UUID.fromString("81ee0887-25c0-438a-8281-dfc52d611da3");
   protected static final UUID REACH2 = UUID.fromString("cfafc0db-b1ce-4c53-ad29-72deb478e4a4");


   /**
    * attackDamage is ATK plus the tier's bonus; with ATK 8 and a tier bonus of 3, the main-hand
    * damage modifier adds 11. AtkSpd is added as given, with no tier part.
    */
   protected AbstractMaulItem(Tier pTier, float ATK, float AtkSpd,float allDamageBonus, float reach,Properties pProperties) {
      super(pProperties.m_41499_(pTier.m_6609_()));
      this.random = RandomSource.m_216327_();
      this.tier = pTier;
      this.speed = pTier.m_6624_();
      this.blocks = BlockTags.f_144282_;
      this.attackDamage = ATK + pTier.m_6631_();
      ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
      builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
              this.attackDamage, AttributeModifier.Operation.ADDITION));
      builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier"
              , AtkSpd, AttributeModifier.Operation.ADDITION));
      builder.put(ModAttributes.ALL_DAMAGE_BONUS.get(), new AttributeModifier(BASE_ALL_DAMAGE_BONUS_UUID
              ,"Weapon modifier", allDamageBonus, AttributeModifier.Operation.MULTIPLY_TOTAL));
      builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(REACH1
              ,"Weapon modifier", reach, AttributeModifier.Operation.ADDITION));
      builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH2
              ,"Weapon modifier", reach, AttributeModifier.Operation.ADDITION));
      this.defaultModifiers = builder.build();

   }

   /**
    * Shortcut that fills in an attack speed of -3.4 and a reach of 1.5.
    */
   public AbstractMaulItem(Tier pTier, float ATK, float allDamageBonus, Properties pProperties) {
      this(pTier, ATK, -3.4F, allDamageBonus, 1.5F,  pProperties);
   }

   @NotNull
   @Override
   public final InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      final ItemStack itemStack = player.m_21120_(hand);
      // A stack within one point of its maximum damage value can be neither charged nor thrown;
      // the release path checks this again.
      if (itemStack.m_41773_() >= itemStack.m_41776_() - 1) {
         return InteractionResultHolder.m_19100_(itemStack);
      }
      else if (player.m_6144_()) {
         return shiftKeyDownEvent(level, player, itemStack, hand);
      } else {
         // Starting use here is what later brings the release to m_5551_.
         player.m_6672_(hand);
         return InteractionResultHolder.m_19096_(itemStack);
      }
   }

   /**
    * Default crouch action does nothing beyond handing the stack back; subclasses override it.
    */
   protected InteractionResultHolder<ItemStack> shiftKeyDownEvent(Level level, Player player, ItemStack itemStack, InteractionHand hand) {
      return InteractionResultHolder.m_19098_(itemStack);
   }

   /**
    * thrown maul damage bonus
    * */
   public abstract float getThrownDamageBonus(ItemStack stack);


   @Override
   public UseAnim m_6164_(ItemStack stack) {
      // Shows the spear-style charging pose while the use is held.
      return UseAnim.SPEAR;
   }

   @Override
   public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
      if (entity instanceof Player player) {

         // i is the number of ticks held; with a use duration of 72000, a release at timeLeft
         // 71985 gives i = 15, enough to throw.
         final int i = this.m_8105_(stack) - timeLeft;
         // Throws only after at least 10 units of use, and only when f_46443_ is false. The same
         // server-only check is used in spawnRingParticlesAtTarget.
         if (i >= 10 && !level.f_46443_) {
            // Durability may have changed during the charge, so the last-point check from m_7203_
            // is repeated.
            if (stack.m_41773_() >= stack.m_41776_() - 1) {
               return;
            }
            // One point of durability is spent per throw, with the break callback using the hand
            // the entity is using.
            stack.m_41622_(1, player, user -> user.m_21190_(entity.m_7655_()));
            final ThrownMaul mace = new ThrownMaul(level, player, stack);
            // Whatever MathUtil.multiplyAllNum returns, the max and min clamp the throw speed to
            // between 4.5 and 5; a result of 3 gives 4.5 and one of 6 gives 5.
            mace.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, (float)
                            Math.min(5.0, Math.max(MathUtil.multiplyAllNum(
                                    2.5, player.m_21133_(Attributes.f_22281_),0.1f), 4.5)),
                    0.1F);

            // For players with this ability flag set, the projectile's pickup rule is
            // CREATIVE_ONLY.
            if (player.m_150110_().f_35937_) {
               mace.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            }
            level.m_7967_(mace);
            level.m_6269_(null, mace, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 0.7F);
            // The ThrownMaul was built from this stack, so it is removed from the inventory unless
            // the flag at 158 is set.
            if (!player.m_150110_().f_35937_) {
               player.m_150109_().m_36057_(stack);
            }

            ScreenShaker.setScreenShake(level,player.m_20182_(), 4f, 0.15f, 2, 8);
         }
      }

   }

   /**
    * How long it takes to use or consume an item
    */
   @Override
   public int m_8105_(ItemStack stack) {
      // A very long duration lets the charge last until the player lets go; the tick count at 144
      // is measured against it.
      return 72000;
   }



   public abstract ResourceLocation getItemTexture();


   @Override
   public final void onCritical(ItemStack stack, CriticalHitEvent event) {
      event.setResult(Event.Result.ALLOW);
      event.setDamageModifier(1.5f + getCritDamage());
   }

   /**
    * Adds a new effect to the thrown mace when it deals damage.
    * */
   public MobEffect getThrownMaulEffects() {
      // Null by default, meaning no effect; subclasses return one to add it to thrown maul hits.
      return null;
   }

   /**
    * Additional change for crit damage,
    * */
   public float getCritDamage() {
      // The default 0.5 gives a 2.0 crit multiplier and makes the tooltip show 50.0 for crit
      // damage.
      return 0.5f;
   }

   /**
    * Returns the tier of the mace
    */
   public final Tier getTier() {
      return this.tier;
   }

   /**
    * Return the enchantability factor of the item, most of the time is based on material.
    */
   @Override
   public int m_6473_() {
      return this.tier.m_6601_();
   }

   public boolean isLoyalty() {
      // Loyalty follows ashesWeapon, so it is off unless a subclass turns that on.
      return ashesWeapon();
   }

   public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
      // Returns true for any shield, attacker and target.
      return true;
   }

   @Override
   public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
      // Accepts the tier's repair ingredient and otherwise defers to the parent class's rule.
      return this.tier.m_6282_().test(pRepair) || super.m_6832_(pToRepair, pRepair);
   }

   /**
    * Additional flat damage, added together with the fall bonus before the smithing level bonus is applied
    * */
   protected float getExtraDamage() {
      return 0.0f;
   }

   @Override
   public final void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
      // The smithing data is set up before onTick runs, so subclass ticks and the tooltip see it
      // in place; the method is final, so subclasses hook in through onTick.
      initSmithingLevel(stack);
      onTick(stack, level, player, slotIndex, selectedIndex);
      super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
   }

   protected void onTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
      return;
   }

   /**
    * Add information to the item tooltip.
    */
   @Override
   @OnlyIn(Dist.CLIENT)
   public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
      // m_41784_ is used here, while onAttack$damageMethod reads with m_41783_ and guards against
      // null; missing keys read as 0.
      final CompoundTag tag = stack.m_41784_();
      int smithingLevel = tag.m_128451_("SmithingLevel");
      int maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
      // The current smithing level line appears only for weapons where ashesWeapon is true.
      if (ashesWeapon()) {
         showCurrentSmithingLevel(stack, tooltip);
      }

      // Details appear only while Shift is held; otherwise a single grey hint line is added.
      if (Screen.m_96638_()) {
         shiftDownTextV2(stack, tooltip, smithingLevel, maxSmithingLevel);
      } else {
         tooltip.add((Component.m_237115_("item.hold_shift_show.desc"))
                 .m_130940_(ChatFormatting.GRAY));
      }
      super.m_7373_(stack, level, tooltip, flag);
   }

   /**
    * Add lines of text when shift is held down.
    */
   public void shiftDownTextV2(ItemStack stack, @NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
      // The per-level bonus is linear, so 3 levels at 0.05 each give 0.15, shown as 15.0.
      float finalBonus = smithingLevel * getDamagePerLevel();
      if (smithingLevel > 0) {
         tooltip.add((Component.m_237110_("item.equipment_damage_bonus.desc",MathUtil.numFormat("%.1f", finalBonus * 100))
                 .m_130940_(ChatFormatting.BLUE)));
      }
      // getCurrentDamageBonus is also applied in onAttack$damageMethod.
      float currentBonus = getCurrentDamageBonus(smithingLevel);


      double extraPct1 = MathUtil.numFormat("%.1f", currentBonus * 100 );
      double extraPct2 = MathUtil.numFormat("%.1f", getMissingHealthRatio() * 100);
      double extraPct3 = MathUtil.numFormat("%.1f", getMaxHealthRatio() * 100);

      tooltip.add(Component
              .m_237110_("item.equipment_extra_damage.desc",extraPct1, extraPct2,extraPct3)
              .m_130940_(ChatFormatting.GRAY));
      // The crit and thrown bonus lines appear only when their values are positive.
      if (getCritDamage() > 0.0f) {
         double extraPct5 = MathUtil.numFormat("%.1f", getCritDamage() * 100);
         tooltip.add((Component.m_237110_("item.maul_crit_damage.desc",extraPct5)
                 .m_130940_(ChatFormatting.BLUE)));
      }
      if (getThrownDamageBonus(stack) > 0.0f) {
         double extraPct4 = MathUtil.numFormat("%.1f", getThrownDamageBonus(stack) * 100);
         tooltip.add((Component.m_237110_("item.maul_thrown_damage_bonus.desc",
                 extraPct4).m_130940_(ChatFormatting.BLUE)));
      }

   }

   @Override
   public final void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {}

   /**
    * Additional formulaic damage, determined by the lack of max health
    * */
   abstract float getMissingHealthRatio();

   /**
    * Additional formulaic damage, determined by the maximum health
    * */
   abstract float getMaxHealthRatio();

   @Override
   public boolean ashesWeapon() {
      // False by default; it gates the smithing level used in damage, the armor bypass flag, the
      // tooltip level line and isLoyalty.
      return false;
   }


   @Override
   public final void onAttack$damageMethod(ItemStack stack, LivingDamageEvent event) {
      final Entity attacker = event.getSource().m_7639_();
      final CompoundTag nbt = stack.m_41783_();
      // Without a tag, or when ashesWeapon is false, level stays 0, so neither cur nor levelBonus
      // come from smithing.
      int level = 0;
      if (nbt != null && ashesWeapon()) {
         level = nbt.m_128451_("SmithingLevel");
      }

      final float damage = event.getAmount();
      final float cur = damage * getCurrentDamageBonus(level);

      final float levelBonus = level * getDamagePerLevel();
      // Damage is changed only when the source's entity is a LivingEntity; otherwise the event
      // keeps its amount.
      if (attacker instanceof LivingEntity living) {
         // The fall bonus is captured before m_183634_ is called on the attacker, and the ground
         // shatter below reuses this captured value.
         float fallDamage = (float) getFallBonus(attacker);
         attacker.m_183634_();
         // The target's missing and max health each add their share, as the tooltip says.
         final LivingEntity target = event.getEntity();
         final float healthDamage = (target.m_21233_() - target.m_21223_()) * getMissingHealthRatio() + target.m_21233_() * getMaxHealthRatio();
         // Flat parts are summed first and then scaled by the level bonus. For example, damage 10
         // with a current bonus of 0.1 gives cur 1; add fall 4.2, no health share and levelBonus
         // 0.1, and the result is (10 + 1 + 4.2) * 1.1 = 16.72. Math.min turns a positive infinity
         // into Float.MAX_VALUE.
         float finalDamage = Math.min(Float.MAX_VALUE, getAttackDamage(event, (damage +  cur +  fallDamage + getExtraDamage() + healthDamage) * (1.0f + levelBonus)));
         // Subclasses get a last say through extraEventAndModifyDamage; the ground shatter below
         // uses finalDamage from before this hook.
         float modify = extraEventAndModifyDamage(finalDamage,living,event.getEntity(),stack);
         // For ashes weapons the source is flagged to bypass adaptation and armor before the
         // amount is set.
         if (ashesWeapon()) {
            ((IDamageSource) event.getSource()).ashes$setBypassesAdaptationAndArmor(true);
         }
         event.setAmount(modify);

         //Groundshatter
         if (fallDamage > 1) {
            // The range grows by 0.05 per point of fall bonus and stops at 4; a bonus of 17.64
            // gives 0.932, and the cap is reached at 79.
            final float range = Math.min(4.0F, fallDamage * 0.05F + 0.05F);
            // The box extends range sideways, half of it vertically, and the final filter uses a
            // radius of three quarters of range.
            final List<LivingEntity> nearbyEntities = getEntityLivingBaseNearby(attacker, range, range * 0.5f , range, range * 0.75f);

            for (final Entity entity : nearbyEntities) {
               // A fresh MaulSmash source is made for each entity, so the bypass flag is set on
               // each one separately.
               final DamageSource maceSmash = ((IDamageSourceInject)attacker.m_269291_()).ashes$MaulSmash(attacker);
               if (ashesWeapon()) {
                  ((IDamageSource)maceSmash).ashes$setBypassesAdaptationAndArmor(true);
               }
               // Each entity in the area takes 80 percent of finalDamage; the list leaves out only
               // the attacker.
               entity.m_6469_(maceSmash, finalDamage * 0.8f);
               if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                  serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20208_(0.5D), entity.m_20187_(), entity.m_20262_(0.5D), 1, 0.0D, 0.0D, 0.0D, 0.0D);
               }
               if (entity instanceof LivingEntity livingTarget) {
                  // The list holds LivingEntity objects, so extraEvent runs for each entity hit.
                  extraEvent(living, livingTarget, stack);
               }
            }
            spawnGroundShatter(living, fallDamage, range);
            // spawnRingParticlesAtTarget returns at once unless the level is a ServerLevel.
            spawnRingParticlesAtTarget(event.getEntity(), 1, 0.5f, 0, 0.8f, 30, 70);

         }
      }
   }

   /**
    * Hook that by default returns the damage unchanged; its result becomes the event's amount.
    */
   protected float extraEventAndModifyDamage(float damage, LivingEntity attacker, LivingEntity target, ItemStack stack) {
      return damage;
   }

   //spawn ring particles at the target position
   private void spawnRingParticlesAtTarget(LivingEntity target, float r, float g, float b, float a, int lifeTime, float scale) {
      if (!(target.m_9236_() instanceof ServerLevel serverLevel)) return; // Sent from the server to clients
      final RingParticle.DrawData particle = new RingParticle.DrawData(r, g, b, a, 0f, 1.5707964F, scale, lifeTime, false, RingParticle.DrawType.GLOW);
      serverLevel.m_8767_(particle, target.m_20185_(), target.m_20186_() + 0.15, target.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
   }

   private void spawnGroundShatter(LivingEntity hurter, float fallDamage, float radiusOut) {
      // Returns on the client side, since the cast to ServerLevel below holds only on the server.
      if (hurter.m_9236_().m_5776_()) return;
      // Repeats the caller's threshold so the method stays correct if called from elsewhere.
      if (fallDamage <= 1) return;
      Vec3 center = new Vec3(hurter.m_20185_(), hurter.m_20186_(), hurter.m_20189_());
      GroundShatterHelper.spawnRingShatter((ServerLevel) hurter.m_9236_(),center, radiusOut,0.0300f,25,1.0f, null);
   }

   /**
    * No-op hook run for each living entity caught in the ground shatter.
    */
   protected void extraEvent(LivingEntity attacker, LivingEntity target, ItemStack stack) {
      return;
   }

   /**
    * Receives the summed and scaled damage before the Float.MAX_VALUE clamp and
    * extraEventAndModifyDamage.
    */
   protected float getAttackDamage(LivingDamageEvent event, float damage) {
      return damage;
   }

   /**
    * Get all living entities nearby the given entity
    *
    * @param entity    the entity as center
    * @param distanceX the distance of X
    * @param distanceY the distance of Y
    * @param distanceZ the distance of Z
    * @param radius    the distance around
    * @return a list of entities nearby
    */
   protected List<LivingEntity> getEntityLivingBaseNearby(final Entity entity, final double distanceX,
                                                          final double distanceY, final double distanceZ,
                                                          final double radius) {
      return getEntitiesNearby(entity, LivingEntity.class, distanceX, distanceY, distanceZ, radius);
   }

   /**
    * Get all entities nearby the given entity
    *
    * @param entity      the entity as center
    * @param entityClass the class of the entity
    * @param distanceX   the distance of X
    * @param distanceY   the distance of Y
    * @param distanceZ   the distance of Z
    * @param radius      the distance around
    * @param <T>         the type of the entity
    * @return a list of entities nearby
    */
   private <T extends Entity> List<T> getEntitiesNearby(final Entity entity, final Class<T> entityClass,
                                                        final double distanceX, final double distanceY,
                                                        final double distanceZ, final double radius) {
      // The search box is the entity's bounds grown by the three distances; results then exclude
      // the entity itself, keep those within radius plus half their width, and drop any whose y is
      // above the center's y plus distanceY.
      return entity.m_9236_().m_6443_(entityClass, entity.m_20191_().m_82377_(distanceX, distanceY,
              distanceZ), e -> e != entity
              && entity.m_20270_(e) <= radius + e.m_20205_() / 2.0F
              && e.m_20186_() <= entity.m_20186_() + distanceY);
   }

   /**
    * @return mace fall bonus
    */
   @Override
   public final double getFallBonus(final Entity entity) {
      final double fall = entity.f_19789_;
      // No bonus for falls of 3 or less, which also keeps onAttack$damageMethod from triggering
      // the shatter on short falls.
      if (fall <= 3) return 0.0f;
      double bonus = 0;
      if (fall > 3) {
         // Three segments add up; a fall of 10 gives min(7, 4.5) * 4.2 = 18.9, plus min(6, 1.2) *
         // 9.24 = 11.088, plus 2 * 1.15 = 2.3, for 32.288.
         bonus += Math.min(fall - 3, getMinFallBonusPer()) * 4.2;
         if (fall > 4) {
            bonus += Math.min(fall - 4, getMaxFallBonusPer()) * 4.2 * 2.2;
            if (fall > 8) bonus += (fall - 8) * 1.15;
         }
      }
      return bonus;
   }

   /**
    * Caps the second segment, which starts past 4, at 1.2 by default, despite the name.
    */
   protected float getMaxFallBonusPer() {
      return 1.2F;
   }
   /**
    * Caps the first segment, which starts past 3, at 4.5 by default.
    */
   protected float getMinFallBonusPer() {
      return 4.5F;
   }

   public float getDamage() {
      // Same value the constructor adds as the main-hand attack damage modifier.
      return this.attackDamage;
   }

   @Override
   public float m_8102_(ItemStack pStack, BlockState pState) {
      // Blocks in the tag mine at the tier's speed; every other block mines at a fixed 1.4.
      return pState.m_204336_(this.blocks) ? this.speed : 1.4F;
   }

   protected RandomSource getRandom() {
      return this.random;
   }

   @Override
   public boolean m_7579_(ItemStack pStack, LivingEntity attacker, LivingEntity pAttacker) {
      // The sound plays on the entity passed as attacker, only when f_46443_ is false; durability
      // is charged to pAttacker.
      if (!attacker.m_9236_().f_46443_) {
         attacker.m_5496_(ModSounds.MACE_HIT.get(), 1.0F, 0.2F);
      }
      // m_188503_(2) yields 0 or 1, so a hit costs at most one point of durability.
      pStack.m_41622_(random.m_188503_(2), pAttacker, p -> p.m_21166_(EquipmentSlot.MAINHAND));
      return true;
   }

   @Override
   public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
      // Blocks with a destroy speed of zero break without using durability.
      if (pState.m_60800_(pLevel, pPos) != 0.0F) {
         pStack.m_41622_(1, pEntityLiving, p -> p.m_21166_(EquipmentSlot.MAINHAND));
      }
      return true;
   }

   public boolean m_8096_(BlockState pBlock) {
      // Tiers known to the sorting registry use its harvest rule together with the block tag.
      if (TierSortingRegistry.isTierSorted(this.getTier())) {
         return TierSortingRegistry.isCorrectTierForDrops(this.getTier(), pBlock) && pBlock.m_204336_(this.blocks);
      }
      // Otherwise three tag checks block lower tiers at levels 3, 2 and 1 before the final block
      // tag test.
      int tierLevel = this.getTier().m_6604_();
      if (tierLevel < 3 && pBlock.m_204336_(BlockTags.f_144284_)) return false;
      if (tierLevel < 2 && pBlock.m_204336_(BlockTags.f_144285_)) return false;
      if (tierLevel < 1 && pBlock.m_204336_(BlockTags.f_144286_)) return false;

      return pBlock.m_204336_(this.blocks);
   }

   @Override
   public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
      // Other slots fall back to the parent class's modifiers.
      return pEquipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);
   }

   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      // The maul supports exactly the default sword actions.
      return ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
   }

}
