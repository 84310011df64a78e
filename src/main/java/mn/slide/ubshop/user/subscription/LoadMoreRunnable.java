/*
 * Re-requests the subscription list with the same limit and offset as
 * SubsListActivity.loadSubscriptions, reporting back through LoadSubscriptionsCallback;
 * RetryClickListener posts it after a delay.
 */
package mn.slide.ubshop.user.subscription;

import mn.slide.ubshop.model.Loadmore;

final class LoadMoreRunnable implements Runnable {
    final SubsListActivity activity;

    LoadMoreRunnable(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Loadmore loadmore = new Loadmore();
        loadmore.limit = 100;
        loadmore.offset = 1;
        SubsListActivity.connection.subscriptionAll(loadmore, new LoadSubscriptionsCallback(activity));
    }
}
