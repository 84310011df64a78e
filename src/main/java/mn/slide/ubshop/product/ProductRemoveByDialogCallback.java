/*
 * Handles the reply to the product removal that ProductRemoveDialogCallback sends, where no code
 * is asked for. hideView is hidden first on both paths. A failure, or an error string in the
 * reply, is posted to the default EventBus. A true result shows a toast, returns the product under
 * data with RESULT_OK and finishes the ProductDetailActivity.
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

final class ProductRemoveByDialogCallback implements Callback<SuperModel<Boolean>> {
    final ProductRemoveDialogCallback dialog;
    ProductRemoveByDialogCallback(ProductRemoveDialogCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        dialog.activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(retrofitError);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        // Because hideView is hidden first, the overlay is gone whichever branch runs after it.
        dialog.activity.hideView.setVisibility(View.GONE);
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        // One reply can both post an error and carry true; a null or false result leaves the
        // activity open.
        if (model.getData() != null && (Boolean) model.getData()) {
            dialog.activity.showSuccessToast("Aмжилттай устгагдлаа");
            Intent intent = new Intent();
            intent.putExtra("data", dialog.activity.product);
            dialog.activity.setResult(Activity.RESULT_OK, intent);
            dialog.activity.finish();
        }
    }
}
