/*
 * Retries loading from the no-internet screen: it hides that panel, shows the loading view, and
 * posts a ReloadNewsRunnable to run 2000 ms later on a Handler for the current thread.
 */
package mn.slide.ubshop.news;

import android.os.Handler;
import android.view.View;

final class TryAgainClickListener implements View.OnClickListener {
    final NewsActivity_ activity;

    TryAgainClickListener(NewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.noInternetView.setVisibility(View.GONE);
        this.activity.hideView.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new ReloadNewsRunnable(this.activity), 2000L);
    }
}
