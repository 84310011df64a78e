package mn.slide.ubshop.addProduct;

import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for calls whose Boolean reply is not needed. Both success and failure return
 * without touching the activity, so callers get no feedback.
 */
final class EmptyResponseCallback implements Callback<SuperModel<Boolean>> {
    final ProductAddActivity activity;

    EmptyResponseCallback(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(SuperModel<Boolean> s, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {
    }
}
