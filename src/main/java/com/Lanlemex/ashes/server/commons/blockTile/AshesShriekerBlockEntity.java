/*
 * A shrieker-style block entity that traces vibrations back to a player and builds up a warning
 * level, which decides whether an AshesWarden is summoned. The static tick passes the vibration
 * data and user to the vibration ticker on the server. When the inner VibrationUser receives an
 * event, it resolves the responsible player and calls tryShriek. That sets the warning level,
 * switches the block to SHRIEKING with a 90-tick scheduled tick, and emits particles, a sound and
 * a shriek game event. tryRespond later reads the level to summon, play a reply sound, message
 * nearby players and apply darkness. The warning level and vibration data are saved in and loaded
 * from the block's NBT.
 */
package com.Lanlemex.ashes.server.commons.blockTile;

import com.Lanlemex.ashes.client.particle.option.NormalShriekParticleOption;
import com.Lanlemex.ashes.server.commons.block.AshesShriekerBlock;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.GameEventTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.SpawnUtil;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.WardenSpawnTracker;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SculkShriekerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class AshesShriekerBlockEntity extends BlockEntity implements GameEventListener.Holder<VibrationSystem.Listener>, VibrationSystem {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int WARNING_SOUND_RADIUS = 10;
    private static final int WARDEN_SPAWN_ATTEMPTS = 20;
    private static final int WARDEN_SPAWN_RANGE_XZ = 5;
    private static final int WARDEN_SPAWN_RANGE_Y = 6;
    private static final int DARKNESS_RADIUS = 40;
    private static final int SHRIEKING_TICKS = 90;
    /**
     * Keys run from 1 to 4; any other warning level yields null, and playAshesWardenReplySound
     * then plays nothing.
     */
    private static final Int2ObjectMap<SoundEvent> SOUND_BY_LEVEL = (Int2ObjectMap) Util.m_137469_(new Int2ObjectOpenHashMap(), map -> {
        map.put(1, ModSounds.ASHES_WARDEN_CLOSE.get());
        map.put(2, ModSounds.ASHES_WARDEN_CLOSER.get());
        map.put(3, ModSounds.ASHES_WARDEN_CLOSEST.get());
        map.put(4, ModSounds.ASHES_WARDEN_LISTENING_ANGRY.get());
    });
    /**
     * Level 4 is dark red and bold. Levels without an entry give null, and showText then returns
     * without messaging anyone.
     */
    private static final Int2ObjectMap<MutableComponent> TEXT_BY_LEVEL = (Int2ObjectMap) Util.m_137469_(new Int2ObjectOpenHashMap(), map -> {
        map.put(1, Component.m_237115_("warn.ashes.shrieker.lv1").m_130940_(ChatFormatting.YELLOW));
        map.put(2, Component.m_237115_("warn.ashes.shrieker.lv2").m_130940_(ChatFormatting.GOLD));
        map.put(3, Component.m_237115_("warn.ashes.shrieker.lv3").m_130940_(ChatFormatting.RED));
        map.put(4, Component.m_237115_("warn.ashes.shrieker.lv4").m_130940_(ChatFormatting.DARK_RED).m_130940_(ChatFormatting.BOLD));
    });
    /**
     * The user is an inner instance bound to this entity, and the listener wraps this holder, so
     * both read this entity's state and data.
     */
    private final User vibrationUser = new AshesShriekerBlockEntity.VibrationUser();
    /**
     * Not final, because loading from NBT replaces the whole data object with the decoded one.
     */
    private VibrationSystem.Data vibrationData = new VibrationSystem.Data();
    private final Listener vibrationListener = new Listener(this);
    /**
     * Set by tryShriek and read by tryRespond; the code keeps it between 0 and 4 except when the
     * tracker itself reports a higher value.
     */
    private int warningLevel;

    public AshesShriekerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super((BlockEntityType) ModBlockEntity.ASHES_SHRIEKER.get(), pPos, pBlockState);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, AshesShriekerBlockEntity pBlockEntity) {
        // Vibrations are only ticked on the server; on the client this method does nothing.
        if (pLevel instanceof ServerLevel serverlevel) {
            Ticker.m_280259_(serverlevel, pBlockEntity.m_280002_(), pBlockEntity.m_280445_());
        }
    }

    public VibrationSystem.Data m_280002_() {
        return this.vibrationData;
    }

    public VibrationSystem.User m_280445_() {
        return this.vibrationUser;
    }

    public Listener m_280052_() {
        return this.vibrationListener;
    }

    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // NBT type 99 accepts any numeric tag, and 10 below requires a compound tag; if a key is
        // missing, the current field value is kept.
        if (pTag.m_128425_("warning_level", 99)) {
            this.warningLevel = pTag.m_128451_("warning_level");
        }

        if (pTag.m_128425_("listener", 10)) {
            // Decoding goes through the data codec. Errors are logged, a partial result is still
            // used, and if nothing decodes the previous vibrationData stays.
            Data.f_279637_.parse(new Dynamic<>(NbtOps.f_128958_, pTag.m_128469_("listener"))).resultOrPartial(LOGGER::error).ifPresent(data -> this.vibrationData = data);
        }
    }

    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("warning_level", this.warningLevel);
        // If encoding yields no result, the error is logged and the listener key is simply left
        // out of the tag.
        Data.f_279637_.encodeStart(NbtOps.f_128958_, this.vibrationData).resultOrPartial(LOGGER::error).ifPresent(tag -> pTag.m_128365_("listener", tag));
    }

    @Nullable
    public static ServerPlayer tryGetPlayer(@Nullable Entity pEntity) {
        if (pEntity instanceof ServerPlayer) {
            return (ServerPlayer) pEntity;
        } else {
            if (pEntity != null) {
                LivingEntity livingentity = pEntity.m_6688_();
                if (livingentity instanceof ServerPlayer) {
                    return (ServerPlayer) livingentity;
                }
            }

            if (pEntity instanceof Projectile projectile) {
                Entity entity = projectile.m_19749_();
                if (entity instanceof ServerPlayer) {
                    return (ServerPlayer) entity;
                }
            }

            if (pEntity instanceof ItemEntity itemEntity) {
                Entity entity1 = itemEntity.m_19749_();
                if (entity1 instanceof ServerPlayer) {
                    return (ServerPlayer) entity1;
                }
            }

            return null;
        }
    }

    public void tryShriek(ServerLevel pLevel, @Nullable ServerPlayer pPlayer) {
        // Nothing happens without a player or while the block is already shrieking. Otherwise the
        // level is reset to 0 before any new value is taken.
        if (pPlayer != null) {
            BlockState blockstate = this.m_58900_();
            if (!blockstate.m_61143_(AshesShriekerBlock.SHRIEKING)) {
                this.warningLevel = 0;
                // The shriek goes ahead if the block cannot respond, or if the spawn tracker
                // agrees to warn. For example, with a tracker result of 2 and protection off, the
                // level becomes 3. With protection on it stays at 2. If the block cannot respond,
                // the level goes from 0 to 1 with protection off.
                if (!this.canRespond(pLevel) || this.tryToWarn(pLevel, pPlayer)) {
                    if(!AMConfig.PlayerProtect){
                        this.warningLevel = Math.min(4, this.warningLevel + 1);}
                    this.shriek(pLevel, pPlayer);
                }
            }
        }
    }

    private boolean tryToWarn(ServerLevel pLevel, ServerPlayer pPlayer) {
        // An empty result means the tracker declined to warn this player here, and then tryShriek
        // does not shriek when the block can respond.
        OptionalInt optionalint = WardenSpawnTracker.m_219577_(pLevel, this.m_58899_(), pPlayer);
        optionalint.ifPresent(level -> this.warningLevel = level);
        return optionalint.isPresent();
    }

    private void shriek(ServerLevel pLevel, @Nullable Entity pSourceEntity) {
        BlockPos blockpos = this.m_58899_();
        BlockState blockstate = this.m_58900_();
        Level level = pLevel.m_6018_();
        // Flag 2 sends the new SHRIEKING state to clients; the scheduled tick fires on this
        // block's own type after 90 ticks, matching SHRIEKING_TICKS.
        pLevel.m_7731_(blockpos, blockstate.m_61124_(AshesShriekerBlock.SHRIEKING, Boolean.valueOf(true)), 2);
        pLevel.m_186460_(blockpos, blockstate.m_60734_(), 90);
        playShriek(level, blockpos);
        // The shriek game event carries the source entity, so other listeners can react to it.
        pLevel.m_220407_(GameEvent.f_223701_, blockpos, GameEvent.Context.m_223717_(pSourceEntity));
    }
    private void playShriek(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverlevel) {
            for(int i = 0; i < 10; ++i) {
                // Ten particles, each with a value of i*5 (0 to 45), spawn at the block's top
                // centre with a count of 0 and zero spread and speed.
                serverlevel.m_8767_(new NormalShriekParticleOption(i*5), (double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + AshesShriekerBlock.TOP_Y, (double)pos.m_123343_() + 0.5D, 0, 0.0D, 0.0D, 0.0D, (double)0.0F);
            }
        }
        BlockState blockstate = level.m_8055_(pos);
        // The property is checked for existence first, because reading WATERLOGGED from a state
        // without it would throw; a waterlogged shrieker stays silent.
        boolean flag = blockstate.m_61138_(BlockStateProperties.f_61362_) && blockstate.m_61143_(BlockStateProperties.f_61362_);
        if (!flag) {
            // Volume is 2 and pitch is random between 0.6 and 1.0; the sound height uses the
            // vanilla sculk shrieker's top value, while the particles use
            // AshesShriekerBlock.TOP_Y.
            level.m_6263_(null, (double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + SculkShriekerBlock.f_222156_, (double)pos.m_123343_() + 0.5D, ModSounds.ASHES_SHRIEKER_SHRIEK.get(), SoundSource.BLOCKS, 2.0F, 0.6F + level.f_46441_.m_188501_() * 0.4F);
        }

    }

    private boolean canRespond(ServerLevel pLevel) {
        // Responding needs CAN_SUMMON on the state, a difficulty other than peaceful, and, with
        // protection on, the warden-spawning game rule.
        return this.m_58900_().m_61143_(AshesShriekerBlock.CAN_SUMMON) && pLevel.m_46791_() != Difficulty.PEACEFUL && isPlayerProtect(pLevel);
    }
    // With player protection on, responding also depends on the warden-spawning game rule
    private boolean isPlayerProtect(ServerLevel pLevel){
        if(AMConfig.PlayerProtect) return pLevel.m_46469_().m_46207_(GameRules.f_220347_);
        return true;
    }

    public void tryRespond(ServerLevel pLevel) {
        // With warning level 0 nothing happens, even if the block could respond.
        if (this.canRespond(pLevel) && this.warningLevel > 0) {
            // Summoning is tried only at level 4. A failed summon, or any lower level, plays the
            // reply sound for the current level instead.
            if (!this.trySummonAshesWarden(pLevel)) {
                this.playAshesWardenReplySound(pLevel);
            }
            showText(pLevel);
            // Darkness is applied within 40 blocks of the block centre whether or not a warden was
            // summoned.
            AshesWarden.applyDarknessAround(pLevel, Vec3.m_82512_(this.m_58899_()), null, 40);
        }
    }
    private void showText(ServerLevel pLevel){
        MutableComponent text = TEXT_BY_LEVEL.get(this.warningLevel);
        Vec3 vec = Vec3.m_82512_(this.f_58858_);
        // The box is 80 wide on each axis around the block centre, so it reaches players up to 40
        // blocks away in every direction; they get the text as an action bar message.
        AABB aabb = AABB.m_165882_(vec,80,80,80);
        if (text == null) {
            return;
        }
        List<ServerPlayer> list = pLevel.m_8795_(p -> aabb.m_82390_(p.m_20182_()));
        for (ServerPlayer player : list) {
            player.m_5661_(text, true);
        }
    }
    private void playAshesWardenReplySound(Level pLevel) {
        SoundEvent soundevent = SOUND_BY_LEVEL.get(this.warningLevel);
        if (soundevent != null) {
            BlockPos blockpos = this.m_58899_();
            // Each axis gets a random offset between -10 and 10 inclusive, so the reply sounds
            // from up to 10 blocks away on each axis, at volume 6.
            int i = blockpos.m_123341_() + Mth.m_216287_(pLevel.f_46441_, -10, 10);
            int j = blockpos.m_123342_() + Mth.m_216287_(pLevel.f_46441_, -10, 10);
            int k = blockpos.m_123343_() + Mth.m_216287_(pLevel.f_46441_, -10, 10);
            pLevel.m_6263_(null, (double)i, (double)j, (double)k, soundevent, SoundSource.HOSTILE, 6.0F, 1.0F);
        }
    }

    private boolean trySummonAshesWarden(ServerLevel pLevel) {
        if (this.warningLevel >= 4) {
            // Up to 20 spawn attempts within 5 blocks horizontally and 6 vertically, matching the
            // class constants; true only if a warden was actually placed.
            return SpawnUtil.m_216403_(ModEntities.ASHES_WARDEN.get(), MobSpawnType.TRIGGERED, pLevel, this.m_58899_(), 20, 5, 6, SpawnUtil.Strategy.f_216413_).isPresent();
        } else {
            return false;
        }
    }
    public void forceSummonAshesWarden(ServerLevel pLevel){
        // Unlike trySummonAshesWarden, this ignores the warning level and canRespond, and discards
        // whether the spawn succeeded.
        SpawnUtil.m_216403_(ModEntities.ASHES_WARDEN.get(), MobSpawnType.TRIGGERED, pLevel, this.m_58899_(), 20, 5, 6, SpawnUtil.Strategy.f_216413_).isPresent();
    }
    class VibrationUser implements User {
        private static final int LISTENER_RADIUS = 8;
        private static final int LISTENER_RADIUS_WHEN_NO_PROTECT = 12;
        private final PositionSource positionSource = new BlockPositionSource(AshesShriekerBlockEntity.this.f_58858_);

        public int m_280351_() {
            // Vibrations are heard within 8 blocks when player protection is on, and within 12
            // when it is off.
            return AMConfig.PlayerProtect ? LISTENER_RADIUS : LISTENER_RADIUS_WHEN_NO_PROTECT;
        }

        public PositionSource m_280010_() {
            return this.positionSource;
        }

        public TagKey<GameEvent> m_280028_() {
            return GameEventTags.f_215853_;
        }

        public boolean m_280080_(ServerLevel pLevel, BlockPos pPos, GameEvent pGameEvent, GameEvent.Context pContext) {
            // While the block is shrieking, vibrations are refused, so a running shriek is not
            // restarted.
            return !AshesShriekerBlockEntity.this.m_58900_().m_61143_(AshesShriekerBlock.SHRIEKING);
        }

        public void m_280271_(ServerLevel pLevel, BlockPos pPos, GameEvent pGameEvent, @Nullable Entity pSourceEntity, @Nullable Entity pProjectileOwner, float pDistance) {
            // The projectile owner is preferred over the direct source, so a shot is credited to
            // whoever fired it.
            ServerPlayer serverplayer = AshesShriekerBlockEntity.tryGetPlayer(pProjectileOwner != null ? pProjectileOwner : pSourceEntity);
            if (serverplayer != null) {
                AshesShriekerBlockEntity.this.tryShriek(pLevel, serverplayer);
            }

        }

        public void m_280022_() {
            // Marks the block entity as changed, so updated vibration data is saved with the
            // chunk.
            AshesShriekerBlockEntity.this.m_6596_();
        }

        public boolean m_280215_() {
            return true;
        }
    }
}
