/*
 * Shows the importer dialog of SearchActivity when clicked; the listener itself changes no search
 * parameters.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchRefreshClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchRefreshClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showImporterDialog();
    }
}
