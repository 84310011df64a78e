package mn.slide.ubshop.addProduct;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both outcomes are ignored, so the caller learns nothing of the result.
 */
final class EmptyResponseCallback implements Callback<String> {
    final ProductAddActivity activity;

    EmptyResponseCallback(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String s, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {
    }
}
