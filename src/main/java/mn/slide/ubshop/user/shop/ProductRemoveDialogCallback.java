/*
 * Handles the positive answer of the product-delete dialog. It reads the Product at the stored
 * position and sends productRemove with its id through ShopProductActivity's static connection,
 * with ProductRemoveCallback handling the reply.
 */
package mn.slide.ubshop.user.shop;

import mn.slide.ubshop.model.Product;

final class ProductRemoveDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final ProductLongClickListener longClickListener;
	final int position;

	ProductRemoveDialogCallback(final ProductLongClickListener longClickListener, final int position) {
		super();

		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		// get selected product
		final Product product = longClickListener.activity.listAdapter.getItem(position);

		// send connection
		ShopProductActivity.connection.productRemove(product.getId(), new ProductRemoveCallback(this));
	}
}
