/*
 * Requests the next page when the recycler view scrolls near its end, by reusing the Loadmore
 * object of the callback that armed it.
 */
package mn.slide.ubshop.user.change;

final class ChangesLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {

    final ChangesLoadCallback callback;

    ChangesLoadMoreListener(ChangesLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Raising the offset past 1 makes the next ChangesLoadCallback append the page instead of
        // replacing the list.
        callback.loadmore.offset = callback.loadmore.offset + 1;
        callback.activity.loadChanges(callback.loadmore);
    }
}
