/*
 * Fills the city spinner from the server reply. A non-empty list is stored in AppDataHolder as the
 * shared city list and shown through a plain ArrayAdapter with the first entry selected. Errors go
 * to the EventBus, and an empty or null reply leaves the spinner unchanged.
 */
package mn.slide.ubshop.addProduct;

import android.widget.ArrayAdapter;

import java.util.List;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductSpinnerCallback implements Callback {
    final ProductAddActivity activity;

    ProductSpinnerCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            AppDataHolder.getInstance().setCities((List) superModel.getData());
            // The adapter reads back from AppDataHolder rather than from the reply, so it shows
            // whatever the holder now returns.
            ArrayAdapter arrayAdapter = new ArrayAdapter(activity, 17367048, AppDataHolder.getInstance().getCities());
            arrayAdapter.setDropDownViewResource(17367049);
            activity.citySpinner.setAdapter(arrayAdapter);
            // Selecting index 0 is safe here only because the size check above guarantees at least
            // one city.
            activity.citySpinner.setSelection(0);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
    }
}
