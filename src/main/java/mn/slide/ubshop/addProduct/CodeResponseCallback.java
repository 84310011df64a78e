/*
 * Handles the server reply that carries a Code for a submitted product. Any error text or network
 * failure is posted on the default EventBus. A returned Code opens the activity's share dialog for
 * activity.productParam. Both methods hide the activity's progress layout last, so the spinner is
 * cleared on every outcome.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.Code;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CodeResponseCallback implements Callback<SuperModel<Code>> {
    final ProductAddActivity activity;

    CodeResponseCallback(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError ex) {
        // The raw RetrofitError goes to EventBus subscribers, which handle the reporting.
        EventBus.getDefault().post(ex);

        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(SuperModel<Code> data, Response response) {
        SuperModel<Code> result = data;

        // An error string and data can both be present; the error is posted and the share dialog
        // still opens.
        if (result.getError() != null && result.getError().length() > 0) {
            SuperError error = new SuperError(result.getError());
            EventBus.getDefault().post(error);
        }

        if (result.getData() != null) {
            activity.showShareDialog(activity.productParam, result.getData());
        }

        activity.progressLayout.setVisibility(View.GONE);
    }
}
