/*
 * Handles the reply to productRemove from ProductRemoveConfirmListener, hiding the busy overlay
 * first on both paths. Transport failures and in-body error strings are posted to the default
 * EventBus. A Boolean true payload shows a toast, returns the product under the "data" extra with
 * RESULT_OK, and finishes the activity.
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

final class ProductRemoveCallback implements Callback {
    final ProductRemoveConfirmListener owner;

    ProductRemoveCallback(final ProductRemoveConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        owner.owner.activity.hideView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel res = (SuperModel) result;
        owner.owner.activity.hideView.setVisibility(View.GONE);

        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }

        // Data must be a Boolean: null or false leaves the screen open, and any other type throws
        // on the cast.
        if (res.getData() != null && ((Boolean) res.getData())) {
            owner.owner.showToast("Aмжилттай устгагдлаа");
            Intent intent = new Intent();
            intent.putExtra("data", owner.owner.product);
            owner.owner.activity.setResult(Activity.RESULT_OK, intent);
            // setResult runs before finish so the caller gets the removed product in
            // onActivityResult.
            owner.owner.activity.finish();
        }
    }
}
