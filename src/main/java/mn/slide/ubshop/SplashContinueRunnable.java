/*
 * Runnable that makes the splash activity check the connection state again.
 */
package mn.slide.ubshop;

final class SplashContinueRunnable
    implements Runnable
{

    SplashContinueRunnable(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    public void run()
    {
        activity.checkConnectionState();
    }

    final SplashActivity activity;
}
