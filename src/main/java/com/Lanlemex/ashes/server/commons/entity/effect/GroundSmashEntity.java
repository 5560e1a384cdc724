/*
 * Server-side shockwave that raises a wider ring of debris around its player every two ticks and
 * hurts whatever stands on each ring. Each tick advances the timer, turns even timer values into a
 * ring step and discards the entity after the last ring. For each ring, spawnLayer walks points
 * round the circle and uses findGroundPos to find the ground under each one. It launches a copy of
 * that block through spawnFallingBlock and damages non-allied living entities in a one-block
 * column there, stunning them when the stack carries the stun enchantment. Nothing is synced or
 * saved, so an instance built with only the type constructor has no player and removes itself on
 * its first tick.
 */
package com.Lanlemex.ashes.server.commons.entity.effect;

import java.util.List;

import com.Lanlemex.ashes.server.api.IForceEffectAdder;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public class GroundSmashEntity extends Entity {
	
	private Player player;
	private ItemStack stack;
	/**
	 * Only used to place the entity itself; ring points are measured from the player's position at
	 * the moment each ring is raised.
	 */
	private Vec3 center;
	private float damage;
	/**
	 * Length of the stun effect, in ticks.
	 */
	private int stunTicks;
	private float range;
	
	private int totalSteps;
	/**
	 * Last ring index raised; the end check needs it to reach totalSteps - 1.
	 */
	private int currentStep;
	private int timer;
	
	private static final int DELAY_TICKS = 2;
	
	public GroundSmashEntity(EntityType<?> type, Level level) {
		super(type, level);
		this.noPhysics = true;
	}
	
	public GroundSmashEntity(Level level, Player player, ItemStack stack, Vec3 center,
			float damage, int stunTicks, float range, int totalSteps) {
		this((EntityType<?>)ModEntities.GROUND_SMASH_ENTITY.get(), level);
		this.player = player;
		this.stack = stack;
		this.center = center;
		this.damage = damage;
		this.stunTicks = stunTicks;
		this.range = range;
		this.totalSteps = totalSteps;
		this.currentStep = 0;
		this.timer = 0;
		this.setPos(center.x(), center.y(), center.z());
	}
	
	@Override
	public void tick() {
		// Rings and damage are only produced on the server; a client copy removes itself at once.
		if (this.level().isClientSide) {
			this.discard();
			return;
		}
		
		// Every ring reads the player's position and damage sources, so the smash stops when the
		// player is gone or dead.
		if (player == null || !player.isAlive()) {
			this.discard();
			return;
		}
		
		timer++;
		
		// The timer is already 1 at the first check, so step 0 fires at tick 2. With totalSteps 4,
		// rings of radius 4, 5, 6 and 7 appear at ticks 2, 4, 6 and 8.
		if (timer % DELAY_TICKS == 0) {
			// Timer 2 gives step 0 and timer 4 gives step 1; steps at or past totalSteps raise
			// nothing.
			int step = timer / DELAY_TICKS - 1;
			if (step < totalSteps) {
				float currentRadius = 4.0F + step;
				spawnLayer(currentRadius);
				currentStep = step;
			}
		}
		
		// With totalSteps 4 this ends at tick 9. With totalSteps 1 it raises one ring and ends at
		// tick 3.
		if (currentStep >= totalSteps - 1 && timer > totalSteps * DELAY_TICKS) {
			this.discard();
		}
	}
	
	private void spawnLayer(float radius) {
		// This gives about one point per block of circumference, so radius 5 gives ceil(31.4) =
		// 32. Radius is at least 4, so count - 1 below is never zero.
		int count = (int) Math.ceil(radius * Math.PI * 2);
		// Damage falls with radius: with totalSteps 4 the divisor is 20, so radius 4 deals 0.9 of
		// damage and radius 7 deals 0.825.
		float baseDamage = this.damage * (1.0F - (radius / (4.0F + totalSteps * 4.0F)) * 0.5F);
		// Hits reach from one block below to one and a half above the player's feet, wherever the
		// ground is found.
		double minY = player.getY() - 1.0D;
		double maxY = player.getY() + 1.5D;
		
		for (int i = 0; i < count; ++i) {
			// The fraction runs from 0 to 1 and maps to angles from -π/2 to 3π/2, one full turn.
			double angle = (double)i / (double)(count - 1);
			angle -= 0.5D;
			angle *= Math.PI * 2;
			angle += Math.PI / 2.0D;
			
			double dirX = Math.cos(angle);
			double dirZ = Math.sin(angle);
			
			double posX = player.getX() + dirX * radius;
			double posZ = player.getZ() + dirZ * radius;
			
			BlockPos pos = findGroundPos(posX, posZ);
			if (pos != null) {
				// The hit check below runs whether or not a block was launched at this point.
				spawnFallingBlock(pos, baseDamage);
				
				AABB hitBox = new AABB(
						posX - 0.5D, minY, posZ - 0.5D,
						posX + 0.5D, maxY, posZ + 0.5D
						);
				
				List<LivingEntity> targets = this.level().getEntitiesOfClass(
						LivingEntity.class,
						hitBox
						);
				
				for (LivingEntity target : targets) {
					// Stun is only applied when hurt returns true, so a target that takes no
					// damage is not stunned.
					if (target != player && !player.isAlliedTo(target)
							&& target.hurt(player.damageSources().playerAttack(player), baseDamage)) {
						if (hasStunEnchantment() && target instanceof IForceEffectAdder effectAdder) {
							effectAdder.ashes$forceAddEffectUnchecked(
									new MobEffectInstance(
											ModEffects.EFFECT_STUN.get(), stunTicks, 0, false, true, true));
						}
					}
				}
			}
		}
	}
	
	// Scans downward from just below the player's feet for the first solid block.
	private BlockPos findGroundPos(double x, double z) {
		// For a player standing at y 64.0 this gives 63, the block under the feet.
		int hitY = (int) Math.floor(player.getY() - 0.5D);
		BlockPos pos = new BlockPos((int)Math.floor(x), hitY, (int)Math.floor(z));
		
		for (int y = 0; y < 128; y++) {
			BlockState blockstate = level().getBlockState(pos);
			if (blockstate.getRenderShape() == RenderShape.MODEL) {
				return pos;
			}
			pos = pos.below();
		}
		// After 128 levels without a solid block, the last position checked is returned;
		// spawnFallingBlock rechecks its shape and launches nothing there.
		return pos;
	}
	
	private void spawnFallingBlock(BlockPos pos, float damage) {
		// The state is read before any destroyBlock call, so the launched debris copies the
		// original block.
		var blockstate = this.level().getBlockState(pos);
		if (blockstate.getRenderShape() == RenderShape.MODEL) {
			// Debris sits one block above the ground block, lives 10 ticks in its ridge mode and
			// deals 15% of the ring's damage, credited to the player.
			MiscFallingBlockEntity fallingblockentity = new MiscFallingBlockEntity(
					this.level(),
					pos.getX() + 0.5D,
					pos.getY() + 1D,
					pos.getZ() + 0.5D,
					blockstate,
					10,
					damage * 0.15F,
					player
					);
			// An upward kick of about 0.4 with random spread makes the debris hop before gravity
			// brings it down.
			fallingblockentity.push(0, 0.4D + this.random.nextGaussian() * 0.15D, 0);
			this.level().addFreshEntity(fallingblockentity);
			
			// Only tagged blocks are removed, and only when the mob griefing rule allows it; false
			// means no drops.
			if (blockstate.is(ModTags.BlockTags.MAUL_SLAM_ATTACK_CAN_BREAK) && ForgeEventFactory.getMobGriefingEvent(
					this.level(), player)) {
				this.level().destroyBlock(pos, false, player);
			}
		}
	}
	
	private boolean hasStunEnchantment() {
		// Reads the stack given at construction, so later changes to that stack still count.
		return this.stack.getEnchantmentLevel(ModEnchantments.MAUL_STUN_SMASH.get()) > 0;
	}
	
	/**
	 * All state lives in plain fields; nothing is synced to clients or written to saves.
	 */
	@Override
	protected void defineSynchedData() {
	}
	
	@Override
	protected void readAdditionalSaveData(CompoundTag compound) {
	}
	
	@Override
	protected void addAdditionalSaveData(CompoundTag compound) {
	}
	
	@Override
	public Packet<ClientGamePacketListener> getAddEntityPacket() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
