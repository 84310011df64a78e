/*
 * When the recycler view asks for more items, it moves the shared Loadmore offset one page forward
 * and has the activity fetch that page through loadProducts.
 */
package mn.slide.ubshop.user;

final class MineProductLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    final MineProductCallback callback;

    MineProductLoadMoreListener(MineProductCallback mineProductCallback) {
        this.callback = mineProductCallback;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        this.callback.loadMore.offset = this.callback.loadMore.offset + 1;
        this.callback.activity.loadProducts(this.callback.loadMore);
    }
}
