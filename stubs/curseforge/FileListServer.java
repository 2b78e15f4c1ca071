// Stand-in for CurseForge's file list (api.cfwidget.com): a loopback HTTP server answering GET.
package curseforge;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

public final class FileListServer {
    private final JsonArray files = new JsonArray();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public synchronized FileListServer addFile(int id, String display) {
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("display", display);
        files.add(file);
        return this;
    }

    public synchronized FileListServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                requests.incrementAndGet();
                byte[] body = json().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
        });
        server.start();
        return this;
    }

    private synchronized String json() {
        return "{\"files\":" + files + "}";
    }

    /** For the system property welsatia.updateUrl. */
    public synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/minecraft/mc-mods/welsatia";
    }

    public int requestCount() {
        return requests.get();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
