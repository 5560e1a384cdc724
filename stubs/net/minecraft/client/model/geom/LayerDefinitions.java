// Stand-in for Minecraft: the vanilla layers the mod's renderers bake, as their named parts with one plain cube each, then the mods' layers.
package net.minecraft.client.model.geom;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraftforge.client.ForgeHooksClient;

public class LayerDefinitions {
    public static Map<ModelLayerLocation, LayerDefinition> m_171110_() {
        ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder = ImmutableMap.builder();
        MeshDefinition allay = new MeshDefinition();
        PartDefinition allayRoot = allay.m_171576_().m_171599_("root", cube(), PartPose.f_171404_);
        allayRoot.m_171599_("head", cube(), PartPose.f_171404_);
        parts(allayRoot.m_171599_("body", cube(), PartPose.f_171404_), "right_arm", "left_arm", "right_wing", "left_wing");
        builder.put(ModelLayers.f_171209_, LayerDefinition.m_171565_(allay, 32, 32));
        LayerDefinition creeper = layer(64, 32, "head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg");
        builder.put(ModelLayers.f_171285_, creeper);
        // The creeper and skeleton armour layers reuse the main definitions with no cube grown;
        // Minecraft builds them with a CubeDeformation so the armour sits outside the body.
        builder.put(ModelLayers.f_171129_, creeper);
        builder.put(ModelLayers.f_171197_, layer(64, 32, "cube0", "cube1", "cube2", "cube3", "cube4", "cube5", "cube6", "cube7", "inside_cube"));
        LayerDefinition humanoid = layer(64, 32, "head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
        builder.put(ModelLayers.f_171236_, humanoid);
        builder.put(ModelLayers.f_171238_, humanoid);
        builder.put(ModelLayers.f_171239_, humanoid);
        MeshDefinition warden = new MeshDefinition();
        PartDefinition bone = warden.m_171576_().m_171599_("bone", cube(), PartPose.f_171404_);
        PartDefinition wardenBody = bone.m_171599_("body", cube(), PartPose.f_171404_);
        parts(wardenBody.m_171599_("head", cube(), PartPose.f_171404_), "right_tendril", "left_tendril");
        parts(wardenBody, "right_ribcage", "left_ribcage", "right_arm", "left_arm");
        parts(bone, "right_leg", "left_leg");
        builder.put(ModelLayers.f_233548_, LayerDefinition.m_171565_(warden, 128, 128));
        ForgeHooksClient.loadLayerDefinitions(builder);
        // Minecraft throws IllegalStateException here when a known layer lacks a definition; this
        // stub builds the map without that check.
        return builder.build();
    }

    private static LayerDefinition layer(int texWidth, int texHeight, String... names) {
        MeshDefinition mesh = new MeshDefinition();
        parts(mesh.m_171576_(), names);
        return LayerDefinition.m_171565_(mesh, texWidth, texHeight);
    }

    private static CubeListBuilder cube() {
        return CubeListBuilder.m_171558_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F));
    }

    private static void parts(PartDefinition parent, String... names) {
        for (String name : names) parent.m_171599_(name, cube(), PartPose.f_171404_);
    }
}
