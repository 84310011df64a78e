/*
 * Starts a fresh bundle load with a new Loadmore at offset 1, so the callback replaces the list
 * instead of appending.
 */
package mn.slide.ubshop.user;

import mn.slide.ubshop.model.Loadmore;

final class BundleLoadRunnable implements Runnable {
	final BundleProductActivity activity;

	BundleLoadRunnable(BundleProductActivity activity) {
		this.activity = activity;
	}
    @Override
    public void run() {
	Loadmore loadmore = new Loadmore();
	loadmore.offset = 1;
	activity.loadBundleProducts(loadmore);
    }
}
