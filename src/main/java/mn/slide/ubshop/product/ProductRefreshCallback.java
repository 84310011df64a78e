package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A null model or null data leaves the current product and buttons unchanged; an error in the
 * reply is posted, and hides actionMenu while no product is loaded. hideView is hidden in every
 * outcome, and a failure also hides actionMenu.
 */
final class ProductRefreshCallback implements Callback {

    final ProductDetailActivity activity;

    ProductRefreshCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        if(superModel != null && superModel.getData() != null) {
            activity.actionMenu.setVisibility(View.VISIBLE);
            // Replace the product before updateButtons, the adapter and loadDescription, which all
            // read the new one.
            activity.product = (Product) superModel.getData();
            activity.updateButtons(activity.product);
            activity.productListAdapter.prependProduct(activity.product);
            activity.loadDescription(activity.product);
        } else if (superModel != null && superModel.getError() != null && superModel.getError().length() > 0) {
            // Opened by id (e.g. from a notification) for a product that is gone: the error is
            // shown, and with no product the menu, whose actions all read it, is hidden.
            de.greenrobot.event.EventBus.getDefault().post(new mn.slide.ubshop.model.SuperError(superModel.getError()));
            if (activity.product == null) {
                activity.actionMenu.setVisibility(View.GONE);
            }
        }
        activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.hideView.setVisibility(View.GONE);
        activity.actionMenu.setVisibility(View.GONE);
    }
}
