// Part of the stand-in shop server (see Main): the socket.io side, over netty-socketio. When a
// product is created, every connected client receives `event` with {product: ...}.
package shopserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

final class SocketEvents {
    private final SocketIOServer server;
    private final int port;

    private SocketEvents(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    static SocketEvents start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // Long-polling only: netty-socketio releases a client's poll once when a websocket probe
        // comes, and a client whose next poll is already out then waits in "pausing" until its
        // ping times out, missing every event meanwhile (the app's client starts with polling).
        config.setTransports(com.corundumstudio.socketio.Transport.POLLING);
        SocketIOServer server = new SocketIOServer(config);
        try {
            server.start();
        } catch (RuntimeException e) {
            server.stop();
            throw e;
        }
        return new SocketEvents(server, port);
    }

    int port() {
        return port;
    }

    void productCreated(JsonObject product) {
        // netty-socketio encodes with Jackson, so the Gson tree goes over as plain maps and lists.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("product", ShopServer.GSON.fromJson(product, Map.class));
        server.getBroadcastOperations().sendEvent("event", payload);
    }

    void stop() {
        server.stop();
    }
}
