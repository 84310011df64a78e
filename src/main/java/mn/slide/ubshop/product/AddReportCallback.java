/*
 * Reports the outcome of a report submission. Network failures and non-empty server error messages
 * are posted to the default EventBus, and a true data flag shows a success toast and closes the
 * owning activity.
 */
package mn.slide.ubshop.product;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AddReportCallback implements Callback<SuperModel<Boolean>> {

    final AddReportActivity activity;

    AddReportCallback(AddReportActivity activity) {
        this.activity = activity;
    }

    @Override public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
    }

    @Override public final void success(SuperModel result, Response response) {
        if (result.getError() != null && result.getError().length() > 0) {
            SuperError superError = new SuperError(result.getError());
            EventBus.getDefault().post(superError);
        }

        // This check runs independently of the error check above, so a response with both an error
        // message and true data posts the error and also finishes the activity.
        if (result.getData() != null && (Boolean) result.getData()) {
            activity.showSuccessToast("Амжилттай илгээгдлээ");
            activity.finish();
        }
    }
}
