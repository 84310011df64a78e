/*
 * Retrofit callback that takes the product event list out of a SuperModel response and saves it in
 * the shared AppDataHolder singleton; a null model, null data or an empty list leaves the stored
 * events as they were.
 */
package mn.slide.ubshop.service;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductEventsCallback implements Callback {
    final DownloadDataService service;

    ProductEventsCallback(DownloadDataService service) {
        this.service = service;
    }

    @Override
    public final void success(Object o, Response response) {
        final SuperModel superModel = (SuperModel) o;
        if (superModel != null && superModel.getData() != null) {
            final List list = (List) superModel.getData();
            if (list.size() > 0) {
                AppDataHolder.getInstance().setEvents(list);
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {

    }
}
