/*
 * Handles the Retrofit reply to a branch update request for CreateBranchActivity. Transport
 * failures and server-reported errors are both posted to the default EventBus, where subscribers
 * elsewhere show them. The loading view is hidden in both outcomes. A reply carrying data shows a
 * confirmation dialog whose button closes the activity through UpdateBranchDoneListener.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UpdateBranchCallback implements Callback {

    final CreateBranchActivity activity;

    UpdateBranchCallback(CreateBranchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.loadingView.setVisibility(View.GONE);
        // Nothing is shown here; only an EventBus subscriber reports the failure.
        de.greenrobot.event.EventBus.getDefault().post(retrofitError);
    }

    @Override
    public void success(Object result, Response response) {
        SuperModel data = (SuperModel) result;
        // Hidden first, so an error reply does not leave the form blocked either.
        activity.loadingView.setVisibility(View.GONE);
        // An empty error string counts as no error. The error and data checks are independent, so
        // a reply with both posts the error and still shows the dialog.
        if (data.getError() != null && data.getError().length() > 0) {
            SuperError e = new SuperError(data.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }
        if (data.getData() != null) {
            new MaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.updateOkeyBranch))
                    .positiveText(activity.getString(R.string.back))
                    .callback(new UpdateBranchDoneListener(this))
                    .show();

            activity.loadingView.setVisibility(View.GONE);

        }
    }
}
