/*
 * Handles the reply to marking a product sold on ProductDetailActivity. A failure, or an error
 * string in the reply, is posted to the default EventBus. A true result sets the local product's
 * sold flag, redraws the buttons from it, shows a toast and sets RESULT_OK without finishing.
 */
package mn.slide.ubshop.product;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SetSoldCallback implements Callback<SuperModel<Boolean>> {
    final ProductDetailActivity activity;
    SetSoldCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        if (model.getData() != null && (Boolean) model.getData()) {
            // The flag changes before updateButtons, so the buttons reflect the new sold state.
            activity.product.setSold(true);
            activity.updateButtons(activity.product);
            activity.showSuccessToast("Бараа зарагдсан төлөвт шилжлээ");
            // Only the result code is set here; the activity stays open until the user leaves it.
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
