/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a loopback port that
 * answers the app's form POSTs under /api/ with the app's envelope {"code":..,"msg":..,"data":..},
 * from an in-memory store loaded from stubs/server/seed.json. Tests start it in-process and point the
 * app at it with the system property medicalman.baseUrl.
 */
package com.mm.medicalman.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendStub {
    public static final String BASE_URL_PROPERTY = "medicalman.baseUrl";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The store: the seed's top-level collections, changed by the requests. */
    public final JsonObject store;
    /** Every request received, in order: path and form fields. */
    public final List<Request> requests = new ArrayList<>();
    private final Map<String, Function<Request, Reply>> handlers = new HashMap<>();
    private final HttpServer server;

    private static BackendStub shared;

    public static BackendStub start() throws IOException {
        return new BackendStub(readSeed());
    }

    /**
     * The server the app talks to, started once (the app keeps its Retrofit, and so its base URL, for the
     * life of the process) and given the seed's store again on every call; points the app at it.
     */
    public static synchronized BackendStub startForApp() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
            System.setProperty("medicalman.baiduTokenUrl", shared.baseUrl() + "baidu/oauth/2.0/token?");
        } else {
            shared.reset(readSeed());
        }
        return shared;
    }

    private static JsonObject readSeed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private synchronized void reset(JsonObject seed) {
        for (String key : new ArrayList<>(store.keySet())) {
            store.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            store.add(e.getKey(), e.getValue());
        }
        requests.clear();
    }

    private BackendStub(JsonObject seed) throws IOException {
        store = seed;
        new AccountHandlers(this).register();
        new LearningHandlers(this).register();
        new CourseHandlers(this).register();
        new ExamHandlers(this).register();
        new OnlineExamHandlers(this).register();
        new ProfileHandlers(this).register();
        new PaymentHandlers(this).register();
        new ShopHandlers(this).register();
        new ShopOrderHandlers(this).register();
        new LiveHandlers(this).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    void on(String path, Function<Request, Reply> handler) {
        handlers.put(path, handler);
    }

    public synchronized JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Request> requestsTo(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.equals("baidu/oauth/2.0/token")) {
            baiduToken(exchange);
            return;
        }
        if (path.startsWith("download/")) {
            download(exchange, path.substring("download/".length()));
            return;
        }
        if (path.startsWith("uploads/")) {
            uploaded(exchange, path.substring("uploads/".length()).split("/"));
            return;
        }
        Request request = new Request(path, readAll(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("Content-Type"));
        Reply reply;
        synchronized (this) {
            requests.add(request);
            Function<Request, Reply> handler = handlers.get(path);
            // as the server does: a request's token is the MD5 of its time, in hex
            String token = request.get("token");
            reply = handler == null ? Reply.fail(404, "no such endpoint: " + path)
                    : !token.isEmpty() && !token.equals(md5(request.get("time"))) ? Reply.fail(403, "token error")
                    : handler.apply(request);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", reply.code);
        body.addProperty("msg", reply.msg);
        body.add("data", reply.data == null ? null : GSON.toJsonTree(reply.data));
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stands in for Baidu's OAuth token service (the face check's access token): a token for a client
     * id and secret, Baidu's error answer without them. The body is "client_id=..&client_secret=..&grant_type=..".
     */
    private void baiduToken(HttpExchange exchange) throws IOException {
        Request request = new Request("baidu/oauth/2.0/token", readAll(exchange.getRequestBody()), null);
        synchronized (this) {
            requests.add(request);
        }
        JsonObject body = new JsonObject();
        // Any non-empty client id and secret get a token here, and grant_type is never read;
        // Baidu's token service checks the id and secret as a pair, rejects a wrong secret, and
        // refuses a grant_type other than client_credentials.
        if (request.get("client_id").isEmpty() || request.get("client_secret").isEmpty()) {
            body.addProperty("error", "invalid_client");
            body.addProperty("error_description", "unknown client id");
        } else {
            body.addProperty("access_token", Long.toHexString(System.nanoTime()) + "." + request.get("client_id"));
            body.addProperty("expires_in", 2592000);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET download/<name>.apk: the package of the store's current version (a stand-in body), else 404. */
    private void download(HttpExchange exchange, String file) throws IOException {
        byte[] bytes;
        synchronized (this) {
            String name = store.getAsJsonObject("version").get("name").getAsString();
            bytes = file.equals(name + ".apk") ? ("stand-in package, version " + name).getBytes(StandardCharsets.UTF_8) : null;
        }
        sendFile(exchange, "application/vnd.android.package-archive", bytes);
    }

    /** GET uploads/<uid>/<eid>/<file>: the bytes of the latest document uploaded under that name (enrolDocuments), else 404. */
    private void uploaded(HttpExchange exchange, String[] path) throws IOException {
        byte[] bytes = null;
        synchronized (this) {
            for (JsonElement e : table("enrolDocuments")) {
                JsonObject doc = e.getAsJsonObject();
                if (path.length == 3 && doc.has("data") && path[0].equals(doc.get("uid").getAsString())
                        && path[1].equals(doc.get("eid").getAsString()) && path[2].equals(doc.get("name").getAsString())) {
                    bytes = Base64.getDecoder().decode(doc.get("data").getAsString());
                }
            }
        }
        sendFile(exchange, "image/jpeg", bytes);
    }

    private static void sendFile(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its path and its form fields (url-encoded or multipart text parts). */
    public static final class Request {
        public final String path;
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path, byte[] body, String contentType) {
            this.path = path;
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                int n = headers.indexOf("name=\"");
                if (n < 0) {
                    continue;
                }
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                if (headers.contains("filename=")) {
                    files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The field's value, or "" when it was not sent. */
        public String get(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
        }

        public List<String> getAll(String name) {
            List<String> values = fields.get(name);
            return values == null ? new ArrayList<>() : values;
        }
    }

    /** What a handler answers: the envelope's code, message and data. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(String msg, Object data) {
            return new Reply(200, msg, data);
        }

        public static Reply of(int code, String msg, Object data) {
            return new Reply(code, msg, data);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }
}
