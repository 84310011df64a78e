/*
 * When the list nears its end, advances the shared Loadmore offset by one and asks NewsActivity
 * for that page, so offset 1 becomes 2.
 */
package mn.slide.ubshop.news;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class NewsLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final NewsLoadCallback callback;
    NewsLoadMoreListener(NewsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        callback.loadmore.offset = callback.loadmore.offset + 1;
        callback.activity.loadNews(callback.loadmore);
    }
}
