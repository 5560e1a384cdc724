// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
    protected boolean canPassDoors;
    protected boolean canOpenDoors;
    protected boolean canFloat;

    public void m_77351_(boolean canEnterDoors) {
        this.canPassDoors = canEnterDoors;
    }

    public void m_77355_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void m_77358_(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
