/*
 * Makes sure the device has a GCM registration ID and reports it, with the device's Android ID, to
 * the shop server. onHandleIntent checks Play Services, then reads the ID saved in private
 * preferences together with the app versionCode it was saved under. A missing ID or a version
 * mismatch starts RegisterTask, which obtains a new ID in the background, while a valid ID is sent
 * straight to the server. RegisterTask reads and writes the package-visible gcm, registrationId
 * and context fields.
 */
package mn.slide.ubshop.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;

public class GCMService extends IntentService {


    /**
     * Shared by every instance; created once when the class loads.
     */
    private static final UbShopConnection connection;
    static {
        connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    }
    /**
     * Set to this service in the constructor; RegisterTask uses it for the GCM client and the
     * version lookup.
     */
    Context context;
    String registrationId;
    GoogleCloudMessaging gcm;

    public GCMService() {
        super("GCMService");
        context = this;
    }

    /**
     * Looks up this app's own package; a NameNotFoundException is rethrown as a RuntimeException,
     * so callers never handle a checked error.
     */
    private static int getAppVersion(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private SharedPreferences getRegistrationPrefs() {
        return getSharedPreferences(GCMService.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    protected final void registerWithServer() {
        try {
            // The Android ID identifies the device to the server alongside the GCM ID; any
            // exception from the lookup or the request is only printed.
            String deviceUUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            connection.registerDevice(deviceUUID, registrationId, new RegisterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    protected final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getRegistrationPrefs();
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Check device for Play Services APK.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Stays true only when Play Services reports SUCCESS; otherwise nothing else runs for this
        // intent.
        boolean checkPlayServices = true;
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.isUserRecoverableError(resultCode);
            checkPlayServices = false;
        }
        if (checkPlayServices) {
            gcm = GoogleCloudMessaging.getInstance(this);
            final SharedPreferences prefs = getRegistrationPrefs();
            String regId = prefs.getString("registration_id", "");
            if (regId.isEmpty()) {
                registrationId = "";
            } else {
                registrationId = regId;
                // A registration ID stored by another app version is discarded.
                int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
                int currentVersion = getAppVersion(this);
                if (registeredVersion != currentVersion) {
                    registrationId = "";
                }
            }
            if (registrationId.isEmpty()) {
                // RegisterTask obtains the new ID, reports it to the server and then saves it with
                // the current versionCode.
                new RegisterTask(this).execute();
            } else {
                registerWithServer();
            }
        }
    }
}
