// Stand-in for Minecraft 1.20.1's Component: literal and translatable text, resolved through the
// lang files on the classpath when read (plain stand-in of the host).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, null);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, null);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, null, args);
    }

    static MutableComponent m_264568_(String key, String fallback) {
        return new MutableComponent(null, key, fallback);
    }
}
