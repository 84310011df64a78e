/*
 * Opens the multi-select product screen when the view is clicked, starting
 * MultiSelectProductActivity_ from the held bundle activity.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.addProduct.MultiSelectProductActivity_;

final class BundleAddClickListener implements
	View.OnClickListener {
    final BundleProductActivity_ activity;

    BundleAddClickListener(BundleProductActivity_ activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// The intent carries no extras, so the new screen gets no data from this one.
	Intent intent = new Intent(activity,
		MultiSelectProductActivity_.class);
	activity.startActivity(intent);
    }
}
