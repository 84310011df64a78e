/*
 * Receives Facebook share outcomes for a ProductDetailActivity; cancel, error and success all
 * return at once, so a share result changes nothing on screen.
 */
package mn.slide.ubshop.product;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class FacebookShareCallback implements FacebookCallback {
    final ProductDetailActivity activity;
    FacebookShareCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onError(FacebookException error) {}

    @Override
    public final void onSuccess(Object result) {}
}
