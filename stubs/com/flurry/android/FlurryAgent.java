// Stand-in for the Flurry analytics SDK (the 6.x API used here is not served). An analytics service is
// not rebuilt: the agent keeps its key and open sessions and logs them when logging is enabled.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static boolean logEnabled = true;
    private static String apiKey;
    private static int sessions;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key) {
        apiKey = key;
        log("init " + key);
    }

    public static void onStartSession(Context context) {
        sessions++;
        log("session start " + context.getClass().getSimpleName() + " (" + sessions + " open, key " + apiKey + ")");
    }

    public static void onEndSession(Context context) {
        sessions = Math.max(0, sessions - 1);
        log("session end " + context.getClass().getSimpleName() + " (" + sessions + " open)");
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d("FlurryAgent", message);
        }
    }
}
