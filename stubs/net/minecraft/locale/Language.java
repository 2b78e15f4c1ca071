// Stand-in for Minecraft 1.20.1's Language: the en_us.json lang files of every namespace found under
// assets/ on the classpath, read with Gson (plain stand-in of the host).
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    private Language() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Roots inside jars are skipped, so lang files packed in jars are never read here,
                // unlike the game.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path lang = namespace.resolve("lang/en_us.json");
                        if (Files.exists(lang)) {
                            load(lang);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
    }

    private void load(Path lang) {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
            JsonObject json = new Gson().fromJson(reader, JsonObject.class);
            // Values are kept as written; the game rewrites %d and %f style codes to %s.
            json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String m_118919_(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }

}
