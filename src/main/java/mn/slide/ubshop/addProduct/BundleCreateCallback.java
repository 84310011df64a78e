/*
 * Handles the server reply to creating a bundle product. Either outcome hides the loading overlay.
 * Server error text goes to EventBus as a SuperError and network failures go there as the
 * RetrofitError. A true data value closes the form with RESULT_OK and a success toast.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class BundleCreateCallback implements Callback<SuperModel<Boolean>> {

    final BundleProductAddActivity activity;

    BundleCreateCallback(BundleProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(SuperModel<Boolean> model, Response response) {
        activity.hideView.setVisibility(View.GONE);
        // The error text and the data value are checked separately, so a reply carrying both posts
        // the error and can still finish.
        if (model.getError() != null && model.getError().length() > 0) {
            final SuperError err = new SuperError(model.getError());
            EventBus.getDefault()
                    .post(err);
        }
        // A false or null data value leaves the form open.
        if (model.getData() != null) {
            boolean isSuccess = model.getData();
            if (isSuccess) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                activity.showSuccessToast("Багц бараа амжилттай нэмэгдлээ");
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        EventBus.getDefault()
                .post(error);
        activity.hideView.setVisibility(View.GONE);
    }
}
