/*
 * Retrofit callback that ignores both the reply and any failure. Nothing is shown or posted in
 * either case, so it suits requests whose outcome the caller does not need.
 */
package mn.slide.ubshop.product;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NoOpCallback implements Callback {

    final ProductDetailActivity activity;

    NoOpCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object result, Response response) {
        //No operation
    }

    @Override
    public final void failure(RetrofitError error) {
        //No operation
    }
}
