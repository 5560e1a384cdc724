// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92852_(FormattedText text) {
        return 0;
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        return List.of();
    }
}
