/*
 * Shows search suggestions from an autocomplete response under the search field and installs a
 * click listener bound to that response.
 */
package mn.slide.ubshop.search;

import java.util.Collection;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SuggestionCallback implements Callback {
    final SearchActivity activity;

    SuggestionCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves the current suggestions as they are.
     */
    @Override
    public final void failure(RetrofitError e1) {
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        // Null, missing or empty data leaves the dropdown and its listener unchanged.
        if (superModel != null && superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            // Each response replaces the last one's suggestions, so none is offered twice.
            activity.suggestionAdapter = AppUtils.showSuggestions(activity.searchInput, activity.suggestionAdapter, (Collection<String>) superModel.getData());
            // Each shown response replaces the previous item click listener.
            activity.searchInput.setOnItemClickListener(new SuggestionClickListener(this, superModel));
        }
    }
}
