// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * The key's path is the field name, unlike Minecraft's real tag path.
 */
public final class GameEventTags {
    private static final ResourceKey<Registry<GameEvent>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("game_event"));
    public static final TagKey<GameEvent> f_215853_ = create("f_215853_");

    private static TagKey<GameEvent> create(String name) {
        return TagKey.m_203882_(REGISTRY, new ResourceLocation(name));
    }
}
