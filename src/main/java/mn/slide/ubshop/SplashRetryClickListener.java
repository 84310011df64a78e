/*
 * Retry button handler on the splash screen: hides the no-internet layout, shows the loader and
 * checks the connection again.
 */
package mn.slide.ubshop;

import android.os.Handler;
import android.view.View;

final class SplashRetryClickListener
    implements android.view.View.OnClickListener
{

    SplashRetryClickListener(SplashActivity_ splashactivity_)
    {
        activity = splashactivity_;
    }

    public void onClick(View view)
    {
        activity.noInternetLayout.setVisibility(View.GONE);
        // The check is posted 2000 ms later through a Handler, so the loader shows before it runs.
        activity.loaderView.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new SplashContinueRunnable(activity), 2000L);
    }

    final SplashActivity_ activity;
}
