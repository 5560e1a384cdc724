/*
 * Block-shaped effect entity that shows a synced block state and can hurt nearby entities. Its
 * synced anim type picks one of two motions. RIDGE gives the block gravity and drag and removes it
 * once it lands after duration ticks, or after 300 ticks. SIMULATE_RUPTURE freezes the entity's
 * motion and instead moves the animY offset, whose speed drops by 0.2 each tick until the offset
 * passes below -0.5. While its damage is positive, tick calls dealDamage, which strikes entities
 * around the block every tenth tick and knocks them away horizontally. The entity ignores all
 * damage and is discarded after 600 ticks at most.
 */
package com.Lanlemex.ashes.server.commons.entity.effect;

import com.Lanlemex.ashes.server.commons.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Quaternionf;

public class MiscFallingBlockEntity extends Entity {

	/**
	 * Landing threshold for RIDGE mode, separate from the synced animation duration; it is 20
	 * unless a save sets it.
	 */
	public int duration;
	/**
	 * Vertical animation offset, changed only by the SIMULATE_RUPTURE branch of tick; prevAnimY
	 * holds the previous tick's value.
	 */
	public float animY = 0.0F;
	public float prevAnimY = 0.0F;
	/**
	 * Not saved; a reloaded block has no attacker, so dealDamage uses a generic kill source
	 * instead.
	 */
	private LivingEntity attacker;

	public enum BlockAnimType {
		RIDGE,
		SIMULATE_RUPTURE
	}

	private static final EntityDataAccessor<Integer> ANIM_DUR = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<String> ANIM_TYPE = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class,
			EntityDataSerializers.STRING);
	private static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class,
			EntityDataSerializers.BLOCK_POS);
	private static final EntityDataAccessor<BlockState> BLOCK_STATE = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class,
			EntityDataSerializers.BLOCK_STATE);
	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class,
			EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> ANIM_VEC_YRO = SynchedEntityData.defineId(MiscFallingBlockEntity.class,
			EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Quaternionf> QUATERNION = SynchedEntityData.defineId(
			MiscFallingBlockEntity.class, EntityDataSerializers.QUATERNION);

	public MiscFallingBlockEntity(EntityType<MiscFallingBlockEntity> FALLING_BLOCK_ENTITYEntityType, Level worldIn) {
		super(FALLING_BLOCK_ENTITYEntityType, worldIn);
		duration = 20;
	}

	public MiscFallingBlockEntity(Level world, double xP, double yP, double zP, BlockState blockState, int duration) {
		this(ModEntities.MISC_FALLING_BLOCK_ENTITY.get(), world);
		setBlockState(blockState);
		// The vertical offset centres a box shorter than one block inside its cell; at full block
		// height it adds nothing.
		this.setPos(xP, yP + (1.0F - getBbHeight()) / 2.0F, zP);
		this.setDeltaMovement(Vec3.ZERO);
		setAnimDuration(duration);
		// Previous position is set to the raw arguments, not the offset position, so the first
		// tick's interpolation starts there.
		this.xo = xP;
		this.yo = yP;
		this.zo = zP;
		// Records the cell the block started in, read from the position just set.
		setStartPos(blockPosition());
	}

	public MiscFallingBlockEntity(Level world, double xP, double yP, double zP, BlockState blockState, int duration,
			float damage) {
		this(world, xP, yP, zP, blockState, duration);
		setDamage(damage);
	}

	public MiscFallingBlockEntity(Level world, double xP, double yP, double zP, BlockState blockState, int duration,
			float damage, LivingEntity attacker) {
		this(world, xP, yP, zP, blockState, duration, damage);
		this.attacker = attacker;
	}

	/**
	 * Always refuses damage, so nothing can break or push it through attacks.
	 */
	@Override
	public final boolean hurt(DamageSource source, float amount) {
		return false;
	}

	/**
	 * Sets no position; createRotatingBlock places the block after building it.
	 */
	public MiscFallingBlockEntity(Level world, BlockState blockState, Quaternionf quaternionf, int anmTime, float vy) {
		super(ModEntities.MISC_FALLING_BLOCK_ENTITY.get(), world);
		setBlockState(blockState);
		setQuaternions(quaternionf);
		setAnimDuration(anmTime);
		setAnimYRot(vy);
		setAnimType(BlockAnimType.SIMULATE_RUPTURE);
	}

	public MiscFallingBlockEntity(Level world, BlockState blockState, Quaternionf quaternionf, int anmTime, float vy,
			float damage) {
		this(world, blockState, quaternionf, anmTime, vy);
		setDamage(damage);
	}

	public MiscFallingBlockEntity(Level world, BlockState blockState, Quaternionf quaternionf, int anmTime, float vy,
			float damage, LivingEntity attacker) {
		this(world, blockState, quaternionf, anmTime, vy, damage);
		this.attacker = attacker;
	}

	/**
	 * The rate is negated, so the block holds still until its anim duration passes and then sinks
	 * ever faster. With rate 0.1 the offset goes to -0.1, then -0.4, then -0.9, and the block is
	 * removed on that third step.
	 */
	public MiscFallingBlockEntity createRotatingBlock(Level world, BlockPos pos, BlockState state, Quaternionf rot, int life, float rate) {
		MiscFallingBlockEntity fallingBlockEntity = new MiscFallingBlockEntity(world, state, rot, life, -rate);
		fallingBlockEntity.setAnimType(BlockAnimType.SIMULATE_RUPTURE);
		fallingBlockEntity.setPos(pos.getX() + 0.5D, pos.getY() + 1, pos.getZ() + 0.5D);
		return fallingBlockEntity;
	}

	@Override
	public void kill() {
		// Routes kill to discard, so the block is removed as discarded rather than as killed.
		this.discard();
	}

	protected void dealDamage(LivingEntity caster, float vecHit) {
		// Damage lands only on ticks divisible by 10 and reaches 0.75 blocks beyond the bounding
		// box on every side.
		if (!this.isRemoved() && (this.tickCount % 10) == 0) {
			for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class,
					this.getBoundingBox().inflate(0.75D))) {
				if (target == caster) {
					continue;
				}
				// With no caster the target is struck by a generic kill source with no alive check
				// and no knockback.
				if (caster == null) {
					target.hurt(target.damageSources().genericKill(), getDamage());
					continue;
				}
				if (!target.isAlive() || target.isRemoved() || !target.isAddedToWorld()) {
					continue;
				}

				if (target.hurt(caster.damageSources().mobAttack(caster), getDamage())) {
					if (vecHit > 0) {
						// Knockback is horizontal only and keeps the target's vertical speed. A
						// target 3 east and 4 south is 5 away, so with 0.3 it gets 0.18 and 0.24.
						Vec3 dispos = target.position().subtract(this.position());
						double horizontalDist = Math.sqrt(dispos.x * dispos.x + dispos.z * dispos.z);
						// This guard keeps the division off a zero horizontal distance.
						if (horizontalDist > Float.MIN_VALUE) {
							double dir_x = dispos.x / horizontalDist;
							double dir_z = dispos.z / horizontalDist;
							target.setDeltaMovement(dir_x * vecHit, target.getDeltaMovement().y, dir_z * vecHit);
						} else {
							// Target sits right on top: push along this entity's facing instead
							float yaw = this.yRotO * 0.017453292F;
							target.setDeltaMovement(-Mth.sin(yaw) * vecHit,
									target.getDeltaMovement().y, Mth.cos(yaw) * vecHit);
						}
					}
				}
			}
		}
	}

	private void setAnimDuration(int duration) {
		this.entityData.set(ANIM_DUR, duration);
	}

	public int getAnimDuration() {
		return this.entityData.get(ANIM_DUR);
	}

	public void setQuaternions(Quaternionf quaternionf) {
		this.entityData.set(QUATERNION, quaternionf);
	}

	public Quaternionf getQuaternions() {
		return this.entityData.get(QUATERNION);
	}

	public float getAnimYRot() {
		return this.getEntityData().get(ANIM_VEC_YRO);
	}

	private void setAnimYRot(float vy) {
		this.getEntityData().set(ANIM_VEC_YRO, vy);
	}

	public void setStartPos(BlockPos pos) {
		this.entityData.set(DATA_START_POS, pos);
	}

	public BlockPos getStartPos() {
		return this.entityData.get(DATA_START_POS);
	}

	/**
	 * Defaults give air, no damage and RIDGE mode, and an upward animation speed of 1.0 for blocks
	 * not built with an explicit rate.
	 */
	protected void defineSynchedData() {
		this.entityData.define(DATA_START_POS, BlockPos.ZERO);
		this.entityData.define(BLOCK_STATE, Blocks.AIR.defaultBlockState());
		this.entityData.define(ANIM_VEC_YRO, 1.0F);
		this.entityData.define(QUATERNION, new Quaternionf());
		this.entityData.define(ANIM_DUR, 20);
		this.entityData.define(DAMAGE, 0.0F);
		this.entityData.define(ANIM_TYPE, BlockAnimType.RIDGE.toString());
	}

	public void setAnimType(BlockAnimType type) {
		// The type is stored as the enum's name and turned back with valueOf; an empty string
		// falls back to RIDGE.
		this.entityData.set(ANIM_TYPE, type.toString());
	}

	public BlockAnimType getAnimType() {
		String mode = this.entityData.get(ANIM_TYPE);
		return mode.isEmpty() ? BlockAnimType.RIDGE : BlockAnimType.valueOf(mode);
	}

	public BlockState getBlockState() {
		return this.entityData.get(BLOCK_STATE);
	}

	public void setBlockState(BlockState state) {
		this.entityData.set(BLOCK_STATE, state);
	}

	public void tick() {
		// Rupture blocks have their motion cleared before the base tick, so only animY moves them.
		if (getAnimType() != BlockAnimType.RIDGE)
			this.setDeltaMovement(0, 0, 0);
		super.tick();
		// Only blocks given positive damage hurt anything, with a fixed knockback of 0.3.
		if (getDamage() > 0)
			dealDamage(attacker, 0.3f);
		if (this.tickCount > 600)
			this.discard();

		if (this.getAnimType() == BlockAnimType.RIDGE) {
			if (!this.isNoGravity()) {
				Vec3 motion = this.getDeltaMovement();
				// 0.04 per tick of gravity and 0.98 drag on all axes, so a block launched at 0.4
				// rises for about ten ticks before falling.
				this.setDeltaMovement(motion.add(0, -0.04, 0));
			}

			this.move(MoverType.SELF, this.getDeltaMovement());
			this.setDeltaMovement(this.getDeltaMovement().scale(0.98D));

			if ((this.onGround() && this.tickCount > duration) || this.tickCount > 300) {
				this.discard();
			}
		}
		else {
			float animVY = getAnimYRot();
			// A negative speed is held until the anim duration has passed; prevAnimY is copied so
			// rendering sees no movement.
			if (animVY < 0.0F && this.tickCount <= getAnimDuration()) {
				prevAnimY = animY;
				return;
			}
			updateClientYRot(animVY, 0.2F);
		}
	}

	public final float getDamage() {
		return this.getEntityData().get(DAMAGE);
	}

	public final void setDamage(float damage) {
		this.getEntityData().set(DAMAGE, damage);
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
		BlockState blockState = getBlockState();
		// Anim type, start position, rotation and attacker are not written, so a reloaded block
		// comes back as RIDGE with those defaults.
		tag.put("block_state", NbtUtils.writeBlockState(blockState));
		tag.putFloat("damage", getDamage());
		tag.putInt("Time", this.duration);
		// Written as a float and read back with getInt.
		tag.putFloat("AnimTime", this.getAnimDuration());
		tag.putFloat("getBlockEntityRotY", this.getEntityData().get(ANIM_VEC_YRO));
	}

	protected void readAdditionalSaveData(CompoundTag nbt) {
		// The block registry lookup is needed to turn the saved block name back into a state.
		this.setBlockState(NbtUtils.readBlockState(this.level().holderLookup(Registries.BLOCK), nbt.getCompound("block_state")));
		this.duration = nbt.getInt("Time");
		this.setAnimDuration(nbt.getInt("AnimTime"));
		this.setAnimYRot(nbt.getFloat("getBlockEntityRotY"));
		this.setDamage(nbt.getFloat("damage"));
	}

	private void updateClientYRot(float animVY, float dropFactors) {
		prevAnimY = animY;
		// The offset moves by the current speed and the speed then drops by dropFactors, so each
		// step moves it 0.2 lower than the one before.
		animY += (double) animVY;
		if (animY < -0.5D)
			this.discard();
		setAnimYRot((animVY - dropFactors));
	}

	public boolean displayFireAnimation() {
		// Keeps the renderer from ever drawing flames on the block.
		return false;
	}

	public Packet<ClientGamePacketListener> getAddEntityPacket() {
		// Forge's spawn packet lets the client build this modded entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
