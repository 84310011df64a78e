package mn.slide.ubshop.product;

import a.a.a.c_2;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductCheckCallback implements Callback<SuperModel> {
    final ProductDetailActivity activity;
    ProductCheckCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        c_2.a().c(retrofitError);
    }

    @Override
    public final void success(SuperModel model, Response response) {
        // A server error message is posted as a SuperError but does not skip the data check below.
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            c_2.a().c(error);
        }

        // Only a true data flag counts as success; it reloads the product, then shows a toast.
        if (model.getData() != null && (Boolean) model.getData()) {
            activity.fetchProduct();
            activity.showSuccessToast("Бараанд бэлэг амжилттай нэмэгдлээ");
        }
    }
}
