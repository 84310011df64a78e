/*
 * Handles the server reply to a product removal. Errors go out on the EventBus, and on success the
 * matching row is dropped from the owning activity's list.
 */
package mn.slide.ubshop.user;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductRemoveCallback implements Callback<SuperModel<Boolean>> {

    final RemoveProductConfirmListener confirm;

    ProductRemoveCallback(RemoveProductConfirmListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void success(SuperModel<Boolean> model, Response response) {
        // A non-empty error text is posted as a SuperError, but the method goes on to check the
        // data anyway. An error message and a removal can both happen in one reply.
        if(model.getError() !=null && model.getError().length() >0) {
            SuperError error = new SuperError(model.getError());
            de.greenrobot.event.EventBus.getDefault().post(error);
        }

        // Only data equal to Boolean.TRUE removes the row; null or false leaves the list
        // unchanged. The index is the one stored at long-press time, so it is removed from
        // listAdapter and gridAdapter is then redrawn.
        if(Boolean.TRUE.equals(model.getData())) {
            confirm.listener.activity.listAdapter.removeAt(confirm.position);
            confirm.listener.activity.gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // Network and conversion failures are posted to the bus as the RetrofitError itself,
        // unwrapped.
        de.greenrobot.event.EventBus.getDefault().post(error);
    }
}
