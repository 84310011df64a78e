/*
 * Handles the reply to a request marking the owner's product as sold. A Boolean true payload sets
 * the sold flag locally, refreshes the action buttons, shows a toast and sets RESULT_OK without
 * finishing. Errors go to the default EventBus, and this callback never changes the busy overlay.
 */
package mn.slide.ubshop.product;

import android.app.Activity;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SoldMarkCallback implements Callback {
    final ProductDetailView owner;

    SoldMarkCallback(final ProductDetailView owner) {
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
            // The flag is set before the refresh so updateActionButtons draws from the new sold
            // state.
            owner.product.setSold(true);
            owner.updateActionButtons(owner.product);
            owner.showToast("Бараа зарагдсан төлөвт шилжлээ");
            // RESULT_OK tells the calling screen the product changed, while this activity stays
            // open.
            owner.activity.setResult(Activity.RESULT_OK);
        }
    }
}
