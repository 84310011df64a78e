/*
 * Turns a tap on a picker row into the screen's result: it looks up the tapped product in the list
 * adapter, returns it as the "product" extra and closes the screen.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport;

final class ChooseProductItemClickListener
		implements ItemClickSupport.OnItemClickListener {
	final ChooseProductActivity activity;

	ChooseProductItemClickListener(ChooseProductActivity chooseproductactivity) {
		activity = chooseproductactivity;
	}

	public final void onItemClicked(RecyclerView recyclerview, int i, View view) {
		Product product = activity.listAdapter.getItem(i);
		Intent intent = new Intent();
		intent.putExtra("product", product);
		// -1 is Activity.RESULT_OK, so the caller sees a successful pick. setResult has to run
		// before finish for the intent to be delivered.
		activity.setResult(-1, intent);
		activity.finish();
	}
}
