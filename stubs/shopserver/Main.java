// The stand-in shop server. The app's real REST and socket.io server cannot be had, so this small
// program replaces it for runs and tests on this machine: every REST path of the app's
// UbShopConnection over the JDK's HTTP server with Gson, state in memory (seeded with the static lists
// in seed.json beside it), and the socket.io `event` sent when a product is created.
// Start: java -cp <classpath> shopserver.Main [port [socketPort]]   (0 or none: free ports)
// The app is pointed at it with -Dubshop.api.url=http://127.0.0.1:<port> and
// -Dubshop.socket.url=http://127.0.0.1:<socketPort>.
package shopserver;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ShopServer server = ShopServer.start(port, socketPort);
        System.out.println("shopserver listening on http://127.0.0.1:" + server.port()
                + " socket.io on http://127.0.0.1:" + server.socketPort());
    }
}
