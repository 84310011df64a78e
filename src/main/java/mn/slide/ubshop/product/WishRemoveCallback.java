/*
 * Handles the reply for removing the owner's product from the wish list. A Boolean true payload
 * clears the wish flag, refreshes the action buttons and shows a toast. Errors are posted to the
 * default EventBus, and no activity result is set.
 */
package mn.slide.ubshop.product;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class WishRemoveCallback implements Callback {
    final ProductDetailView owner;

    WishRemoveCallback(final ProductDetailView owner) {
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
            // This changes the same product instance that WishAddCallback changes, so the two
            // callbacks switch a single flag back and forth.
            owner.product.setWish(false);
            owner.updateActionButtons(owner.product);
            owner.showToast("Дараа үзэх жагсаалтнаас амжилттай хасагдлаа");
        }
    }
}
