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

    /**
     * Swaps the no-internet view for the loader and checks the connection again after 2000 ms.
     */
    public void onClick(View view)
    {
        activity.noInternetLayout.setVisibility(8);
        activity.loaderView.setVisibility(0);
        (new Handler()).postDelayed(new SplashContinueRunnable(activity), 2000L);
    }

    final SplashActivity_ activity;
}
