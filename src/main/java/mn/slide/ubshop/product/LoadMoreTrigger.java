/*
 * Load-more listener for an UltimateRecyclerView that moves the shared loadmore object forward and
 * asks the activity to load products with it.
 */
package mn.slide.ubshop.product;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreTrigger implements UltimateRecyclerView.OnLoadMoreListener {
    final ChooseProductLoadMoreCallback loader;
    LoadMoreTrigger(ChooseProductLoadMoreCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The offset is raised before the call, so an offset of 0 is requested as 1.
        loader.loadmore.offset++;
        loader.activity.loadProducts(loader.loadmore);
    }
}
