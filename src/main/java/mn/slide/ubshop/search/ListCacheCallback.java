/*
 * Caches the event list from a successful response in AppDataHolder and fills the activity's event
 * checkboxes with it.
 */
package mn.slide.ubshop.search;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ListCacheCallback implements Callback {
    final SearchActivity activity;

    ListCacheCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, and the cache and checkboxes stay as they were.
     */
    @Override
    public final void failure(RetrofitError e1) {
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        // A null model, null data or an empty list changes nothing.
        if (superModel != null && superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            AppDataHolder.getInstance().setEvents((List) superModel.getData());
            activity.populateEventCheckboxes((List) superModel.getData());
        }
    }
}
