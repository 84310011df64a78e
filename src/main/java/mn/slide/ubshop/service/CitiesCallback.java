/*
 * Retrofit callback that takes the city list out of a SuperModel response and saves it in the
 * shared AppDataHolder singleton; a null model, null data or an empty list leaves the stored
 * cities as they were.
 */
package mn.slide.ubshop.service;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CitiesCallback implements Callback {
    final DownloadDataService service;

    CitiesCallback(DownloadDataService service) {
        this.service = service;
    }

    @Override
    public final void success(Object o, Response response) {
        final SuperModel superModel = (SuperModel) o;
        if (superModel != null && superModel.getData() != null) {
            final List list = (List) superModel.getData();
            if (list.size() > 0) {
                AppDataHolder.getInstance().setCities(list);
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {

    }
}
