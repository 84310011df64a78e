/*
 * AsyncTask that runs GCM registration for a GCMService away from the calling thread, writing the
 * new ID into the service's fields.
 */
package mn.slide.ubshop.service;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class RegisterTask extends AsyncTask {
    final GCMService service;

    RegisterTask(GCMService service) {
        this.service = service;
    }

    // Obtains a GCM registration ID, sends it to the server and stores it locally.
    private Void registerInBackground() {
        try {
            // Creates the GCM client if the service has none yet.
            if (service.gcm == null) {
                service.gcm = GoogleCloudMessaging.getInstance(service.context);
            }
            // If register throws, nothing is sent or stored and the IOException is only printed;
            // the ID is reported to the server before it is saved locally.
            service.registrationId = service.gcm.register("YOUR_GCM_SENDER_ID");
            service.registerWithServer();
            service.storeRegistrationId(service.context, service.registrationId);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return registerInBackground();
    }
}
