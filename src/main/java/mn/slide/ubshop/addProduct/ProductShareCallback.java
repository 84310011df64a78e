package mn.slide.ubshop.addProduct;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * Receives the result of the Facebook share dialog. Success, cancel and error all return without
 * any action.
 */
final class ProductShareCallback implements FacebookCallback {
    final ProductAddActivity activity;

    ProductShareCallback(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
