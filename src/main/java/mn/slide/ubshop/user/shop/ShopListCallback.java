/*
 * Fills the shop form's city spinner from a Retrofit reply whose data is a list. A non-empty list
 * is stored in the AppDataHolder singleton and wrapped in an ArrayAdapter set on citySpinner, and
 * then selectStoreCity is called. Failures are only posted to the default EventBus.
 */
package mn.slide.ubshop.user.shop;

import android.widget.ArrayAdapter;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShopListCallback implements Callback {

    final CreateShopActivity activity;

    ShopListCallback(CreateShopActivity createShopActivity) {
        this.activity = createShopActivity;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        de.greenrobot.event.EventBus.getDefault().post(retrofitError);
    }


    @Override
    public void success(Object listSuperModel, Response response) {
        SuperModel cities = (SuperModel) listSuperModel;
        // A null reply, null data or an empty list leaves both the spinner and the stored cities
        // unchanged.
        if (cities != null && cities.getData() != null && ((List) cities.getData()).size() > 0) {
            AppDataHolder.getInstance().setCities((List) cities.getData());
            // The adapter reads the list back from AppDataHolder and shows each element's
            // toString() value.
            ArrayAdapter cityAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item,
                    AppDataHolder.getInstance().getCities());
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.activity.citySpinner.setAdapter(cityAdapter);
            // This is called only after the new adapter is in place.
            this.activity.selectStoreCity();
        }

    }
}
