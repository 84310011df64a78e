/*
 * Handles the server reply to the code lookup that CodeEntryDialogCallback starts, and reaches the
 * ProductDetailActivity through that dialog callback. A failure, or an error string in the reply,
 * is posted to the default EventBus. A reply with data opens ProductAddActivity_ in update mode
 * and waits for its result. hideView is hidden on every path.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.addProduct.ProductAddActivity_;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CodeEntryCallback implements Callback<SuperModel<mn.slide.ubshop.model.Product>> {
    final CodeEntryDialogCallback dialogCallback;
    CodeEntryCallback(CodeEntryDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
        dialogCallback.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        // An error string and data can both be present in one reply; the error is posted and the
        // data branch still runs.
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }
        if (model.getData() != null) {
            Intent intent = new Intent(dialogCallback.activity, ProductAddActivity_.class);
            intent.putExtra("isUpdate", true);
            // The code is read again from the edit text, not from the reply, and trimmed the same
            // way it was when sent.
            intent.putExtra("code", dialogCallback.activity.codeEditText.getText().toString().trim());
            intent.putExtra("product", dialogCallback.activity.product);
            // Request code 10000 marks this launch when its result returns to the activity.
            dialogCallback.activity.startActivityForResult(intent, 10000);
        }
        dialogCallback.activity.hideView.setVisibility(View.GONE);
    }
}
