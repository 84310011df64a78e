/*
 * Handles each product search response. The first page (offset 1) replaces the list and grid
 * contents and records the total count, later pages are appended, and load-more stays on while
 * fewer items are shown than the total. It stores the response facets on the activity for the city
 * and category pickers, and updates the result-count text unless the activity is already
 * initialized. Errors are posted on the default EventBus.
 */
package mn.slide.ubshop.search;

import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchResultCallback implements Callback {
    final SearchActivity activity;
    /**
     * Shared with LoadMoreListener, which raises offset for each further page.
     */
    final SearchParam param;

    SearchResultCallback(SearchActivity activity, SearchParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public final void failure(RetrofitError e1) {
        // Facets are cleared, so the city picker falls back to listing every city.
        activity.facets = null;
        if (!activity.initialized) {
            activity.resultCountText.setText("Үр дүн олдсонгүй");
            activity.getSupportActionBar().setSubtitle("Үр дүн олдсонгүй");
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.resultCountText.setVisibility(View.VISIBLE);
        // an empty response body is retried with the same parameters
        if (e1 != null && e1.toString().contains("java.io.EOFException")) {
            // The retry returns early, so the loading view stays up and nothing is posted.
            activity.searchProducts(param);
            return;
        }
        // Only first-page requests hide loadingView; later pages leave it alone.
        if (param.offset == 1) {
            activity.loadingView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(e1);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        // A server error is posted, but any data in the same reply is still shown.
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError e = new SuperError(superModel.getError());
            EventBus.getDefault().post(e);
            activity.facets = null;
        }
        if (superModel.getData() != null) {
            activity.facets = ((SearchResult)superModel.getData()).getSection();
            if (param.offset != 1) {
                if (((SearchResult)superModel.getData()).getList() != null && ((SearchResult)superModel.getData()).getList().size() != 0) {
                    activity.listAdapter.appendItems(((SearchResult)superModel.getData()).getList());
                    activity.gridAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page means there are no more results, so isLoadmore is turned
                    // off and stays off for this param.
                    param.isLoadmore = false;
                    activity.recyclerView.disableLoadmore();
                }
            } else {
                // currentPage holds the total result count from the first page, not a page number.
                activity.currentPage = ((SearchResult)superModel.getData()).getCount();
                activity.listAdapter.setItems(((SearchResult)superModel.getData()).getList());
                activity.gridAdapter.setItems(((SearchResult)superModel.getData()).getList());
            }
            // A total of 45 with 20 items shown enables load-more; once 45 are shown, it is
            // disabled.
            if (activity.currentPage > activity.listAdapter.getAdapterItemCount()) {
                if (param.isLoadmore) {
                    activity.recyclerView.enableLoadmore();
                    // A new LoadMoreListener wrapping this callback is attached each time.
                    activity.recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
                }
            } else {
                activity.recyclerView.disableLoadmore();
            }
            // Once initialized is set, later responses leave the count text and subtitle as they
            // are.
            if (!activity.initialized) {
                activity.resultCountText.setText(activity.getString(R.string.oldson, Integer.valueOf(((SearchResult)superModel.getData()).getCount())));
                activity.getSupportActionBar().setSubtitle(activity.getString(R.string.oldson, Integer.valueOf(((SearchResult)superModel.getData()).getCount())));
            }
        } else if (!activity.initialized) {
            activity.resultCountText.setText("Үр дүн олдсонгүй");
            activity.getSupportActionBar().setSubtitle("Үр дүн олдсонгүй");
        }
        if (param.offset == 1) {
            activity.loadingView.setVisibility(View.GONE);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.resultCountText.setVisibility(View.VISIBLE);
    }
}
