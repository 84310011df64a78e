/*
 * Handles the reply to getCodeByProduct sent by FetchCodeConfirmListener. Transport failures and
 * in-body error strings are posted to the default EventBus. A non-null payload opens
 * ProductAddActivity_ in update mode with the typed code and the product, for a result under
 * request code 10000. The busy overlay is hidden on both the failure and the success path.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.addProduct.ProductAddActivity_;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FetchCodeCallback implements Callback {
    final FetchCodeConfirmListener owner;

    FetchCodeCallback(final FetchCodeConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
        owner.owner.activity.hideView.setVisibility(View.GONE);

    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel res = (SuperModel) result;
        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }

        if (res.getData() != null) {
            // the verified code lets the owner open the product in edit mode
            Intent intent = new Intent(owner.owner.activity, ProductAddActivity_.class);
            intent.putExtra("isUpdate", true);
            // The code is read again from the field when the reply arrives, so an edit made while
            // the request was pending changes what is passed.
            intent.putExtra("code", owner.owner.codeEditText.getText().toString().trim());
            intent.putExtra("product", owner.owner.product);
            owner.owner.activity.startActivityForResult(intent, 10000);
        }

        // Hidden after any launch and outside the data check, so it runs whether or not data came
        // back.
        owner.owner.activity.hideView.setVisibility(View.GONE);

    }
}
