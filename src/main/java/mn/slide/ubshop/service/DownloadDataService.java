/*
 * IntentService that, for each intent it handles, starts three asynchronous requests for
 * categories, cities and product events. Each reply is written to AppDataHolder by its own
 * callback, so the replies may arrive in any order.
 */
package mn.slide.ubshop.service;

import android.app.IntentService;
import android.content.Intent;

import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;

public class DownloadDataService extends IntentService {

    private UbShopConnection connection;

    public DownloadDataService() {
        super("DownloadDataService");
        // The client is fetched once per service instance, in the constructor.
        connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        connection.getAllCategory(new CategoryCallback(this));
        connection.getCities(new CitiesCallback(this));
        connection.eventForProduct(new ProductEventsCallback(this));
    }
}
