/*
 * Confirmation handler for removing a product without a code. Only the positive button acts: it
 * sends the product id to productRemove, and ProductRemoveByDialogCallback handles the reply.
 */
package mn.slide.ubshop.product;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ProductRemoveDialogCallback extends MaterialDialog.ButtonCallback {
    final ProductDetailActivity activity;
    ProductRemoveDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // The base handler runs first; then hideView is shown until ProductRemoveByDialogCallback hides
        // it.
        super.onPositive(dialog);
        activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailActivity.connection.productRemove(activity.product.getId(), new ProductRemoveByDialogCallback(this));
    }
}
