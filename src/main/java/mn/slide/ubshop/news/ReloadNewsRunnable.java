/*
 * Reloads the news list from scratch: a new Loadmore with offset 1 makes NewsLoadCallback replace
 * the items and the count.
 */
package mn.slide.ubshop.news;

import mn.slide.ubshop.model.Loadmore;

final class ReloadNewsRunnable implements Runnable {
    final NewsActivity activity;
    ReloadNewsRunnable(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Loadmore loadmore = new Loadmore();
        loadmore.offset = 1;

        activity.loadNews(loadmore);
    }
}
