package mn.slide.ubshop.addProduct;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchResultCallback implements Callback {
    final SameProductActivity activity;

    SearchResultCallback(SameProductActivity sameProductActivity) {
        activity = sameProductActivity;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        // A null or empty list leaves listAdapter and gridAdapter unchanged, so earlier
        // results stay on screen.
        if (superModel.getData() != null && ((SearchResult) superModel.getData()).getList() != null && ((SearchResult) superModel.getData()).getList().size() > 0) {
            activity.listAdapter.setItems(((SearchResult) superModel.getData()).getList());
            activity.gridAdapter.setItems(((SearchResult) superModel.getData()).getList());
        }
        // Set after the data step, and also in failure, so loadingView changes on every reply.
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        activity.loadingView.setVisibility(View.GONE);
        EventBus.getDefault().post(retrofitError);
    }
}
