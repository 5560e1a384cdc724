/*
 * Base for animated monsters that fixes the order of goal setup and adds a per-tick hook: the
 * superclass goals come first, then three goal hooks that are empty here, and each tick runs the
 * superclass tick before the abstract onTick. Trail data is kept as a public list of position and
 * model snapshot pairs.
 */
package com.Lanlemex.ashes.server.commons.entity.types.animatableEntity;

import com.Lanlemex.ashes.server.commons.entity.types.AshesAggressiveMob;
import com.Lanlemex.ashes.server.commons.entity.types.AshesMonster;
import com.Lanlemex.ashes.server.util.ModelSnapshot;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractAnimatableAshesMonster extends AshesMonster {
    protected AbstractAnimatableAshesMonster(EntityType<? extends AshesAggressiveMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected final void m_8099_() {
        super.m_8099_();
        this.entityMainGoals();
        this.animAttackGoals();
        this.extraGoals();
    }

    @Override
    protected void entityMainGoals() {
    }

    @Override
    protected void animAttackGoals() {
    }

    @Override
    protected void extraGoals() {
    }

    /**
     * Pre-sized for 50 entries; shouldAddTrailSnapshot returns false here, so nothing in this
     * class adds to it.
     */
    public final List<Pair<Vec3, ModelSnapshot>> trailSnapshots = new ArrayList<>(50);
    public float lastTrailTick = 0;
    public boolean shouldAddTrailSnapshot(){
        return false;
    }
    protected abstract void onTick();
    private @Nullable String currentAnimName;
    @Override
    public void m_8119_() {
        super.m_8119_();
        onTick();
    }
    public List<Pair<Vec3, ModelSnapshot>> getTrailSnapshots() {
        return trailSnapshots;
    }
    private int currentAnimLength = -1;
}
