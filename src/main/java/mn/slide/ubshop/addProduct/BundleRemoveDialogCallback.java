package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

import mn.slide.ubshop.model.Product;

final class BundleRemoveDialogCallback extends n {
    final BundleItemClickListener parent;
    final int position;

    BundleRemoveDialogCallback(BundleItemClickListener bundleItemClickListener, int i) {
        super();
        parent = bundleItemClickListener;
        position = i;
    }

    @Override
    public final void a(h dialog) {
        // When bundleData is set, removal goes through the server and waits for
        // BundleRemoveCallback. Otherwise the row is dropped locally at once.
        if (parent.activity.bundleData != null) {
            Product product = parent.activity.products.get(position);
            parent.activity.hideView.setVisibility(0);
            BundleProductAddActivity.api.removeBundleProduct(parent.activity.bundleData.getId(), product.getId(), new BundleRemoveCallback(this));
            return;
        }
        parent.activity.products.remove(position);
        // The price is recomputed before the adapter receives the shortened list.
        parent.activity.updatePrice();
        parent.activity.productAdapter.setProducts(parent.activity.products);
    }
}
