// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer.blockentity;

import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Builds each registered renderer, as the client does when it (re)loads its resources. */
    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> m_173598_(BlockEntityRendererProvider.Context context) {
        ImmutableMap.Builder<BlockEntityType<?>, BlockEntityRenderer<?>> builder = ImmutableMap.builder();
        PROVIDERS.forEach((type, provider) -> {
            try {
                builder.put(type, provider.m_173570_(context));
            } catch (Exception e) {
                throw new IllegalStateException("Failed to create model for " + type, e);
            }
        });
        return builder.build();
    }
}
