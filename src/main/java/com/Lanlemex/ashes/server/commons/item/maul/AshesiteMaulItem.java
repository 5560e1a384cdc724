/*
 * An end-tier maul with three added behaviours: a ground slam on the top face of a block, a debuff
 * on hit, and Strength stacking once the maul reaches its top smithing level. The stack's NBT
 * holds all shared state. "ApplyCooldown" is set to 80 by extraEventAndModifyDamage and counted
 * down by onTick, which limits the on-hit debuff. "SmithingLevel" and "MaxSmithingLevel" decide
 * slam damage scaling, the random damage roll, Strength stacking, automatic Mending and extra
 * tooltip lines. The slam path runs shiftKeyDownEvent, then doGroundHit on the server, then
 * shakeGround and a spawned GroundSmashEntity.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.commons.entity.effect.GroundSmashEntity;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.entity.types.base.AshesPathfinderMob;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.init.ModTiers;
import com.Lanlemex.ashes.server.util.GroundShatterHelper;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;

public class AshesiteMaulItem extends AbstractMaulItem {

    /**
     * NBT key for the ticks left before the on-hit debuff can apply again.
     */
    private final String APPLY_COOLDOWN = "ApplyCooldown";
    /**
     * Ticks written to the cooldown key after each debuff; onTick lowers it by one per call, so 80
     * calls reopen the window.
     */
    private static final int COOLDOWN = 80;

    /**
     * Tuning values handed to the superclass through the overrides below.
     */
    private static final float MISSING_HEALTH_RATIO = 0.01f;
    private static final float MAX_HEALTH_RATIO = 0.04f;
    private static final float BASE_DAMAGE_BONUS = 0.12f;
    private static final float DAMAGE_BONUS_PER_LEVEL = 0.04f;
    private static final float MAX_DAMAGE_BONUS = 0.28f;
    /**
     * Also scales slam damage in doGroundHit: smithing level 5 gives 1 + 5 * 0.03 = 1.15 times.
     */
    private static final float DAMAGE_PER_LEVEL = 0.03f;

    /**
     * Starting point for getThrownDamageBonus, which adds 0.2 per smithing level.
     */
    private static final float THROWN_BONUS = 0.6f;

    /**
     * Default maul: ASHESITE tier with 4.0F and 0.15F, epic rarity and fire resistance.
     */
    public AshesiteMaulItem() {
        super(ModTiers.ASHESITE, 4.0F, 0.15F,
                new Item.Properties().rarity(Rarity.EPIC).fireResistant());
    }
    /**
     * Passes fixed -3.4F and 1.5F into the six-argument super constructor alongside the given
     * values.
     */
    public AshesiteMaulItem(Tier pTier, float ATK, float ATS, Properties pProperties) {
        super(pTier, ATK, -3.4F, ATS, 1.5F, pProperties);
    }

    /**
     * Slam reach in blocks; shakeGround derives knockback and shake sizes from it, and the smash
     * entity gets 70% of it.
     */
    protected float getSlamRadius() {
        return 6.0f;
    }

    /**
     * Returns the MAUL_STUN_SMASH level, so the slam's flat damage term is zero without that
     * enchantment; level 2 adds 4.0 * 2 = 8.
     */
    private float getBaseAtkBonus(ItemStack stack) {
           return getEnchantmentLevel(stack, ModEnchantments.MAUL_STUN_SMASH.get());
    }
    /**
     * Slam cooldown in ticks; the tooltip shows it as 100 / 20 = 5 seconds.
     */
    protected int getSlamCooldown() {
        return 100;
    }

    protected float getSlamDamageMultiplier() {
        return 0.8f;
    }

    protected float getSlamBaseDamage() {
        return 4.0f;
    }

    @Override
    protected InteractionResultHolder<ItemStack> shiftKeyDownEvent(Level level, Player player, ItemStack itemStack, InteractionHand hand) {
        // Fluids are ignored by the ray trace, so looking through water still finds the block
        // beneath.
        BlockHitResult result = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
        if (result.getType() == HitResult.Type.BLOCK) {
            // Only the top face of a block starts a slam; anything else, or no block hit, falls
            // through to fail.
            if (result.getDirection() == Direction.UP) {
                // Damage and entity spawning happen only on the server, while cooldown, 2
                // durability, sound and swing run on both sides.
                if (!level.isClientSide())
                    doGroundHit(level, player, itemStack);
                player.getCooldowns().addCooldown(this, getSlamCooldown());
                itemStack.hurtAndBreak(2, player, user -> user.broadcastBreakEvent(hand));
                player.playSound(ModSounds.MACE_HIT_GROUND.get(), 1.0F, 1.0F + player.getRandom().nextFloat() * 0.1F);
                player.swing(hand, true);
                return InteractionResultHolder.consume(itemStack);
            }
        }
        return InteractionResultHolder.fail(itemStack);
    }

    protected void doGroundHit(Level level, Player player, ItemStack stack) {
        // Guards the ServerLevel cast the slam relies on.
        if (!(level instanceof ServerLevel)) {
            return;
        }
        RandomSource randomSource = player.getRandom();
        Vec3 origin = player.position();
        // Radius
        float radius = getSlamRadius();
        // Set the smash damage
        float baseDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // With attack 10 and no enchantment, 10 * 0.8 = 8; at enchantment level 1 it becomes 8 + 4
        // * 1 = 12.
        float damage = baseDamage * getSlamDamageMultiplier() + getSlamBaseDamage() * getBaseAtkBonus(stack);
        // Damage Bonus
        CompoundTag tag = stack.getTag();
        // A stack with no tag reads level 0, so the multiplier below is skipped.
        int smithingLevel = (tag != null && ashesWeapon()) ? tag.getInt("SmithingLevel") : 0;
        if (smithingLevel > 0) {
            damage *= 1.0f + smithingLevel * getDamagePerLevel();
        }
        // Area hit gets the full damage; the GroundSmashEntity below is given 60% of it and a
        // radius of 6 * 0.7 = 4.2.
        shakeGround(stack, player, player.damageSources().playerAttack(player), damage, origin, radius);
        GroundSmashEntity entity = new GroundSmashEntity(level, player, stack, player.position(),
                damage * 0.6f, 80 + randomSource.nextInt(10),
                getSlamRadius() * 0.7f, 5);
        level.addFreshEntity(entity);
        level.playSound(null, origin.x, origin.y, origin.z, ModSounds.MACE_HIT_GROUND.get(), SoundSource.PLAYERS, 1.0f, 0.5f);
    }

    /**
     * On the server, hurts, knocks back and optionally stuns every living entity in the query,
     * then spawns the ring shatter and screen shake; off the server, it only draws a ring particle
     * at the centre.
     */
    private void shakeGround(ItemStack stack, Player player, DamageSource source,
                             float attackDamage, Vec3 center, float range) {
        // For radius 6, 1.2 is added to each target's vertical velocity and 0.6 is used as the
        // horizontal push.
        float airborne = range * 0.2f;
        float vecHit = range * 0.1f;
        if (player.level() instanceof ServerLevel serverLevel) {
            // For radius 6 the extents passed are 6, 4.5, 6 and 6.
            List<LivingEntity> nearbyEntities = getEntityLivingBaseNearby(player, range,
                    range * 0.75f, range, range);
            for (LivingEntity areaEntities : nearbyEntities) {
                areaEntities.hurt(source, attackDamage);
                // Both values are positive whenever range is, so knockback applies to every hit
                // entity.
                if (airborne > 0.0F || vecHit > 0.0F) {
                    Vec3 direction = areaEntities.position().subtract(player.position());
                    double horizontalDist = Math.sqrt(direction.x * direction.x + direction.z * direction.z);

                    // The horizontal offset is normalised so push strength does not depend on
                    // distance; an entity directly above or below the player has no direction and
                    // takes the else branch.
                    if (horizontalDist > Float.MIN_VALUE) {
                        double dx = direction.x / horizontalDist;
                        double dz = direction.z / horizontalDist;
                        // Horizontal velocity is replaced outright while the vertical part is
                        // added to.
                        areaEntities.setDeltaMovement(dx * vecHit, areaEntities.getDeltaMovement().y + airborne, dz * vecHit);
                    } else {
                        // Converts the player's body yaw into the facing direction (-sin, cos) as
                        // the fallback push.
                        float yaw = player.yBodyRot * Mth.DEG_TO_RAD;
                        areaEntities.setDeltaMovement(-Mth.sin(yaw) * vecHit, areaEntities.getDeltaMovement().y + airborne, Mth.cos(yaw) * vecHit);
                    }
                }
                // Stun needs the enchantment and a target that implements IForceEffectAdder; it
                // lasts 4 seconds converted to ticks.
                if (canStunTarget(stack) && areaEntities instanceof IForceEffectAdder adder) {
                    adder.ashes$forceAddEffectUnchecked(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),
                            MathUtil.secondToMinecraftGameTicks(4), 0, false, true, true));
                }
            }
            // Visual effects for nearby players
            Vec3 spawnCenter = new Vec3(player.getX() + 0.5, player.getY() + 0.5, player.getZ() + 0.5);
            // The ring is centred half a block off the player's position on each axis.
            GroundShatterHelper.spawnRingShatter(serverLevel, spawnCenter, range,
                    0.032f, 10, 1.0f, null);
            // Screen shake reaches 1.2 times the slam radius, 7.2 blocks at radius 6.
            ScreenShaker.setScreenShake(player.level(), player.position(), range * 1.2f,
                    0.15f, 5, 10);
        } else {
            double[] particlePos = new double[]{center.x(), center.y() + 0.2f, center.z()};
            player.level().addParticle(new RingParticle.DrawData(
                            1.0f, 1.0f, 1.0f, 0.5f, 0.0f,
                            (float) (Math.PI / 2), range * 20.0f, 8, false, RingParticle.DrawType.GLOW),
                    particlePos[0], particlePos[1], particlePos[2], 0, 0, 0);
        }

    }

    /**
     * The same enchantment that adds flat slam damage also turns on the stun.
     */
    private boolean canStunTarget(ItemStack stack) {
        return getEnchantmentLevel(stack, ModEnchantments.MAUL_STUN_SMASH.get()) > 0;
    }


    @Override
    protected float extraEventAndModifyDamage(float damage, LivingEntity attacker, LivingEntity target, ItemStack stack) {
        // getOrCreateTag makes sure the cooldown and smithing writes land on the stack.
        CompoundTag tag = stack.getOrCreateTag();
        // The debuff fires only when the counter is at or below zero, then rearms it for 80 ticks.
        if (tag.getInt(APPLY_COOLDOWN) <= 0) {
            MobEffectInstance effectInstance = target.getEffect(ModEffects.EFFECT_ASH_EROSION.get());
            // An existing erosion at amplifier a gives lv 1 + a, one step stronger; no erosion
            // gives lv 0. With amplifier 2 the new effect has amplifier 3.
            int lv = 1;
            if (effectInstance != null) {
                lv += effectInstance.getAmplifier();
                // The old instance is removed so the new one replaces it instead of merging.
                target.removeEffectNoUpdate(ModEffects.EFFECT_ASH_EROSION.get());
            } else {
                lv--;
            }
            // Capped at amplifier 8.
            lv = Mth.clamp(lv, 0, 8);
            MobEffectInstance instance;
            // This mod's own mobs get Weakness at lv instead. Since erosion is never added to them
            // here, their lv stays 0 unless erosion came from elsewhere.
            if (target instanceof AshesPathfinderMob || target.getType().is(ModTags.EntityTypeTags.ASHES_MOBS)) {
                    instance = new MobEffectInstance(MobEffects.WEAKNESS,
                            240, lv, true, true, true);
            } else {
                    instance = new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(),
                            240, lv, true, true, true);
            }
            target.addEffect(instance);
            tag.putInt(APPLY_COOLDOWN, COOLDOWN);
        }
        // Missing keys read 0.
        int smithingLevel = tag.getInt("SmithingLevel");
        int maxSmithingLevel = tag.getInt("MaxSmithingLevel");

        // The random roll runs only from smithing level 3 and only on the server. The damage is
        // multiplied by 1 + gaussian * 0.3; a roll of 1.0 gives 1.3 times.
        if (smithingLevel >= 3 && !(attacker.level().isClientSide())) {
            damage = (float) (damage * (1.0 + getRandom().nextGaussian() * this.randomBonus()));
            // When MathUtil.isEvenNum reports the rolled value even, the damage doubles.
            if (MathUtil.isEvenNum(damage)) {
                damage *= 2.0f;
            }
            // At top smithing level, each hit raises the attacker's Strength: lv starts at
            // Strength amplifier + 1, or 0 without Strength, then adds any Weakness amplifier and
            // clears Weakness. With Strength amplifier 1 and Weakness amplifier 0, the result is
            // amplifier 2.
            if (smithingLevel >= maxSmithingLevel) {
                MobEffectInstance effectInstance = attacker.getEffect(MobEffects.DAMAGE_BOOST);
                MobEffectInstance weak = attacker.getEffect(MobEffects.WEAKNESS);
                int lv = 1;
                if (effectInstance != null) {
                    lv += effectInstance.getAmplifier();
                    attacker.removeEffectNoUpdate(MobEffects.DAMAGE_BOOST);
                } else {
                    lv--;
                }
                if (weak != null) {
                    lv += weak.getAmplifier();
                    attacker.removeEffect(MobEffects.WEAKNESS);
                }
                // Capped at amplifier 9; the effect lasts 240 ticks.
                lv = Mth.clamp(lv, 0, 9);
                MobEffectInstance instance = new MobEffectInstance(MobEffects.DAMAGE_BOOST,
                        240, lv, true, true, true);
                attacker.addEffect(instance);
            }
        }
        return damage;
    }

    /**
     * Spread of the gaussian roll above; the tooltip shows it as 30.0 percent.
     */
    protected float randomBonus() {
        return 0.3f;
    }

    @Override
    protected float getAttackDamage(LivingDamageEvent event, float damage) {
        // Targets carrying erosion, for example from an earlier hit, take 25% more, so 8 becomes
        // 10.
        LivingEntity target = event.getEntity();
        if (target.hasEffect(ModEffects.EFFECT_ASH_EROSION.get())) {
            damage *= 1.25f;
        }
        return damage;
    }

    @Override
    public boolean ashesWeapon() {
        return true;
    }

    /**
     * At smithing level 2 the bonus is 0.6 + 2 * 0.2 = 1.0.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        float bonus = THROWN_BONUS;
        CompoundTag tag = stack.getOrCreateTag();
        if (tag.getInt("SmithingLevel") > 0) {
            bonus += tag.getInt("SmithingLevel") * 0.2f;
        }
        return bonus;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/ashesite_maul.png");
    }

    @Override
    float getMissingHealthRatio() {
        return MISSING_HEALTH_RATIO;
    }

    @Override
    float getMaxHealthRatio() {
        return MAX_HEALTH_RATIO;
    }

    @Override
    public float getBaseDamageBonus() {
        return BASE_DAMAGE_BONUS;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return DAMAGE_BONUS_PER_LEVEL;
    }

    @Override
    public float getMaxDamageBonus() {
        return MAX_DAMAGE_BONUS;
    }

    @Override
    public float getDamagePerLevel() {
        return DAMAGE_PER_LEVEL;
    }

    @Override
    public void onTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        // The tag is created if absent, so counters can be written on every tick.
        CompoundTag tag = stack.getOrCreateTag();
        int smithingLevel = tag.getInt("SmithingLevel");
        int maxSmithingLevel = tag.getInt("MaxSmithingLevel");
        // At top smithing level, Mending is added on the server if not present, by rewriting the
        // full enchantment map. A stack with neither smithing key reads 0 >= 0 and also qualifies.
        if (smithingLevel >= maxSmithingLevel) {
            if (!level.isClientSide() && !stack.getAllEnchantments().containsKey(Enchantments.MENDING)) {
                Map<Enchantment, Integer> map = stack.getAllEnchantments();
                try {
                    map.put(Enchantments.MENDING, 1);
                    EnchantmentHelper.setEnchantments(map, stack);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        /** Apply Cooldown */
        if (tag.getInt(this.APPLY_COOLDOWN) < 0) {
            // A negative counter is reset to zero rather than counting further down.
            tag.putInt(this.APPLY_COOLDOWN, 0);
        } else if (tag.getInt(this.APPLY_COOLDOWN) > 0) {
            // Decrements once per call until the counter reaches zero.
            tag.putInt(this.APPLY_COOLDOWN, tag.getInt(this.APPLY_COOLDOWN) - 1);
        }
    }

    @Override
    public float getCritDamage() {
        return 0.8f;
    }

    @Override
    public void shiftDownTextV2(ItemStack stack, @NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        super.shiftDownTextV2(stack, tooltip, smithingLevel, maxSmithingLevel);
        // The fixed 4 seconds fills two lines, while the slam line uses 100 / 20 = 5.
        int cooldownSec = 4;
        int cooldownSec2 = this.getSlamCooldown() / 20;
        double extraPct = MathUtil.numFormat("%.1f", this.randomBonus() * 100.0f);
        tooltip.add(Component.translatable("item.equipment_effect.desc",
                cooldownSec).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("item.ashes_maul_lore.desc0",
                cooldownSec).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("item.ashes_maul_lore.desc3",
                cooldownSec2).withStyle(ChatFormatting.LIGHT_PURPLE));
        // The extra lines match the gates in extraEventAndModifyDamage: level 3 for the random
        // roll and top level for Strength stacking.
        if (smithingLevel >= 3) {
            tooltip.add(Component.translatable("item.ashes_maul_lore.desc1",
                    extraPct).withStyle(ChatFormatting.LIGHT_PURPLE));
            if (smithingLevel >= maxSmithingLevel) {
                tooltip.add(Component.translatable("item.ashes_maul_lore.desc2")
                        .withStyle(ChatFormatting.GOLD));
            }
        }
    }
}
