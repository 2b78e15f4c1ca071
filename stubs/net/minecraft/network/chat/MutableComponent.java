// Stand-in for Minecraft 1.20.1's MutableComponent (plain stand-in of the host).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;

    MutableComponent(String literal, String key, String fallback, Object... args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        String pattern = Language.m_128107_().m_118919_(key, fallback != null ? fallback : key);
        Object[] resolved = Arrays.stream(args)
                .map(arg -> arg instanceof FormattedText text ? text.getString() : String.valueOf(arg))
                .toArray();
        try {
            return String.format(pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares resolved text, so a literal and a translation that read the same are equal
        // here; Minecraft compares contents, style and siblings instead.
        return other instanceof MutableComponent component && component.getString().equals(getString());
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
