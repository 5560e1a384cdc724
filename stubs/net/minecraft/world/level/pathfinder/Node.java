// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int x;
    public final int y;
    public final int z;

    public Node(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_230613_(Node other) {
        float dx = (float) (other.x - this.x);
        float dy = (float) (other.y - this.y);
        float dz = (float) (other.z - this.z);
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
