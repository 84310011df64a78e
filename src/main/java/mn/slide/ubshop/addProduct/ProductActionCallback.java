package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.v;

import mn.slide.ubshop.model.Product;

/**
 * When invoked, hands the stored product to activity.returnWithProduct.
 */
final class ProductActionCallback implements v {
    final ProductAddActivity activity;
    final Product product;

    ProductActionCallback(ProductAddActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void a() {
        activity.returnWithProduct(product);
    }
}
