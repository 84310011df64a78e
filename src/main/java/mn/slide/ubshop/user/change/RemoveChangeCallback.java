/*
 * Handles the server's answer to a change-request deletion started from the confirmation dialog,
 * reaching the list activity through the dialog callback and its long-click listener. A Boolean
 * true in the data removes the row at the dialog's stored position. An error string is posted as a
 * SuperError on the default EventBus, and a transport failure posts the RetrofitError itself.
 */
package mn.slide.ubshop.user.change;

import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveChangeCallback implements Callback {
    final RemoveChangeDialogCallback parentDialog;

    RemoveChangeCallback(RemoveChangeDialogCallback parentDialog) {
        this.parentDialog = parentDialog;
    }

    @Override
    public final void failure(RetrofitError error) {
        parentDialog.longClickListener.activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel<Boolean> result = (SuperModel<Boolean>) o;
        if (result.getError() != null && result.getError().length() > 0) {
            SuperError mError = new SuperError(result.getError());
            EventBus.getDefault().post(mError);
        }
        if (result.getData() != null) {
            boolean single = result.getData().booleanValue();
            if (single) {
                parentDialog.longClickListener.activity.adapter.removeAt(parentDialog.position);
            }
        }
        // Hidden on every success path, including an error string or a false result.
        parentDialog.longClickListener.activity.hideView.setVisibility(View.GONE);
    }

}
