/*
 * Handles the reply that clears the sold state of the owner's product. A Boolean true payload
 * resets the flag, redraws the action buttons, shows a toast and sets RESULT_OK. Transport
 * failures and in-body errors are posted to the default EventBus.
 */
package mn.slide.ubshop.product;

import android.app.Activity;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SoldUnmarkCallback implements Callback {
    final ProductDetailView owner;

    SoldUnmarkCallback(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel res = (SuperModel) result;
        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }

        if (res.getData() != null && ((Boolean) res.getData())) {
            // The view's own product instance is changed and passed to updateActionButtons, so the
            // buttons update without fetching the product again.
            owner.product.setSold(false);
            owner.updateActionButtons(owner.product);
            owner.showToast("Бараа энгийн төлөвт шилжлээ");
            owner.activity.setResult(Activity.RESULT_OK);
        }
    }
}
