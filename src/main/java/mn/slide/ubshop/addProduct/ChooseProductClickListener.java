/*
 * Opens the product chooser screen for a result when its view is clicked, and passes it the id of
 * the bundle being edited.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.product.ChooseProductActivity_;

final class ChooseProductClickListener implements View.OnClickListener {
    final BundleProductAddActivity_ activity;

    ChooseProductClickListener(BundleProductAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no bundle loaded, -1 is sent as the bundle id. Both branches use request code 1001,
        // and the activity's result handling must match it.
        if (activity.bundleData != null) {
            Intent intent = new Intent(activity, ChooseProductActivity_.class);
            intent.putExtra("bundle_id", activity.bundleData.getId());
            activity.startActivityForResult(intent, 1001);
        } else {
            Intent intent = new Intent(activity, ChooseProductActivity_.class);
            intent.putExtra("bundle_id", -1);
            activity.startActivityForResult(intent, 1001);
        }
    }
}
