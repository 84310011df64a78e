// Stand-in for Google Cloud Messaging (play-services-gcm, which no registry serves). A push service
// is not rebuilt: register() hands out a registration id for the sender, kept per app and sender in
// the app's preferences, so that the app's own code can post it to the shop server.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String key = "gcm_registration_" + String.join(",", senderIds);
        SharedPreferences preferences = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = context.getPackageName() + ":" + UUID.randomUUID();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
