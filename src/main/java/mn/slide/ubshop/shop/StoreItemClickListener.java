/*
 * Grid item click handler that opens ShopDetailActivity_ for the tapped store, passing its id as
 * the storeID extra the detail screen reads on creation.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.view.ItemClickSupport;

final class StoreItemClickListener implements ItemClickSupport.OnItemClickListener {
    final ShopAllActivity activity;

    StoreItemClickListener(ShopAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Store at the clicked position in the grid's adapter.
        final Store store = activity.storeAdapter.getStore(position);
        final Intent intent = new Intent(activity, ShopDetailActivity_.class);
        intent.putExtra("storeID", store.getId());
        activity.startActivity(intent);
    }
}
