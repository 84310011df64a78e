/*
 * Retry button handler for the outgoing list: swaps the no-internet view for the loading view at
 * once, then, 2000 ms later, runs ReloadChangesFromMeRunnable through a Handler on the current
 * thread's looper.
 */
package mn.slide.ubshop.user.change;

import android.os.Handler;
import android.view.View;

final class RetryChangesFromMeClickListener implements View.OnClickListener {
    final ChangesFromMeActivity_ activity;

    RetryChangesFromMeClickListener(ChangesFromMeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.noInternetView.setVisibility(View.GONE);
        activity.hideView.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new ReloadChangesFromMeRunnable(activity), 2000);
    }
}
