// Stand-in for the app's backend and the outside services it calls (WeChat OAuth API, file and
// image hosting, Tencent COS, IM): a small HTTP server on this machine's loopback.
package com.mt.standin;

import com.google.gson.Gson;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves POST {url}Name (form-encoded string params, JSON reply) for the app's endpoints, and the
 * outside services under their paths. Data lives in memory, seeded from seed.json; "{self}" in it
 * stands for this server's url. Each area registers its handlers by name (or "prefix/").
 */
public class StandInServer {
    public interface Handler {
        /** Returns the reply: a byte[] as is, a String as text, anything else as JSON; null is 404. */
        Object answer(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<>();
        public byte[] body;

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final HttpServer http;
    private final String url;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The in-memory data, open to tests. */
    public final JsonObject data;
    /** Stored files by path (files/name, cos/bucket/key). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The params of the last request to each endpoint (uploads under "PUT path"). */
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        data = new JsonObject();
        seed("seed.json");
        AccountArea.register(this);
        WeChatArea.register(this);
        StorageArea.register(this);
        ImArea.register(this);
        GoodsArea.register(this);
        AccountScreensArea.register(this);
        TemplateArea.register(this);
        GoodsListArea.register(this);
        MaterialArea.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Adds the top-level entries of a JSON file beside this class to the data; areas seed their own. */
    public void seed(String resource) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            String seed = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JsonObject more = JsonParser.parseString(seed.replace("{self}", url)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().substring(1);
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, "UTF-8"), request.params);
        }
        received.put("PUT".equals(request.method) ? "PUT " + request.path : request.path, request.params);
        Handler handler = handlers.get(request.path);
        int slash = request.path.indexOf('/');
        if (handler == null && slash > 0) {
            handler = handlers.get(request.path.substring(0, slash + 1));
        }
        Object reply;
        try {
            reply = handler == null ? null : handler.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply
                : reply instanceof String ? ((String) reply).getBytes("UTF-8")
                : reply instanceof JsonElement ? reply.toString().getBytes("UTF-8")
                : new Gson().toJson(reply).getBytes("UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(bytes);
            }
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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

    /** A list reply: resultCode 1 with data {list: rows}. */
    public static JsonObject list(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return result(1, "", data);
    }

    /** Page index (from 1) of the rows, size rows a page. */
    public static JsonArray page(JsonArray rows, String index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (Integer.parseInt(index) - 1) * size; i >= 0 && i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** {resultCode, resultDesc, data}, the envelope the app parses. */
    public static JsonObject result(int code, String desc, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultDesc", desc);
        reply.add("data", data);
        return reply;
    }
}
