/*
 * Finishes SearchActivity on click, without changing any search parameters beforehand.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
