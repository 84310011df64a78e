/*
 * Receives the reply to the category product search sent by CategoryStackView.toggleExpand. On
 * success it stores the returned list on the stack's category and gives it to productAdapter. On
 * failure or success it hides the loading view.
 */
package mn.slide.ubshop.adapter;

import android.view.View;

import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchResultCallback implements Callback {
    final CategoryStackView owner;

    SearchResultCallback(CategoryStackView owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        owner.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void success(Object result, Response response) {
        // The raw result is cast, so the reply must be a SuperModel whose data, when present, is a
        // SearchResult.
        SuperModel superModel = (SuperModel) result;
        if (superModel.getData() != null) {
            owner.stack.getCategory().setProducts(((SearchResult) superModel.getData()).getList());
            owner.productAdapter.setProducts(owner.stack.getCategory().getProducts());
        }
        owner.loadingView.setVisibility(View.GONE);
    }
}
