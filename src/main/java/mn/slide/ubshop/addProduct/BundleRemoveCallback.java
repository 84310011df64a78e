/*
 * Handles the server reply to a bundle-item removal. Any error text is posted as a SuperError, the
 * item is dropped locally only when the reply carries data, and the busy overlay is hidden on both
 * success and failure. The activity is reached through BundleRemoveDialogCallback and then its
 * BundleItemClickListener.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BundleRemoveCallback implements Callback {
    final BundleRemoveDialogCallback parent;

    BundleRemoveCallback(BundleRemoveDialogCallback bundleRemoveDialogCallback) {
        parent = bundleRemoveDialogCallback;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null) {
            // Uses the position captured at click time, so the products list must not be reordered
            // or shortened while the request is in flight.
            parent.parent.activity.products.remove(parent.position);
            parent.parent.activity.updatePrice();
            parent.parent.activity.productAdapter.notifyDataSetChanged();
        }
        parent.parent.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        EventBus.getDefault().post(retrofitError);
        parent.parent.activity.hideView.setVisibility(View.GONE);
    }
}
