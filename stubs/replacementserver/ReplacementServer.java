/*
 * Replacement server: stands in for the app's own servers (ad config, news, stores, games, feed and posts,
 * comments, reactions, reports, follows, impressions, cricket, crypto, podcasts, remote config), which can't
 * be had. It is not the real service: a small HTTP server (the JDK's com.sun.net.httpserver) that answers
 * from JSON files in a data folder and keeps what is posted, so that later reads show it.
 *
 * Routes say which file answers which request: every *.json file in stubs/replacementserver/routes (one per
 * part of the app; the system property replacementserver.routes names another folder), and routes.json in the
 * data folder if it has one. Each is an array of routes:
 *   {"method": "GET",  "path": "/feed/cards", "file": "feed/page-{page}.json"}
 *   {"method": "POST", "path": "/posts/{postId}/comments", "store": "comments/{postId}.json#comments",
 *    "reply": "ok.json"}
 * "path" segments in braces match any one segment. "{name}" in "file", "store" and "reply" takes the value
 * of a path segment, a query parameter, a form field or a top-level field of a JSON body, in that order.
 * A GET answers with "file" (404 when it is missing). A POST (or PUT) appends its body, a JSON value or form
 * fields as an object, to the array in "store" (after '#': to that array field of the object in the file),
 * then answers with "reply", or with the stored body. A GET with "search" computes its answer:
 *   {"method": "GET", "path": "/crypto/search", "search": "crypto/coins-*.json#cards.items",
 *    "fields": ["coinName", "coinSymbol"], "query": "{query}"}
 * the items (at the dotted path after '#') of every data file that the pattern names, in file-name order, whose
 * named fields hold the query, in any case.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ReplacementServer {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)}");
    private final HttpServer server;
    private final File dataDir;

    private ReplacementServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and answers from dataDir. */
    public static ReplacementServer start(File dataDir, int port) throws IOException {
        return new ReplacementServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> values = new LinkedHashMap<>();
            JsonObject route = findRoute(method, uri.getPath(), values);
            if (route == null) {
                send(exchange, 404, "{\"error\":\"no route for " + method + " " + uri.getPath() + "\"}");
                return;
            }
            putAll(values, formFields(uri.getRawQuery()));
            JsonElement posted = null;
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    JsonObject form = new JsonObject();
                    formFields(text).forEach(form::addProperty);
                    posted = form;
                } else {
                    posted = JsonParser.parseString(text);
                }
                if (posted.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : posted.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) values.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            if (route.has("search")) {
                send(exchange, 200, search(route, fill(route.get("query").getAsString(), values)).toString());
                return;
            }
            if (route.has("store")) {
                store(fill(route.get("store").getAsString(), values), posted == null ? new JsonObject() : posted);
            }
            String answer = route.has("reply") ? "reply" : route.has("file") ? "file" : null;
            if (answer == null) {
                send(exchange, 200, posted == null ? "{}" : posted.toString());
                return;
            }
            File file = new File(dataDir, fill(route.get(answer).getAsString(), values));
            if (!file.isFile()) {
                send(exchange, 404, "{\"error\":\"no data\"}");
                return;
            }
            send(exchange, 200, read(file));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":" + new Gson().toJson(String.valueOf(e)) + "}");
        }
    }

    private JsonArray routes() throws IOException {
        JsonArray all = new JsonArray();
        File[] shared = new File(System.getProperty("replacementserver.routes", "stubs/replacementserver/routes"))
                .listFiles((dir, name) -> name.endsWith(".json"));
        List<File> files = new ArrayList<>();
        files.add(new File(dataDir, "routes.json"));
        if (shared != null) {
            Arrays.sort(shared);
            files.addAll(Arrays.asList(shared));
        }
        for (File file : files) {
            if (file.isFile()) all.addAll(JsonParser.parseString(read(file)).getAsJsonArray());
        }
        return all;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private JsonObject findRoute(String method, String path, Map<String, String> values) throws IOException {
        JsonArray all = routes();
        String[] parts = path.split("/");
        for (JsonElement element : all) {
            JsonObject route = element.getAsJsonObject();
            String routeMethod = route.get("method").getAsString();
            boolean post = method.equals("POST") || method.equals("PUT");
            if (!routeMethod.equals(method) && !(post && routeMethod.equals("POST"))) continue;
            String[] pattern = route.get("path").getAsString().split("/");
            if (pattern.length != parts.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                Matcher m = PLACEHOLDER.matcher(pattern[i]);
                if (m.matches()) found.put(m.group(1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else match = pattern[i].equals(parts[i]);
            }
            if (match) {
                values.putAll(found);
                return route;
            }
        }
        return null;
    }

    private JsonArray search(JsonObject route, String query) throws IOException {
        String[] filesAndItems = route.get("search").getAsString().split("#", 2);
        PathMatcher pattern = FileSystems.getDefault().getPathMatcher("glob:" + filesAndItems[0]);
        String wanted = query.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        List<Path> files;
        try (Stream<Path> all = Files.walk(dataDir.toPath())) {
            files = all.filter(f -> pattern.matches(dataDir.toPath().relativize(f))).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            JsonElement items = JsonParser.parseString(read(file.toFile()));
            for (String key : filesAndItems[1].split("\\.")) items = items.getAsJsonObject().get(key);
            for (JsonElement item : items.getAsJsonArray()) {
                for (JsonElement field : route.getAsJsonArray("fields")) {
                    JsonElement value = item.getAsJsonObject().get(field.getAsString());
                    if (value != null && value.getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                        found.add(item);
                        break;
                    }
                }
            }
        }
        return found;
    }

    private void store(String target, JsonElement posted) throws IOException {
        String[] fileAndField = target.split("#", 2);
        File file = new File(dataDir, fileAndField[0]);
        JsonElement root = file.isFile()
                ? JsonParser.parseString(read(file))
                : fileAndField.length == 2 ? new JsonObject() : new JsonArray();
        JsonArray list;
        if (fileAndField.length == 2) {
            JsonObject object = root.getAsJsonObject();
            if (!object.has(fileAndField[1])) object.add(fileAndField[1], new JsonArray());
            list = object.getAsJsonArray(fileAndField[1]);
        } else {
            list = root.getAsJsonArray();
        }
        list.add(posted);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String fill(String template, Map<String, String> values) {
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = values.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.replace("/", "_")));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static Map<String, String> formFields(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return fields;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void putAll(Map<String, String> into, Map<String, String> from) {
        from.forEach(into::putIfAbsent);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
