package mn.slide.ubshop.addProduct;

import core.event.bus.ErrorReporter;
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
            ErrorReporter.getInstance().report(new SuperError(superModel.getError()));
        }
        // A null or empty list leaves productAdapter and resultHolder unchanged, so earlier
        // results stay on screen.
        if (superModel.getData() != null && ((SearchResult) superModel.getData()).getList() != null && ((SearchResult) superModel.getData()).getList().size() > 0) {
            activity.productAdapter.setProducts(((SearchResult) superModel.getData()).getList());
            activity.resultHolder.setResults(((SearchResult) superModel.getData()).getList());
        }
        // Set after the data step, and also in failure, so progressView changes on every reply.
        activity.progressView.setVisibility(8);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        activity.progressView.setVisibility(8);
        ErrorReporter.getInstance().report(retrofitError);
    }
}
