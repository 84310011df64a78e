/*
 * Opens BundleProductAddActivity_ for a tapped bundle row, passing along the BundleData at that
 * row.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.addProduct.BundleProductAddActivity_;
import mn.slide.ubshop.model.BundleData;
import mn.slide.ubshop.view.ItemClickSupport;

final class BundleItemClickListener implements
		ItemClickSupport.OnItemClickListener {
	BundleItemClickListener(BundleProductActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View v) {
		// The clicked position is used directly as the adapter index.
		BundleData item = activity.adapter.getItem(position);
		Intent intent = new Intent(activity, BundleProductAddActivity_.class);
		// The bundle goes under the "bundleData" key, so the opened screen must read it with that
		// exact key.
		intent.putExtra("bundleData", item);
		activity.startActivity(intent);
	}
	final BundleProductActivity activity;
}
