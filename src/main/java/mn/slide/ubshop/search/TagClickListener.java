/*
 * Starts a new search from a tapped tag after resetting the search parameters.
 */
package mn.slide.ubshop.search;

import android.content.Intent;

import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.view.tag.OnTagClickListener;
import mn.slide.ubshop.view.tag.Tag;

final class TagClickListener implements OnTagClickListener {
    final SearchParentActivity activity;

    TagClickListener(SearchParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagClick(Tag position, int tag) {
        Category category;
        SearchParameters.getInstance().clearData();
        // An id of -1 marks a text tag, whose text becomes the search string. Any other id becomes
        // a Category filter with the tag text as its alias.
        if (position.id != -1) {
            category = new Category();
            category.setId(position.id);
            category.setAlias(position.text);
            SearchParameters.getInstance().setCategory(category);
        } else {
            SearchParameters.getInstance().setStr(position.text);
        }
        // The filters are set on the SearchParameters singleton before SearchActivity_ starts, and
        // the intent carries no extras.
        Intent intent = new Intent(this.activity, SearchActivity_.class);
        activity.startActivity(intent);
    }
}
