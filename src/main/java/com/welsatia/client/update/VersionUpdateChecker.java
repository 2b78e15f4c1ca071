package com.welsatia.client.update;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatia.ClientConfig;
import com.welsatia.WelsaTia;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Looks for newer WelsaTia files on CurseForge. The first check after the installed version
 * changes only records the newest file; later checks tell the player about files above that one.
 */
public final class VersionUpdateChecker {
    /**
     * The system property welsatia.updateUrl replaces this address; the tests point it at their
     * own file list server.
     */
    private static final String DEFAULT_URL = "https://api.cfwidget.com/minecraft/mc-mods/welsatia";

    private VersionUpdateChecker() {
    }

    /**
     * Runs the check off the game thread; its result reaches the game thread through Minecraft's
     * executor.
     */
    public static void checkAsync(String installedVersion) {
        // With checks disabled no request is sent at all; the test asserts this by the request
        // count.
        if (ClientConfig.UPDATE_CHECKS_ENABLED.get()) {
            CompletableFuture.runAsync(() -> check(installedVersion));
        }
    }

    /**
     * Any failure while fetching or parsing the list only logs a warning; the stored version and
     * id stay as they were.
     */
    private static void check(String installedVersion) {
        JsonObject newest;
        try {
            newest = fetchNewestFile();
        } catch (Exception exception) {
            WelsaTia.LOGGER.warn("[WelsaTia] Update check failed", exception);
            return;
        }
        if (newest == null) {
            return;
        }
        int fileId = newest.get("id").getAsInt();
        String display = newest.get("display").getAsString();
        // Config reads and writes and the chat message run on the game thread.
        Minecraft.m_91087_().execute(() -> {
            if (!installedVersion.equals(ClientConfig.INSTALLED_MOD_VERSION.get())) {
                // A newly installed version knows every file up to now, so nothing is announced.
                ClientConfig.KNOWN_RELEASE_FILE_ID.set(fileId);
                ClientConfig.INSTALLED_MOD_VERSION.set(installedVersion);
            } else if (fileId > ClientConfig.KNOWN_RELEASE_FILE_ID.get()) {
                ClientConfig.KNOWN_RELEASE_FILE_ID.set(fileId);
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Minecraft.m_91087_().f_91074_.m_5661_(
                            Component.m_237110_("chat.welsatia.update_available", display), false);
                }
            }
            // Saved on every path, also when nothing changed.
            ClientConfig.SPEC.save();
        });
    }

    /**
     * The file with the highest id in the list, or null for an empty list.
     */
    private static JsonObject fetchNewestFile() throws Exception {
        String url = System.getProperty("welsatia.updateUrl", DEFAULT_URL);
        // Connecting and the whole request are each limited to 10 seconds; a stalled host ends the
        // check with an exception.
        HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).GET().build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IllegalStateException("CurseForge file list answered " + response.statusCode());
        }
        JsonObject newest = null;
        // The highest id wins whatever the list order; a missing files array or id throws, and
        // check logs it.
        for (JsonElement element : JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            if (newest == null || file.get("id").getAsInt() > newest.get("id").getAsInt()) {
                newest = file;
            }
        }
        return newest;
    }
}
