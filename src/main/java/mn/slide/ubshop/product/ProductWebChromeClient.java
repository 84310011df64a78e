/*
 * WebChromeClient that keeps a reference to the detail activity and overrides nothing, so the
 * default behaviour applies.
 */
package mn.slide.ubshop.product;

import android.webkit.WebChromeClient;

final class ProductWebChromeClient extends WebChromeClient {

    final ProductDetailActivity activity;

    ProductWebChromeClient(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
