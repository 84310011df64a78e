/*
 * Closes the action menu and, when a product is loaded, picks the dialog to show from the
 * product's user and the activity's user data. A product with no user goes straight to
 * showSelectDialog. When getUserData() holds no data, nothing opens.
 */
package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.adapter.ProductDetailAdapter;

final class ProductPurchaseClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductPurchaseClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.actionMenu.close(true);
        // While no product is loaded, the click only closes the menu.
        if(activity.product != null) {
            if(activity.product.getUser() != null) {
                if(activity.getUserData().getData() != null) {
                    // An updated user with vouchers gets list mode 1 with DeleteOptionCallback,
                    // and one with none gets showSelectDialog. A user not updated gets mode -1
                    // with OpenStoreListener, as the header's dialog.
                    if (activity.getUserData().getData().isUpdated()) {
                        // A voucher count of zero or below counts as none.
                        if(activity.getUserData().getData().getVoucher_count() > 0) {
                            // Picking row 0 in this dialog leads on to the feature choice dialog
                            // through DeleteOptionCallback; any other row only dismisses the
                            // dialog.
                            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                                    .adapter(new ProductDetailAdapter(activity, activity.product, 1), new DeleteOptionCallback(activity))
                                    .positiveText("Гарах")
                                    .show();
                        } else {
                            activity.showSelectDialog();
                        }
                    } else {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                                .adapter(new ProductDetailAdapter(activity, activity.product, -1), new OpenStoreListener(activity))
                                .positiveText("Гарах")
                                .show();
                    }
                }
            } else {
                activity.showSelectDialog();
            }
        }
    }
}
