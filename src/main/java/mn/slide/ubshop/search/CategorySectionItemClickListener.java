/*
 * Passes the position of a tapped category row to the activity's onCategorySelected, which decides
 * what the tap means; this listener keeps no state of its own.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.AdapterView;

final class CategorySectionItemClickListener implements AdapterView.OnItemClickListener {

    final CategorySectionActivity_ activity;

    CategorySectionItemClickListener(CategorySectionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCategorySelected(position);
    }
}
