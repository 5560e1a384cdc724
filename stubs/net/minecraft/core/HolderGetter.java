// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
    Holder.Reference<T> m_255043_(ResourceKey<T> key);

    HolderSet<T> m_254956_(TagKey<T> tag);
}
