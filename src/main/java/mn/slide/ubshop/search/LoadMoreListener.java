/*
 * Loads the next page when the recycler view asks for more results.
 */
package mn.slide.ubshop.search;

final class LoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    final SearchResultCallback searchCallback;

    LoadMoreListener(SearchResultCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // offset counts pages from 1 and is raised on the shared SearchParam, so the callback
        // holding this param treats the reply as a later page and appends it.
        searchCallback.param.offset += 1;
        searchCallback.activity.searchProducts(searchCallback.param);
    }
}
