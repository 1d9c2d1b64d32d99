// Stand-in for the photo-search service (the Unsplash API, which can't be reached from here): a small
// HTTP server on this machine that the app's own Retrofit client talks to. It serves the local set
// <store>/unsplash/photos.json (made by make_photos.py; <store> as for the other stand-ins: the system
// property "store.dir", else <user.dir>/stubs/store or <user.dir>/../stubs/store) with the two calls the
// app makes: GET /photos?page&per_page (newest first) and GET /search/photos?query&page&per_page (every
// word of the query must appear in the description or the tags), plus the pictures under /images/.
// Requests without an "Authorization: Client-ID ..." header get 401, as the service answers.
// Start: PhotoSearchServer.start(port) (0 picks a free port; url() gives the base URL to set as the
// system property "unsplash.url"), or `java photosearch.PhotoSearchServer [port]` (default 8089, the
// app's default setting R.string.unsplash_api_url).
package photosearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PhotoSearchServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final File dir;
    private final List<JsonObject> photos = new ArrayList<>();

    private PhotoSearchServer(int port) throws IOException {
        dir = new File(storeRoot(), "unsplash");
        String text = new String(Files.readAllBytes(new File(dir, "photos.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) photos.add(e.getAsJsonObject());
        // newest first, as the service lists by default
        photos.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PhotoSearchServer start(int port) throws IOException {
        return new PhotoSearchServer(port);
    }

    /** Base URL of this server, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PhotoSearchServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("photo-search stand-in at " + s.url());
    }

    private static File storeRoot() {
        String d = System.getProperty("store.dir");
        if (d != null && !d.isEmpty()) return new File(d);
        File here = new File(System.getProperty("user.dir"));
        File store = new File(here, "stubs/store");
        if (!store.isDirectory() && new File(here.getParentFile(), "stubs/store").isDirectory()) {
            store = new File(here.getParentFile(), "stubs/store");
        }
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                File f = new File(new File(dir, "images"), new File(path.substring(8)).getName());
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Client-ID ") || auth.length() <= 10) {
                json(ex, 401, "{\"errors\":[\"OAuth error: The access token is invalid\"]}");
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            int page = Math.max(1, parseInt(q.get("page"), 1));
            int perPage = Math.min(30, Math.max(1, parseInt(q.get("per_page"), 10)));
            if (path.equals("/photos")) {
                json(ex, 200, page(photos, page, perPage).toString());
            } else if (path.equals("/search/photos")) {
                List<JsonObject> found = search(q.getOrDefault("query", ""));
                JsonObject body = new JsonObject();
                body.addProperty("total", found.size());
                body.addProperty("total_pages", (found.size() + perPage - 1) / perPage);
                body.add("results", page(found, page, perPage));
                json(ex, 200, body.toString());
            } else {
                json(ex, 404, "{\"errors\":[\"Couldn't find Endpoint\"]}");
            }
        } finally {
            ex.close();
        }
    }

    private List<JsonObject> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : photos) {
            StringBuilder text = new StringBuilder(p.get("description").getAsString().toLowerCase(Locale.ROOT));
            for (JsonElement t : p.getAsJsonArray("tags")) text.append(' ').append(t.getAsString().toLowerCase(Locale.ROOT));
            boolean all = !query.trim().isEmpty();
            for (String w : words) all &= text.indexOf(w) >= 0;
            if (all) found.add(p);
        }
        return found;
    }

    private JsonArray page(List<JsonObject> list, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) out.add(toApi(list.get(i)));
        return out;
    }

    /** The service's photo shape: urls and links point back at this server. */
    private JsonObject toApi(JsonObject p) {
        String id = p.get("id").getAsString();
        String img = url() + p.get("file").getAsString();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "created_at", "width", "height", "color", "likes", "description"}) o.add(k, p.get(k));
        JsonObject urls = new JsonObject();
        for (String k : new String[]{"raw", "full", "regular", "small", "thumb"}) urls.addProperty(k, img);
        o.add("urls", urls);
        JsonObject links = new JsonObject();
        links.addProperty("self", url() + "photos/" + id);
        links.addProperty("html", url() + "photos/" + id);
        links.addProperty("download", img);
        links.addProperty("download_location", url() + "photos/" + id + "/download");
        o.add("links", links);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
