/*
 * Handles the reply to a request made from ProductDetailActivity. A non-empty error string in the
 * reply is posted on the default EventBus, and a data value of true reloads the product and shows
 * a success toast. A transport failure is posted on the bus as the RetrofitError itself.
 */
package mn.slide.ubshop.product;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BooleanResultCallback implements Callback {

    final ProductDetailActivity activity;

    BooleanResultCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel booleanSuperModel = (SuperModel) result;
        if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
            SuperError superError = new SuperError(booleanSuperModel.getError());
            de.greenrobot.event.EventBus.getDefault().post(superError);
        }

        // This check does not depend on the error check, so a reply carrying both an error and
        // true data posts the error and still reloads the product.
        if(booleanSuperModel.getData() != null && (Boolean) booleanSuperModel.getData()) {
            activity.fetchProduct();
            activity.showSuccessToast("Солих бараа амжилттай илгээгдлээ");
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
    }
}
