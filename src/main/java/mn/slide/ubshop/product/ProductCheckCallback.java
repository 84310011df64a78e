/*
 * Handles a boolean server reply for ProductDetailActivity. A failure, or an error string in the
 * reply, is posted to the default EventBus. A true result reloads the product through fetchProduct
 * and shows a success toast.
 */
package mn.slide.ubshop.product;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductCheckCallback implements Callback<SuperModel<Boolean>> {
    final ProductDetailActivity activity;
    ProductCheckCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        // A null or false result does nothing beyond any error already posted; the cast expects
        // the data to be a Boolean.
        if (model.getData() != null && (Boolean) model.getData()) {
            activity.fetchProduct();
            activity.showSuccessToast("Бараанд бэлэг амжилттай нэмэгдлээ");
        }
    }
}
