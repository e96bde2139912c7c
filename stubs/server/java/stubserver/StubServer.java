// A stand-in for the product's backend, which cannot be had: a small working replacement on the JDK's
// HTTP server, with its state in memory, loaded from stubs/server/data.json (files in stubs/server/files).
// POST index.php/<path> answers the app's calls (Api); GET serves files, uploads, QR codes and the
// few web pages the app opens. Verification codes are printed to the log (the SMS gateway's stand-in).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String host;
    final State state;
    private final Api api;

    private StubServer() throws IOException {
        state = new State(Paths.get(System.getProperty("stubserver.dir", "stubs/server")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(state, host);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** http://127.0.0.1:<port>/index.php/ */
    public String baseUrl() {
        return host + "index.php/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to the mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (state) {
            return state.sent.get(mobile);
        }
    }

    /** The uid of a registered mobile, or null. */
    public String uidOf(String mobile) {
        synchronized (state) {
            State.User u = state.byMobile(mobile);
            return u == null ? null : u.uid;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("stubserver: " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] reply;
            int code = 200;
            String type = "application/json;charset=utf-8";
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("index.php/")) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                List<Api.Part> files = new ArrayList<>();
                Map<String, String> params = params(ct == null ? "" : ct, read(ex.getRequestBody()), files);
                Map<String, Object> r;
                synchronized (state) {
                    r = api.handle(path.substring("index.php/".length()), params, files);
                    if (r == null) {
                        code = 404;
                        r = Api.fail(404, "no such call: " + path);
                    }
                    reply = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
                }
            } else if ("GET".equals(ex.getRequestMethod())) {
                synchronized (state) {
                    reply = get(path, form(ex.getRequestURI().getRawQuery()));
                }
                if (reply == null) {
                    code = 404;
                    reply = "not found".getBytes(StandardCharsets.UTF_8);
                }
                type = path.endsWith(".html") ? "text/html;charset=utf-8" : contentType(path);
            } else {
                code = 405;
                reply = "method not allowed".getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, reply.length);
            ex.getResponseBody().write(reply);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] reply = GSON.toJson(Api.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, reply.length);
            ex.getResponseBody().write(reply);
        } finally {
            ex.close();
        }
    }

    private byte[] get(String path, Map<String, String> q) throws IOException {
        if (path.matches("files/[\\w.-]+")) {
            Path f = state.dir.resolve(path);
            return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        }
        if (state.blobs.containsKey(path)) return state.blobs.get(path);
        String page = Pages.render(state, baseUrl(), path.replaceFirst("^index\\.php/", ""), q);
        return page == null ? null : page.getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    // ---- request bodies: JSON with string values (built by concatenation), forms, multipart ----

    static Map<String, String> params(String contentType, byte[] body, List<Api.Part> files) {
        if (contentType.toLowerCase().startsWith("multipart/")) return multipart(contentType, body, files);
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.startsWith("{") ? json(s) : form(s);
    }

    static Map<String, String> json(String s) {
        Map<String, String> m = new HashMap<>();
        try {
            JsonReader reader = new JsonReader(new StringReader(s));
            reader.setLenient(true);
            JsonObject o = GSON.fromJson(reader, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                m.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException e) {
            // unescaped quotes in a value: take "key":"value" pairs as they stand
            Matcher p = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"(.*?)\"\\s*(?=,\\s*\"\\w+\"\\s*:|}\\s*$)", Pattern.DOTALL).matcher(s);
            while (p.find()) {
                m.put(p.group(1), p.group(2));
            }
        }
        return m;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
        return m;
    }

    private static Map<String, String> multipart(String contentType, byte[] body, List<Api.Part> files) {
        Map<String, String> m = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return m;
        // ISO-8859-1 keeps every byte as one char
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (chunk.startsWith("--") || end < 0) {
                continue;
            }
            String head = new String(chunk.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("(?<!\\w)name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String n = name.find() ? name.group(1) : "";
            if (filename.find()) {
                files.add(new Api.Part(n, filename.group(1), bytes));
            } else {
                String v = new String(bytes, StandardCharsets.UTF_8).trim();
                m.put(n, v);
                if (v.startsWith("{")) {
                    m.putAll(json(v));
                }
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
