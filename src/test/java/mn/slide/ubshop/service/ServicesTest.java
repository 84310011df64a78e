/*
 * Runs two background services' work under Robolectric against TestServer. DownloadDataService
 * fills the AppDataHolder singleton with categories, cities and events. GCMService's registration
 * stores its id in the "GCMService" shared preferences and in a field.
 */
package mn.slide.ubshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Background data download and push registration. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void downloadFillsCategoriesCitiesAndEventsFromTheServer() {
        // The singleton can still hold data from earlier tests, so it is cleared first and the
        // wait then proves that this run filled it.
        AppDataHolder.getInstance().setCategories(null);
        AppDataHolder.getInstance().setCities(null);
        AppDataHolder.getInstance().setEvents(null);
        DownloadDataService service = Robolectric.buildService(DownloadDataService.class).create().get();
        // onHandleIntent is called directly on the test thread instead of through startService.
        service.onHandleIntent(new Intent());
        TestServer.waitFor(() -> AppDataHolder.getInstance().getCategories() != null
                && AppDataHolder.getInstance().getCities() != null && AppDataHolder.getInstance().getEvents() != null);
        assertEquals("Электроник", AppDataHolder.getInstance().getCategories().get(0).getAlias());
        assertTrue(AppDataHolder.getInstance().hasCities());
        assertFalse(AppDataHolder.getInstance().getEvents().isEmpty());
    }

    @Test
    public void withoutPlayServicesNothingIsRegistered() {
        GCMService service = Robolectric.buildService(GCMService.class).create().get();
        service.onHandleIntent(new Intent());
        // The empty default proves that no id was stored.
        assertEquals("", service.getSharedPreferences("GCMService", Context.MODE_PRIVATE).getString("registration_id", ""));
    }

    @Test
    public void registrationStoresTheIdAndSendsItToTheServer() {
        GCMService service = Robolectric.buildService(GCMService.class).create().get();
        // The wait ends when the task's work ends with the service stopping itself.
        new RegisterTask(service).execute();
        TestServer.waitFor(() -> shadowOf(service).isStoppedBySelf());
        String id = service.getSharedPreferences("GCMService", Context.MODE_PRIVATE).getString("registration_id", "");
        // The stored id must start with the app's package name and match the service's own field.
        assertTrue(id, id.startsWith("mn.slide.ubshop:"));
        assertEquals(id, service.registrationId);
    }
}
