/*
 * Handles the Retrofit reply to a shop creation request for CreateShopActivity. Failures and most
 * server errors go to the default EventBus. A rejected shop name is handled here instead: the
 * address field is cleared and a dialog is shown. A reply with data shows a confirmation whose
 * positive button closes the activity through CreateShopDoneListener.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.CreateShopParam;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateShopCallback implements Callback {

    final CreateShopActivity activity;
    /**
     * Holds the submitted request; only its uname is read, to name the rejected value in the
     * dialog.
     */
    final CreateShopParam param;

    CreateShopCallback(CreateShopActivity activity, CreateShopParam createShopParam) {
        this.activity = activity;
        param = createShopParam;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.loadingView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(retrofitError);
    }


    @Override
    public void success(Object result, Response response) {
        SuperModel data = (SuperModel) result;
        activity.loadingView.setVisibility(View.GONE);
        if (data.getError() != null && data.getError().length() > 0) {
            SuperError e = new SuperError(data.getError());
            // The chosen shop address is already taken
            if (e.getError().equalsIgnoreCase("bad_uname")) {
                // The match ignores case, so "BAD_UNAME" also lands here. Any other error code is
                // posted to the EventBus instead.
                activity.ubshopUrlEd.setText("");
                // The message puts the ubshopmn string directly before the submitted uname, with
                // no separator between them.
                new MaterialDialog.Builder(activity)
                        .content("Таны оруулсан " + activity.getString(R.string.ubshopmn) + this.param.uname + " давхцаж байна")
                        .positiveText(R.string.agree).show();
            } else {
                de.greenrobot.event.EventBus.getDefault().post(e);
            }
        }
        // This is checked apart from the error, so one reply can bring up both dialogs.
        if (data.getData() != null) {
            new MaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.createOkeyShop))
                    .positiveText(activity.getString(R.string.back))
                    .onPositive(new CreateShopDoneListener(this))
                    .show();

        }

    }

}
