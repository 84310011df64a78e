// Part of the stand-in shop server (see Main): the HTTP side. Every path of the app's REST
// interface is a POST answered with HTTP 200 and the {error, data} envelope; images uploaded through
// the API are served back by GET under /images/. A session cookie is set on first contact.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final SocketEvents socket;
    private final Shop shop;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private ShopServer(HttpServer http, SocketEvents socket) {
        this.http = http;
        this.socket = socket;
        this.shop = new Shop("http://127.0.0.1:" + http.getAddress().getPort() + "/images/", socket);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts the REST server on 127.0.0.1:port and the socket.io server on socketPort (0: free ports). */
    public static ShopServer start(int port, int socketPort) throws IOException {
        SocketEvents socket = SocketEvents.start(socketPort);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ShopServer server = new ShopServer(http, socket);
            http.start();
            return server;
        } catch (IOException e) {
            socket.stop();
            throw e;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.port();
    }

    public void stop() {
        http.stop(0);
        socket.stop();
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/rest/")) {
                path = path.substring(5);
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/images/")) {
                byte[] image = shop.image(path.substring(8));
                send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            Session session = session(exchange);
            byte[] body = readAll(exchange.getRequestBody());
            JsonObject reply = new JsonObject();
            try {
                Request request = new Request(session, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Object data = shop.call(path, request);
                reply.addProperty("error", "");
                reply.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                reply.addProperty("error", e.getMessage());
                reply.add("data", null);
            }
            send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The session named by the first name=value of the Cookie header; a new one is set on the reply. */
    private Session session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            String first = cookie.split(";")[0].trim();
            if (first.startsWith("sid=") && sessions.containsKey(first.substring(4))) {
                return sessions.get(first.substring(4));
            }
        }
        Session session = new Session(UUID.randomUUID().toString());
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + session.id);
        return session;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
