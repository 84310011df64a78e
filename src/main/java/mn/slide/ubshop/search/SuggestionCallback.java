package mn.slide.ubshop.search;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the search field's dropdown from suggestion results. Failures and empty lists are ignored.
 */
final class SuggestionCallback implements Callback {
    final SearchActivity activity;

    SuggestionCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError e1) {
    }

    @Override
    public final void success(Object arg0, Response arg1) {
        SuperModel superModel = (SuperModel) arg0;
        if (superModel != null && superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            // The adapter is created on the first non-empty response and reused after that.
            if (activity.suggestionAdapter == null) {
                activity.suggestionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                activity.searchInput.setAdapter(activity.suggestionAdapter);
            }
            // Each response replaces the last one's suggestions, so none is offered twice.
            activity.suggestionAdapter.clear();
            activity.suggestionAdapter.addAll((Collection) superModel.getData());
            // After the box has filtered, only the adapter's original list changed: show this reply.
            activity.suggestionAdapter.getFilter().filter(null);
            // The listener is rebound to this response, so a clicked position is looked up in this
            // response's list.
            activity.searchInput.setOnItemClickListener(new SuggestionClickListener(this, superModel));
        }
    }
}
