// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = Maps.newHashMap();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_(), pose);
        // A name already in use replaces that child here and the old child's own children are
        // lost, unlike Minecraft, where the new child takes over the old one's children.
        this.children.put(name, child);
        return child;
    }

    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = this.children.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().m_171583_(texWidth, texHeight)));
        List<ModelPart.Cube> bakedCubes = this.cubes.stream().map(c -> c.m_171455_(texWidth, texHeight)).collect(ImmutableList.toImmutableList());
        ModelPart part = new ModelPart(bakedCubes, baked);
        part.m_233560_(this.partPose);
        part.m_171322_(this.partPose);
        return part;
    }

    public PartDefinition m_171597_(String name) {
        return this.children.get(name);
    }
}
