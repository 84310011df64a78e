package mn.slide.ubshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in shop server (stubs/shopserver) once per test JVM on free ports of 127.0.0.1
 * and points the app at it through the ubshop.api.url and ubshop.socket.url settings. The server runs
 * in its own class loader, outside Robolectric's sandbox, as it would in its own process.
 */
final class TestServer {
    /** The running server, kept JVM-wide beside the settings, whichever sandbox started it. */
    private static final String RUNNING = "ubshop.test.server";

    private TestServer() {
    }

    static synchronized String start() {
        if (System.getProperty("ubshop.api.url") == null) {
            try {
                List<URL> urls = new ArrayList<>();
                String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
                for (String entry : path.split(File.pathSeparator)) {
                    urls.add(new File(entry).toURI().toURL());
                }
                ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
                Class<?> server = Class.forName("shopserver.ShopServer", true, loader);
                Object running = server.getMethod("start", int.class, int.class).invoke(null, 0, 0);
                System.getProperties().put(RUNNING, running);
                int port = (Integer) server.getMethod("port").invoke(running);
                int socketPort = (Integer) server.getMethod("socketPort").invoke(running);
                System.setProperty("ubshop.api.url", "http://127.0.0.1:" + port);
                System.setProperty("ubshop.socket.url", "http://127.0.0.1:" + socketPort);
            } catch (ReflectiveOperationException | java.io.IOException e) {
                throw new IllegalStateException("cannot start the stand-in shop server", e);
            }
        }
        return System.getProperty("ubshop.api.url");
    }

    /** Stops the server, as a server that is down. */
    static synchronized void stop() throws ReflectiveOperationException {
        Object running = System.getProperties().get(RUNNING);
        running.getClass().getMethod("stop").invoke(running);
    }

    /** Starts the server again on the same ports, with fresh state. */
    static synchronized void restart() throws ReflectiveOperationException {
        int port = Integer.parseInt(System.getProperty("ubshop.api.url").replaceAll(".*:", ""));
        int socketPort = Integer.parseInt(System.getProperty("ubshop.socket.url").replaceAll(".*:", ""));
        Object running = System.getProperties().get(RUNNING);
        // The stopped server's ports are let go asynchronously: try again for a few seconds.
        for (int attempt = 0; ; attempt++) {
            try {
                System.getProperties().put(RUNNING, running.getClass().getMethod("start", int.class, int.class).invoke(null, port, socketPort));
                return;
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (attempt == 50) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds (the app's HTTP
     * replies arrive on it), at most 15 s.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not reached in 15 s");
    }
}
