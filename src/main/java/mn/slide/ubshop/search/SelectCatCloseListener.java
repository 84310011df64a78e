/*
 * Finishes SearchSelectCatActivity on click, leaving the search parameters and any category choice
 * as they were.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SelectCatCloseListener implements View.OnClickListener {

    final SearchSelectCatActivity activity;

    SelectCatCloseListener(SearchSelectCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
