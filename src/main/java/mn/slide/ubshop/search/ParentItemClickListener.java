/*
 * Starts a search for a tapped autocomplete suggestion. It resets the SearchParameters singleton,
 * sets the suggestion at the tapped index as the query and opens SearchActivity_; unlike the
 * keyboard path, no length check is made.
 */
package mn.slide.ubshop.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mn.slide.ubshop.model.SearchParameters;

final class ParentItemClickListener implements AdapterView.OnItemClickListener {

    final SearchParentActivity activity;

    ParentItemClickListener(SearchParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SearchParameters.getInstance().clearData();
        SearchParameters.getInstance().setStr(activity.suggestionAdapter.getItem(i));
        Intent intent = new Intent(activity, SearchActivity_.class);
        activity.startActivity(intent);
    }
}
