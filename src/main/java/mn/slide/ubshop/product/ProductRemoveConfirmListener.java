package mn.slide.ubshop.product;

import android.view.View;

final class ProductRemoveConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ProductDetailView owner;

    ProductRemoveConfirmListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    /**
     * Shows progress, then removes the product by id. ProductRemoveCallback hides progress on
     * either outcome.
     */
    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        owner.activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailView.api.productRemove(owner.product.getId(), new ProductRemoveCallback(this));
    }
}
