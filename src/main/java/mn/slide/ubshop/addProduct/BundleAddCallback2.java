package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import a.a.a.c;

final class BundleAddCallback2 implements Callback<SuperModel<Object>> {

    final BundleProductAddActivity activity;

    BundleAddCallback2(BundleProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(SuperModel<Object> model, Response response) {
        activity.hideView.setVisibility(View.GONE);
        if (model.getError() != null && model.getError().length() > 0) {
            final SuperError err = new SuperError(model.getError());
            c.a()
                    .c(err);
        }
        if (model.getData() != null) {
            boolean isSuccess = (Boolean) model.getData();
            if (isSuccess) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                activity.showSuccessToast("Багц бараа амжилттай нэмэгдлээ");
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        c.a()
                .c(error);
        activity.hideView.setVisibility(View.GONE);
    }
}
