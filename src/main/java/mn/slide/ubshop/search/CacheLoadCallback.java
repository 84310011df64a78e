/*
 * Caches the event list from a successful response in AppDataHolder and fills the search screen's
 * event checkboxes, reaching that screen through the suggestion click listener that started the
 * request.
 */
package mn.slide.ubshop.search;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CacheLoadCallback implements Callback {
    final SuggestionClickListener clickListener;

    CacheLoadCallback(SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Failures are ignored, so nothing is cached and no checkboxes are added.
     */
    @Override
    public final void failure(RetrofitError e1) {
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        // A null model, null data or an empty list leaves the cache and the checkboxes as they
        // were.
        if (superModel != null && superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            AppDataHolder.getInstance().setEvents((List) superModel.getData());
            clickListener.parent.activity.populateEventCheckboxes((List) superModel.getData());
        }
    }
}
