/*
 * Forwards the index of a tapped row in SearchParentActivity_'s list to its onSearchItemClicked
 * method; this listener keeps no state of its own.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.AdapterView;

final class ParentActivityItemClickListener implements AdapterView.OnItemClickListener {

    final SearchParentActivity_ activity;

    ParentActivityItemClickListener(SearchParentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.onSearchItemClicked(i);
    }
}
