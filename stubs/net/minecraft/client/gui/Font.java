// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** Plain metrics: every character is 6 pixels wide (5 and a space), as most of the game's glyphs are. */
public class Font {
    public int m_92852_(FormattedText text) {
        return 6 * text.getString().length();
    }

    /** The text broken at spaces into lines no wider than maxWidth (a longer word stays whole on its line). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && 6 * longer.length() > maxWidth) {
                lines.add(new Line(line));
                longer = word;
            }
            line = longer;
        }
        lines.add(new Line(line));
        return lines;
    }

    /** One line of split text. */
    public record Line(String text) implements FormattedCharSequence {
    }
}
