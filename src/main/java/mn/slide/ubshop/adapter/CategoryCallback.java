/*
 * Retrofit callback that fills a CategoryStackView's category section. On success with non-null
 * data, the SearchResult list is stored on the stack's category, and that same list is handed to
 * productAdapter. On failure nothing changes, and in both cases the loading view is hidden.
 */
package mn.slide.ubshop.adapter;

import android.view.View;

import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CategoryCallback implements Callback {
    final CategoryStackView owner;

    CategoryCallback(CategoryStackView owner) {
        this.owner = owner;
    }

    public final void failure(RetrofitError retrofitError) {
        this.owner.loadingView.setVisibility(View.GONE);
    }

    public final void success(Object object, Response response) {
        // The cast assumes the response body is a SuperModel whose data is a SearchResult;
        // anything else throws ClassCastException.
        SuperModel successResult = (SuperModel) object;
        if (successResult.getData() != null) {
            this.owner.stack.getCategory().setProducts(((SearchResult) successResult.getData()).getList());
            this.owner.productAdapter.setProducts(this.owner.stack.getCategory().getProducts());
        }
        this.owner.loadingView.setVisibility(View.GONE);
    }
}
