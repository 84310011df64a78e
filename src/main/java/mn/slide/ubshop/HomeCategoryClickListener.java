/*
 * Click listener that opens the search screen with no search filters.
 */
package mn.slide.ubshop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

final class HomeCategoryClickListener
        implements android.view.View.OnClickListener
{

    HomeCategoryClickListener(HomeActivity_ homeactivity_)
    {
        activity = homeactivity_;
    }

    public void onClick(View view)
    {
        final HomeActivity target = activity;
        // The search parameters are a shared singleton, so earlier text and category are wiped and
        // the category set to null before search opens.
        SearchParameters.getInstance().clearData();
        SearchParameters.getInstance().setCategory(null);
        target.startActivity(new Intent(target, SearchActivity_.class));
    }

    final HomeActivity_ activity;
}
