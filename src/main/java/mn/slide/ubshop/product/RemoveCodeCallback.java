/*
 * Handles the reply to removeByCode from RemoveCodeConfirmListener. On a Boolean true payload it
 * does what ProductRemoveCallback does: toast, product under the "data" extra, RESULT_OK, finish.
 * Errors in the body and transport failures are posted to the default EventBus.
 */
package mn.slide.ubshop.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveCodeCallback implements Callback {
    final RemoveCodeConfirmListener owner;

    RemoveCodeCallback(final RemoveCodeConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
        owner.owner.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel res = (SuperModel) result;
        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }
        if (res.getData() != null && ((Boolean) res.getData())) {
            owner.owner.showToast("Aмжилттай устгагдлаа");
            Intent intent = new Intent();
            intent.putExtra("data", owner.owner.product);
            owner.owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.owner.activity.finish();
        }
        // This runs after any finish() call, which only schedules the close, so the overlay is
        // still hidden on this activity.
        owner.owner.activity.hideView.setVisibility(View.GONE);
    }
}
