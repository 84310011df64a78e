/*
 * Retry button handler on the home screen: hides the no-internet layout, shows the loading layout
 * and reloads the products.
 */
package mn.slide.ubshop;

import android.os.Handler;
import android.view.View;

final class HomeRetryClickListener
    implements android.view.View.OnClickListener
{

    HomeRetryClickListener(HomeActivity_ homeactivity_)
    {
        activity = homeactivity_;
    }

    public void onClick(View view)
    {
        activity.noInternetLayout.setVisibility(View.GONE);
        // The reload is posted 2000 ms later through a Handler on the calling thread, so the
        // loading layout is visible first.
        activity.contentLayout.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new HomeRefreshRunnable(activity), 2000L);
    }

    final HomeActivity_ activity;
}
