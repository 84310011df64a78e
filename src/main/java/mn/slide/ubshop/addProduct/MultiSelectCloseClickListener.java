/*
 * Closes the multi-select product screen when its view is clicked, by finishing the activity.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class MultiSelectCloseClickListener implements View.OnClickListener {

    final MultiSelectProductActivity activity;

    MultiSelectCloseClickListener(MultiSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
