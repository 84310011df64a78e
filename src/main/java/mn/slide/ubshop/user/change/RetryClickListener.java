/*
 * Retries loading after a connection error by swapping the no-internet view for the loading view
 * and starting a first-page load.
 */
package mn.slide.ubshop.user.change;

import android.os.Handler;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final ChangesToMeActivity_ activity;

    RetryClickListener(ChangesToMeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.noInternetView.setVisibility(View.GONE);
        activity.hideView.setVisibility(View.VISIBLE);
        // The reload runs two seconds later, on the looper of the thread that handles the click.
        new Handler().postDelayed(new InitialLoadRunnable(activity), 2000);
    }
}
