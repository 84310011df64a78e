/*
 * Opens ComponentActivity_ for the clicked row. It passes the Product at that position as the
 * product extra and uses request code 10000 for the result.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport.OnItemClickListener;

final class SameProductItemClickListener implements OnItemClickListener {
    final SameProductActivity activity;

    SameProductItemClickListener(SameProductActivity sameProductActivity) {
        activity = sameProductActivity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int i, View view) {
        // Reads listAdapter; SearchResultCallback fills it and gridAdapter with the same list, so
        // a position maps to the same product in either view.
        Product product = activity.listAdapter.getItem(i);
        Intent intent = new Intent(activity, ComponentActivity_.class);
        intent.putExtra("product", product);
        activity.startActivityForResult(intent, 10000);
    }
}
