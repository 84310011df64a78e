/*
 * Loads a product's existing images into the image list. Each ProductImage is appended to
 * activity.productImages and also, wrapped in a ProductImageParam marked as not uploading, to the
 * image adapter. Server errors are posted as SuperError and network failures as the RetrofitError;
 * the progress layout is hidden on every path.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import java.util.List;

import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.ProductImageParam;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class ProductImageCallback implements Callback<SuperModel<List<ProductImage>>> {
    final ProductAddActivity activity;

    ProductImageCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(SuperModel<List<ProductImage>> model, Response response) {
        activity.progressLayout.setVisibility(View.GONE);

        if(model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        // A null or empty list leaves the image list's visibility unchanged; both lists are only
        // appended to here, never cleared.
        if((model.getData() != null) && (model.getData().size() > 0)) {
            activity.imageList.setVisibility(View.VISIBLE);
            activity.productImages.addAll(model.getData());

            for (ProductImage image : model.getData()) {
                ProductImageParam param = new ProductImageParam();
                param.productImage = image;
                param.isUploading = false;
                activity.imageAdapter.addImage(param);
            }
        }
    }
}
