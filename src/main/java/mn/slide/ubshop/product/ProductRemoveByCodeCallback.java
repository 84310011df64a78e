/*
 * Handles the reply to the remove-by-code request that ProductRemoveByCodeDialogCallback starts,
 * and reaches ProductDetailActivity through it. A failure, or an error string in the reply, is
 * posted to the default EventBus. A true result shows a toast, returns the product to the caller
 * with RESULT_OK and finishes the activity. hideView is hidden on every path.
 */
package mn.slide.ubshop.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductRemoveByCodeCallback implements Callback<SuperModel<Boolean>> {
    final ProductRemoveByCodeDialogCallback dialog;
    ProductRemoveByCodeCallback(ProductRemoveByCodeDialogCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
        dialog.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }
        // A null or false result keeps the activity open; only the overlay is hidden below.
        if (model.getData() != null && (Boolean) model.getData()) {
            dialog.activity.showSuccessToast("Aмжилттай устгагдлаа");
            Intent intent = new Intent();
            // The product is returned under the key data, together with RESULT_OK.
            intent.putExtra("data", dialog.activity.product);
            dialog.activity.setResult(Activity.RESULT_OK, intent);
            dialog.activity.finish();
        }

        // This still runs after finish, because finish only schedules the close and the view is
        // still reachable here.
        dialog.activity.hideView.setVisibility(View.GONE);
    }
}
