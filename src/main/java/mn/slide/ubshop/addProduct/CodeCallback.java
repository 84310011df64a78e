/*
 * Handles a response carrying a Code. A non-empty error string is posted to the EventBus as a
 * SuperError, and a present Code opens the activity's share dialog together with
 * activity.productParam; both can happen for one response. The progress layout is hidden in every
 * case, and a network failure posts the RetrofitError itself.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import mn.slide.ubshop.model.Code;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class CodeCallback implements Callback<SuperModel<Code>> {
    final ProductAddActivity activity;

    CodeCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        EventBus.getDefault().post(error);
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void success(SuperModel<Code> model, Response response) {
        if(model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        if(model.getData() != null) {
            activity.showShareDialog(activity.productParam, model.getData());
        }

        activity.progressLayout.setVisibility(View.GONE);
    }
}
