/*
 * Submits the multi-select screen's current selection when the bound view is clicked, through
 * MultiSelectProductActivity_.submitSelection.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class MultiSelectRefreshClickListener implements View.OnClickListener {
    final MultiSelectProductActivity_ activity;

    MultiSelectRefreshClickListener(MultiSelectProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelection();
    }
}
