/*
 * Handles the Retrofit reply to a product search started by ShopProductListFragment and updates
 * the fragment's adapter, loading view and load-more state. A failure whose text mentions
 * EOFException re-runs the same search; any other failure hides the loader and posts the error on
 * the EventBus. On success, a non-empty server error string is posted as a SuperError. The data is
 * then applied: offset 1 replaces the list and stores the count, and any other offset appends or
 * ends paging.
 */
package mn.slide.ubshop.shop;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchResultCallback implements Callback {
  final ShopProductListFragment fragment;

  final SearchParam searchParam;

  SearchResultCallback(final ShopProductListFragment fragment, final SearchParam searchParam) {
    this.fragment = fragment;
    this.searchParam = searchParam;
  }

  @Override
  public final void failure(RetrofitError error) {
    // The retry reuses the same SearchParam, so it asks again for the page that failed.
    if ((error != null) && (error.toString().contains("java.io.EOFException"))) {
      this.fragment.loadProducts(this.searchParam);
    } else {
      this.fragment.loadingView.setVisibility(View.GONE);
      EventBus.getDefault().post(error);
    }
  }

  @Override
  public final void success(Object result, Response response) {
    SuperModel model = (SuperModel) result;
    this.fragment.loadingView.setVisibility(View.GONE);
    // Posting the error does not stop the data below from being applied; one reply can carry both.
    if (model.getError() != null && model.getError().length() > 0) {
      SuperError error = new SuperError(model.getError());
      EventBus.getDefault().post(error);
    }

    if (model.getData() != null) {
      // Offset 1 is the first page and replaces the list. For a later page, a null or empty list
      // clears isLoadmore so this search asks for no more pages.
      if (this.searchParam.offset != 1) {
        if (((SearchResult) model.getData()).getList() != null && ((SearchResult) model.getData()).getList().size() != 0) {
          this.fragment.adapter.appendItems(((SearchResult) model.getData()).getList());
        } else {
          this.searchParam.isLoadmore = false;
          this.fragment.recyclerView.disableLoadmore();
        }
      } else {
        // currentPage takes the result's count, set only from the first page, and is compared with
        // the number of loaded items below.
        this.fragment.currentPage = ((SearchResult) model.getData()).getCount();
        this.fragment.adapter.setItems(((SearchResult) model.getData()).getList());
      }

      // Example: with a count of 45, loading 45 items disables load-more. With 20 loaded and
      // isLoadmore still true, load-more stays on with a fresh LoadMoreListener wrapping this
      // callback.
      if (this.fragment.currentPage <= this.fragment.adapter.getItemCount()) {
        this.fragment.recyclerView.disableLoadmore();
      } else if (this.searchParam.isLoadmore) {
        this.fragment.recyclerView.enableLoadmore();
        this.fragment.recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
      }
    }
  }
}
