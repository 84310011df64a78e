/*
 * Handles the retry button: hides the no-internet panel, shows the progress overlay, and after
 * 2000 ms runs LoadMoreRunnable to request the list again.
 */
package mn.slide.ubshop.user.subscription;

import android.os.Handler;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final SubsListActivity_ activity;

    RetryClickListener(SubsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.noInternet.setVisibility(View.GONE);
        activity.hideView.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new LoadMoreRunnable(activity), 2000L);
    }
}
