/*
 * Connects the category list of SearchSelectCatActivity_ to its selection logic; the listener
 * keeps only the activity reference and ignores the clicked view and the row id.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped row's position to the activity's listViewItemClicked handler.
 */
final class SelectCatItemClickListener implements AdapterView.OnItemClickListener {

    final SearchSelectCatActivity_ activity;

    SelectCatItemClickListener(SearchSelectCatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.listViewItemClicked(i);
    }
}
