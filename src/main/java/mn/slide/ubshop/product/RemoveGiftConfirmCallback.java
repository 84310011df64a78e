/*
 * Runs when the remove-gift dialog is confirmed. It takes the gift at the tapped position from the
 * activity's product, shows the loading view and asks the server to remove it, and
 * RemoveGiftResponseCallback handles the reply.
 */
package mn.slide.ubshop.product;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.model.ProductGift;

final class RemoveGiftConfirmCallback extends MaterialDialog.ButtonCallback {
	final RemoveGiftItemClickListener parent;
	final int position;

	RemoveGiftConfirmCallback(RemoveGiftItemClickListener itemclicklistener, int i) {
		parent = itemclicklistener;
		position = i;
	}

	@Override
	public final void onPositive(MaterialDialog materialDialog) {
		ProductGift gift = parent.activity.product.getGifts().get(position);
		parent.activity.loadingView.setVisibility(View.VISIBLE);
		// The request carries the product id and the gift's own id. The response callback hides
		// the loading view again.
		RemoveGiftActivity.connection.removeGift(parent.activity.product.getId(),
		    gift.getGift().getId(), new RemoveGiftResponseCallback(this));
	}
}
