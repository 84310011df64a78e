/*
 * Load-more handler that moves the shared Loadmore of the callback that installed it on by one
 * page and asks the activity to load that page; the position arguments are ignored.
 */
package mn.slide.ubshop.user.change;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class ChangesFromMeLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final ChangesFromMeCallback callback;

    ChangesFromMeLoadMoreListener(ChangesFromMeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        callback.loadmore.offset = (callback.loadmore.offset + 1);
        callback.activity.loadChanges(callback.loadmore);
    }
}
