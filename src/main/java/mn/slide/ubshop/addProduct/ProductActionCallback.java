package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.model.Product;

/**
 * Button callback for a dialog about a product. Pressing the button hands that product to
 * activity.returnWithProduct, whichever DialogAction was pressed.
 */
final class ProductActionCallback implements MaterialDialog.SingleButtonCallback {
    final ProductAddActivity activity;
    final Product product;

    ProductActionCallback(ProductAddActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.returnWithProduct(product);
    }
}
