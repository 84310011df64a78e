/*
 * Handles the reply to a product save. Error text is posted as a SuperError on the EventBus, and
 * non-null data opens a dialog whose button ends the activity through SaveDoneDialogCallback. The
 * progress layout is hidden on every reply, whether it succeeds or fails.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductSaveCallback implements Callback {
    final ProductAddActivity activity;

    ProductSaveCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null) {
            // The dialog is shown even if an error was posted above, because only data decides;
            // the activity stays open until the button is pressed.
            new MaterialDialog.Builder(activity).content("Бараа амжилттай шинэчлэгдлээ").positiveText(activity.getString(R.string.back)).onPositive(
                    new SaveDoneDialogCallback(this)).show();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
