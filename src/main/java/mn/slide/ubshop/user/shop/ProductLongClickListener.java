/*
 * Handles a long press on a product row with a yes/no confirmation dialog. Its callback keeps this
 * listener and the pressed position, so a positive answer can delete that product.
 */
package mn.slide.ubshop.user.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class ProductLongClickListener implements ItemClickSupport.OnItemLongClickListener {
	final ShopProductActivity activity;

	ProductLongClickListener(ShopProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClicked(final RecyclerView recyclerView, final int position, final View v) {
		new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
				.content("Барааг устгахдаа итгэлтэй байна уу")
				.callback(new ProductRemoveDialogCallback(this, position))
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.show();

		// Returning true marks the long press as consumed.
		return true;
	}
}
