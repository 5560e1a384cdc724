/*
 * Tracks a per-ItemStack animation clock on the client. Each stack is tagged with a UUID under
 * ANIM_UUID_KEY, and that UUID keys an AnimationState in the static ANIMATIONS map. start creates
 * a fresh state from a tick count, update adds elapsed milliseconds (scaled by the speed it is
 * given) to accumulatedTimeMs, and the getters read the state back with defaults when none exists.
 * A state lives until stop or clear. Every lookup, reads included, goes through getOrCreateUUID
 * and so may write a new UUID into the stack's tag.
 */
package com.Lanlemex.simpleAnimLib.client.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ItemAnimationUtils {
    private static final String ANIM_UUID_KEY = "SimpleAnimUUID";
    /**
     * Shared by all stacks and never pruned on its own; entries are removed only by stop or clear.
     */
    private static final Map<UUID, AnimationState> ANIMATIONS = new HashMap<>();

    private static class AnimationState {
        /**
         * Holds the millisecond baseline of the last advance, not of the first start, because
         * update moves it forward.
         */
        long startTimeMs;
        long accumulatedTimeMs;
        boolean started;
        float speed = 1.0f;
        float scale = 1.0f;
    }

    private static UUID getOrCreateUUID(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128403_(ANIM_UUID_KEY)) {
            return tag.m_128342_(ANIM_UUID_KEY);
        }
        // Reached only when m_128403_ reports the key absent; the new UUID is stored so that later
        // calls on this stack find the same state.
        UUID uuid = UUID.randomUUID();
        tag.m_128362_(ANIM_UUID_KEY, uuid);
        return uuid;
    }

    public static void start(ItemStack stack,int currentTick, float speed, float scale) {
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = new AnimationState();
        // Ticks become milliseconds at 50 ms per tick, so tick 40 gives 2000. Casting to long
        // before multiplying keeps large tick counts from overflowing int.
        long startTimeMs = (long) currentTick * 1000L / 20L;
        state.startTimeMs = startTimeMs;
        state.accumulatedTimeMs = 0L;
        state.started = true;
        state.speed = speed;
        state.scale = scale;
        // Replaces any existing state, so calling start again restarts accumulated time at zero.
        ANIMATIONS.put(uuid, state);
    }

    public static void start(ItemStack stack, int currentTick) {
        start(stack,currentTick, 1.0f, 1.0f);
    }

    public static void stop(ItemStack stack) {
        UUID uuid = getOrCreateUUID(stack);
        ANIMATIONS.remove(uuid);
    }

    public static boolean update(ItemStack stack,float ageInTicks, float speed){
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = ANIMATIONS.get(uuid);
        if (state == null || !state.started) {
            return false;
        }
        // Uses the same 50 ms per tick as start: 41.5 ticks is 2075.0 before m_14134_ is applied.
        long currentMs = Mth.m_14134_((double) (ageInTicks * 1000F / 20F));
        long delta = currentMs - state.startTimeMs;
        // Only forward movement counts; a delta of zero or less leaves both the total and the
        // baseline unchanged. Example: baseline 2000, current 2075 and speed 2 add 150 and move
        // the baseline to 2075.
        if (delta > 0) {
            // Scales by this call's speed argument, and the product is truncated to whole
            // milliseconds.
            state.accumulatedTimeMs += (long) (delta * speed);
            state.startTimeMs = currentMs;
        }
        return true;
    }

    public static boolean update(ItemStack itemStack,float ageInTicks) {
        return update(itemStack,ageInTicks, 1.0f);
    }

    public static long getAccumulatedTime(ItemStack stack) {
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = ANIMATIONS.get(uuid);
        // With no state this reports 0 rather than failing; getSpeed and getScale likewise fall
        // back to 1.0.
        return state != null ? state.accumulatedTimeMs : 0L;
    }

    public static float getSpeed(ItemStack stack) {
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = ANIMATIONS.get(uuid);
        return state != null ? state.speed : 1.0f;
    }

    public static float getScale(ItemStack stack) {
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = ANIMATIONS.get(uuid);
        return state != null ? state.scale : 1.0f;
    }

    /**
     * 检查动画是否正在运行
     */
    public static boolean isPlaying(ItemStack stack) {
        UUID uuid = getOrCreateUUID(stack);
        AnimationState state = ANIMATIONS.get(uuid);
        return state != null && state.started;
    }

    /**
     * 清除所有动画状态
     */
    public static void clear() {
        ANIMATIONS.clear();
    }
}
