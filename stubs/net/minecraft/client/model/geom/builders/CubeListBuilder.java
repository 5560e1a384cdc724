// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = Lists.newArrayList();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public CubeListBuilder m_171514_(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return this.m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        // Texture offsets and mirror flag are not passed on; Minecraft gives each added cube the
        // current ones.
        this.cubes.add(new CubeDefinition(x, y, z, width, height, depth, grow));
        return this;
    }

    public List<CubeDefinition> m_171557_() {
        return ImmutableList.copyOf(this.cubes);
    }

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }
}
