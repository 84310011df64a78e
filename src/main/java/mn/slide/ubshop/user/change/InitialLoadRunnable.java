/*
 * Starts the changes list from its first page by handing a new Loadmore object to the activity's
 * loadChanges.
 */
package mn.slide.ubshop.user.change;

import mn.slide.ubshop.model.Loadmore;

final class InitialLoadRunnable implements Runnable {

    final ChangesToMeActivity activity;

    InitialLoadRunnable(ChangesToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Loadmore loadmore = new Loadmore();
        // Offset 1 makes ChangesLoadCallback replace the list and record the total count. A fresh
        // object also resets any earlier paging state.
        loadmore.offset = 1;
        activity.loadChanges(loadmore);
    }
}
