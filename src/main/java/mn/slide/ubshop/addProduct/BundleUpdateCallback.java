/*
 * Handles the reply to a bundle update request. The busy overlay is hidden first and any error
 * text is posted as a SuperError on the EventBus. A true data flag shows a success toast and
 * closes the activity, while transport failures are posted to the EventBus as they are.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BundleUpdateCallback implements Callback {
    final BundleProductAddActivity activity;

    BundleUpdateCallback(BundleProductAddActivity bundleProductAddActivity) {
        activity = bundleProductAddActivity;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        activity.hideView.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        // Data is cast to Boolean here, so a false or null value leaves the screen open with
        // nothing more shown.
        if (superModel.getData() != null && ((Boolean) superModel.getData()).booleanValue()) {
            activity.showSuccessToast("Багц бараа амжилттай шинэчлэгдлээ");
            activity.finish();
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
        activity.hideView.setVisibility(View.GONE);
    }
}
