/*
 * Fills the form from a loaded product. It stores the Product on the activity, copies the title,
 * HTML description and category alias into the inputs, then requests the components.
 */
package mn.slide.ubshop.addProduct;

import android.text.Html;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductLoadCallback implements Callback<SuperModel<Product>> {
    final ProductAddActivity activity;

    ProductLoadCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.progressLayout.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(error);
    }

    @Override
    public final void success(SuperModel<Product> model, Response response) {
        if((model != null) && (model.getData() != null)) {
            activity.product = model.getData();
            activity.titleInput.setText(activity.product.getTitle());
            // The description is stored as HTML and rendered into styled text by Html.fromHtml.
            activity.descriptionInput.setText(Html.fromHtml(activity.product.getDescription()));
            activity.categoryInput.setText(activity.category.getAlias());
            // loadComponents runs after product is set, so ComponentLoadCallback sees the
            // product's components and prefills its inputs from them.
            activity.loadComponents();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
