// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final LootContextParamSet f_81415_ = new LootContextParamSet();
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
    private static final Map<LootContextParamSet, ResourceLocation> NAMES = Map.of(
            f_81415_, new ResourceLocation("entity"), f_81421_, new ResourceLocation("block"));

    public static ResourceLocation m_81426_(LootContextParamSet set) {
        return NAMES.get(set);
    }
}
