/*
 * Set by RecentCallback when more items remain; each load-more request advances the shared
 * Loadmore offset by one and has the activity fetch that next page through loadRecent.
 */
package mn.slide.ubshop.user;

final class RecentLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    final RecentCallback callback;

    RecentLoadMoreListener(RecentCallback recentCallback) {
        this.callback = recentCallback;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        this.callback.loadMore.offset = this.callback.loadMore.offset + 1;
        this.callback.activity.loadRecent(this.callback.loadMore);
    }
}
