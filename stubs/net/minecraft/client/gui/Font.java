// Stand-in for Minecraft 1.20.1's Font: a 9-pixel-high font whose characters are 6 pixels wide
// (plain stand-in of the host).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    /**
     * Each character counts as 6 pixels in this stub, unlike the game's font, where each glyph has
     * its own width.
     */
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public String m_92834_(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH)));
    }

    /** Wraps at spaces; a word longer than the width is cut. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            while (word.length() > perLine) {
                if (line.length() > 0) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                lines.add(new FormattedCharSequence(word.substring(0, perLine)));
                word = word.substring(perLine);
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                lines.add(new FormattedCharSequence(line.toString()));
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        if (line.length() > 0) {
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }
}
