package mn.slide.ubshop.product;

import android.view.View;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

final class ProductRemoveDialogCallback extends n {
    final ProductDetailActivity activity;
    ProductRemoveDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h dialog) {
        // The base handler runs first; then hideView is shown until ProductRemoveCallback2 hides
        // it.
        super.a(dialog);
        activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailActivity.connection.productRemove(activity.product.getId(), new ProductRemoveCallback2(this));
    }
}
