/*
 * Removes a bundle item once the user confirms. When the activity has bundleData, the removal is
 * sent to the server and BundleRemoveCallback completes it; otherwise the item is dropped from the
 * local list at once.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

import mn.slide.ubshop.model.Product;

final class BundleRemoveDialogCallback extends ButtonCallback {
    final BundleItemClickListener parent;
    final int position;

    BundleRemoveDialogCallback(BundleItemClickListener bundleItemClickListener, int i) {
        super();
        parent = bundleItemClickListener;
        position = i;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // On this branch the list is left untouched here, and the row is removed only after the
        // server replies with data.
        if (parent.activity.bundleData != null) {
            Product product = parent.activity.products.get(position);
            parent.activity.hideView.setVisibility(View.VISIBLE);
            BundleProductAddActivity.connection.removeBundleProduct(parent.activity.bundleData.getId(), product.getId(), new BundleRemoveCallback(this));
            return;
        }
        parent.activity.products.remove(position);
        parent.activity.updatePrice();
        parent.activity.productAdapter.setItems(parent.activity.products);
    }
}
