/*
 * Handles the server's reply carrying a product's component list. It fills the activity's
 * container with one row view per component and shows or hides the detail section. On both success
 * and failure, hideView is set to GONE at the end.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductComponentView;
import mn.slide.ubshop.adapter.ProductComponentViewInflater;
import mn.slide.ubshop.model.ProductComponent;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ComponentListCallback implements Callback<SuperModel<List<ProductComponent>>> {
    final ComponentActivity activity;

    ComponentListCallback(ComponentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void success(SuperModel<List<ProductComponent>> superModel, Response response) {
        // Old rows are cleared first, so a repeated load does not append duplicates.
        activity.container.removeAllViews();
        if (superModel != null) {
            int i = 0;
            // A null reply or an empty list hides the detail section instead of leaving an empty
            // block.
            if (superModel.getData() != null && superModel.getData().size() > 0) {
                activity.productDetailLinear.setVisibility(View.VISIBLE);
                for (ProductComponent c : superModel.getData()) {
                    ProductComponentView v = ProductComponentViewInflater.create(activity);
                    // Row backgrounds alternate: index 0 is white, 1 is backgroundColor, 2 is
                    // white, and so on.
                    if (i % 2 == 1) {
                        v.setBackgroundResource(R.color.backgroundColor);
                    } else {
                        v.setBackgroundResource(R.color.white);
                    }
                    i++;
                    v.bind(c);
                    activity.container.addView(v);
                }
            } else {
                activity.productDetailLinear.setVisibility(View.GONE);
            }
        } else {
            activity.productDetailLinear.setVisibility(View.GONE);
        }
        activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public void failure(RetrofitError error) {
        // A network or parse failure hides the detail section but does not clear rows already in
        // the container.
        activity.productDetailLinear.setVisibility(View.GONE);
        activity.hideView.setVisibility(View.GONE);
    }
}
