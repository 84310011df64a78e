/*
 * Applies a loaded product to ProductDetailActivity. When the reply has data, the action menu is
 * shown, the product is stored on the activity, and the buttons, the list header and the
 * description are updated from it. The overlay is hidden in every outcome, and a failure also
 * hides the action menu.
 */
package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductLoadCallback implements Callback {

    final ProductDetailActivity activity;

    ProductLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        if(superModel != null && superModel.getData() != null) {
            activity.actionMenu.setVisibility(View.VISIBLE);
            // The product is stored on the activity before the calls below, so the menu listeners,
            // which read activity.product, act on the new one.
            activity.product = (Product) superModel.getData();
            activity.updateButtons(activity.product);
            activity.productListAdapter.prependProduct(activity.product);
            activity.loadDescription(activity.product);
        }
        activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.hideView.setVisibility(View.GONE);
        activity.actionMenu.setVisibility(View.GONE);
    }
}
