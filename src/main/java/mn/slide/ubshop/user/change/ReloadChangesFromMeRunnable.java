/*
 * Delayed reload step for the outgoing list: starts again from page 1 with a new Loadmore, so
 * paging state from earlier requests is not reused.
 */
package mn.slide.ubshop.user.change;

import mn.slide.ubshop.model.Loadmore;

final class ReloadChangesFromMeRunnable implements Runnable {
    final ChangesFromMeActivity activity;

    ReloadChangesFromMeRunnable(ChangesFromMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Loadmore loadmore = new Loadmore();
        loadmore.offset = 1;
        activity.loadChanges(loadmore);
    }
}
