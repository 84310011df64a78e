package mn.slide.ubshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import mn.slide.ubshop.model.UserData;

/**
 * Test support, shared by every test class (each calls start() in its @BeforeClass, before the app
 * first uses ServiceClient). Starts the stand-in shop server (stubs/shopserver) once per test JVM on free ports of 127.0.0.1
 * and points the app at it through the ubshop.api.url and ubshop.socket.url settings. The server runs
 * in its own class loader, outside Robolectric's sandbox, as it would in its own process.
 */
public final class TestServer {
    /** The running server, kept JVM-wide beside the settings, whichever sandbox started it. */
    private static final String RUNNING = "ubshop.test.server";

    private TestServer() {
    }

    public static synchronized String start() {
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
    public static synchronized void stop() throws ReflectiveOperationException {
        Object running = System.getProperties().get(RUNNING);
        running.getClass().getMethod("stop").invoke(running);
    }

    /** Starts the server again on the same ports, with fresh state. */
    public static synchronized void restart() throws ReflectiveOperationException {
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
    public static void waitFor(BooleanSupplier condition) {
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

    /** A new server session: its cookie. */
    public static String session() {
        return post("/user/logged", null, "");
    }

    /**
     * POSTs to the server as the app would: a form body (a=1&b=2) or, when it starts with "{", JSON.
     * Without a cookie it answers the new session's cookie, else the reply's body.
     */
    public static String post(String path, String cookie, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{")
                    ? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded");
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return cookie != null ? reply : c.getHeaderField("Set-Cookie");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data member of a reply, failing on an error. */
    public static JsonElement data(String reply) {
        JsonObject envelope = JsonParser.parseString(reply).getAsJsonObject();
        if (!envelope.get("error").getAsString().isEmpty()) {
            throw new AssertionError("server error: " + envelope.get("error").getAsString());
        }
        return envelope.get("data");
    }

    /** Registers a new user on a new session: the session's cookie. */
    public static String register(String email, String password) {
        String cookie = session();
        data(post("/user/register", cookie, "email=" + email + "&password=" + password));
        return cookie;
    }

    /**
     * Registers a new user and signs the app in as that user, as a login does: the session cookie
     * and the user stored where BaseActivity.saveUser stores it. Answers the cookie.
     */
    public static String signIn(String email) {
        String cookie = register(email, "secret");
        UbShopApplication.getInstance().setCookie(cookie);
        UserData user = new Gson().fromJson(data(post("/user/logged", cookie, "")), UserData.class);
        ApiHolder store = ApiHolder.create(UbShopApplication.getInstance(), "UBSHOP");
        store.put("user", user);
        store.commit();
        return cookie;
    }

    /** Creates a product through the API as the session's user: its id. */
    public static int product(String cookie, String title, int categoryId, long price) {
        return data(post("/product/create", cookie, "{\"title\":\"" + title + "\",\"description\":\"" + title
                + "\",\"price\":\"" + price + "\",\"person_tel\":\"99112233\",\"relation_id\":" + categoryId
                + ",\"city_id\":1,\"condition\":\"new\",\"sale_type\":\"sell\",\"provider\":\"user\"}"))
                .getAsJsonObject().get("id").getAsInt();
    }
}
