/*
 * Stand-in for the SDK's backend server, which is not rebuilt: a plain HTTP server on 127.0.0.1 (port from the
 * system property "backend.port", default 18080, the host that the asset zeus_base_default_params names) that answers
 * each endpoint the code calls, in the shape its callers parse. Each area registers its endpoints in a class of its own
 * listed in ENDPOINTS. Start it with BackendServer.start() (the start command and the tests do), or run main().
 */
package com.zeus.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class BackendServer {

    /** One class per area, each with a static register(BackendServer). */
    private static final String[] ENDPOINTS = {
            "com.zeus.backend.CashEndpoints",
            "com.zeus.backend.UserEndpoints",
            "com.zeus.backend.DataEndpoints",
            "com.zeus.backend.PayEndpoints",
            "com.zeus.backend.DownloadEndpoints",
            "com.zeus.backend.AdEndpoints",
    };

    /** A request as the handlers see it: path, query parameters, headers and body (gunzipped when gzipped). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    /** Answers a request with a body string (HTTP 200), or throws to answer 500. */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    private static BackendServer sInstance;

    private final HttpServer mServer;

    private BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    /**
     * Starts the server once per class loader. When the port is already taken (the server of another Robolectric
     * sandbox in this JVM, or a server started by hand), that server answers and this returns null.
     */
    public static synchronized BackendServer start() throws Exception {
        if (sInstance == null) {
            BackendServer server;
            try {
                server = new BackendServer(Integer.getInteger("backend.port", 18080));
            } catch (java.net.BindException e) {
                log("port " + Integer.getInteger("backend.port", 18080) + " is in use: the server listening there answers");
                return null;
            }
            for (String name : ENDPOINTS) {
                Class.forName(name).getMethod("register", BackendServer.class).invoke(null, server);
            }
            server.mServer.start();
            sInstance = server;
            log("listening on 127.0.0.1:" + server.mServer.getAddress().getPort());
        }
        return sInstance;
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    public static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** Serves {@code path} (and any path below it) with the endpoint. */
    public void register(String path, Endpoint endpoint) {
        mServer.createContext(path, new Adapter(endpoint));
    }

    private static final class Adapter implements HttpHandler {
        private final Endpoint mEndpoint;

        Adapter(Endpoint endpoint) {
            mEndpoint = endpoint;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            String answer;
            try {
                Request request = read(exchange);
                log(request.method + " " + request.path + " " + request.query + (request.body.isEmpty() ? "" : " " + request.body));
                answer = mEndpoint.answer(request);
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            log("-> " + status + " " + answer);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(body))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, headers,
                new String(body, StandardCharsets.UTF_8));
    }
}
