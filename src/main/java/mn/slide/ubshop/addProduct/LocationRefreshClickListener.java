/*
 * Asks the location activity to request the user's current position again when its view is
 * clicked.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class LocationRefreshClickListener implements View.OnClickListener {

    final LocationActivity activity;

    LocationRefreshClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestUserLocation();
    }
}
