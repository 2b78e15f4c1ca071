// Stand-in for the CurseForge file list at https://api.cfwidget.com/minecraft/mc-mods/welsatia
// (small working replacement): a loopback HTTP server answering GET with the files added so far.
package curseforge;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class FileListServer {
    private final List<JsonObject> files = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** Adds a file; the list answers files in the order they were added. */
    public synchronized FileListServer addFile(int id, String display) {
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("display", display);
        files.add(file);
        return this;
    }

    public synchronized FileListServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The full URL to put into the system property welsatia.updateUrl. */
    public synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/minecraft/mc-mods/welsatia";
    }

    /** How many GET requests were answered. */
    public int requestCount() {
        return requests.get();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            requests.incrementAndGet();
            byte[] body = json().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private synchronized String json() {
        JsonArray array = new JsonArray();
        files.forEach(file -> array.add(file.deepCopy()));
        JsonObject root = new JsonObject();
        root.add("files", array);
        return root.toString();
    }
}
