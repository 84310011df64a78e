/*
 * Suggestion list click handler that runs a text search for the clicked suggestion.
 */
package mn.slide.ubshop;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

final class HomeSuggestionClickListener
    implements AdapterView.OnItemClickListener
{

    HomeSuggestionClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Log.e("bla", "bla1");
        SearchParameters.getInstance().clearData();
        // The clicked position indexes the activity's suggestion adapter, and that item becomes
        // the query after the parameters are cleared.
        SearchParameters.getInstance().setStr(activity.suggestionAdapter.getItem(i));
        Intent intent = new Intent(activity, SearchActivity_.class);
        activity.startActivity(intent);

    }

    final HomeActivity activity;
}
