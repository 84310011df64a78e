/*
 * Tapping the view hands control to the activity's flushPendingProducts; nothing else happens
 * here.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class PendingProductsClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    PendingProductsClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.flushPendingProducts();
    }
}
