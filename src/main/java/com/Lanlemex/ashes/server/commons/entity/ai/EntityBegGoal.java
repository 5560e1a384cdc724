/*
 * Look goal for a tamable animal. It finds a player within lookDistance through begTargeting and
 * runs while that player is alive, in range and holding an item the animal accepts in either hand.
 * For a randomized number of ticks it turns the animal's look toward the player. Animals
 * implementing ITameableEntityExtraData are flagged as interested while it runs and unflagged when
 * it stops. The player field is set in m_8036_ and cleared in m_8041_.
 */
package com.Lanlemex.ashes.server.commons.entity.ai;

import com.Lanlemex.ashes.server.api.entity.ITameableEntityExtraData;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityBegGoal extends Goal {
    private final TamableAnimal mobs;
    @Nullable
    private Player player;
    private final Level level;
    private final float lookDistance;
    private int lookTime;
    private final TargetingConditions begTargeting;

    public EntityBegGoal(TamableAnimal mobs, float pLookDistance) {
        this.mobs = mobs;
        level = mobs.m_9236_();
        lookDistance = pLookDistance;
        begTargeting = TargetingConditions.m_148353_().m_26883_(pLookDistance);
        m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Reassigned on every check even when the result is false, so the field may briefly hold a
        // player who is not holding anything of interest.
        player = level.m_45946_(begTargeting, mobs);
        return player != null && playerHoldingInteresting(player);
    }

    @Override
    public boolean m_8045_() {
        // Assumes player was set by m_8036_ before the goal began running.
        if (!player.m_6084_()) {
            return false;
        } else if (mobs.m_20280_(player) > (double)(lookDistance * lookDistance)) {
            return false;
        } else {
            // lookTime is decremented in m_8037_, and the goal ends once it reaches 0.
            return lookTime > 0 && playerHoldingInteresting(player);
        }
    }

    @Override
    public void m_8056_() {
        if (mobs instanceof ITameableEntityExtraData dataSet)
            dataSet.setIsInterested(true);
        // Starts at 40 plus a random amount from m_188503_(40), and the sum is passed through
        // m_183277_.
        lookTime = m_183277_(40 + mobs.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8041_() {
        if (mobs instanceof ITameableEntityExtraData dataSet)
            dataSet.setIsInterested(false);
        player = null;
    }

    @Override
    public void m_8037_() {
        // Re-aims on every tick so the look follows a moving player. The decrement below is what
        // ends the goal over time.
        mobs.m_21563_().m_24950_(player.m_20185_(), player.m_20188_(), player.m_20189_(), 10.0F, mobs.m_8132_());
        --lookTime;
    }

    private boolean playerHoldingInteresting(Player pPlayer) {
        // Both hands are checked in InteractionHand order, returning at the first stack that
        // m_6898_ accepts.
        for(var interactionhand : InteractionHand.values()) {
            ItemStack itemstack = pPlayer.m_21120_(interactionhand);
            if (mobs.m_6898_(itemstack)) {
                return true;
            }
        }

        return false;
    }
}
