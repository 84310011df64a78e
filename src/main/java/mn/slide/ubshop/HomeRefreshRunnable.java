/*
 * Runnable that triggers the home activity's product load when run.
 */
package mn.slide.ubshop;

final class HomeRefreshRunnable
    implements Runnable
{

    HomeRefreshRunnable(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void run()
    {
        activity.loadProducts();
    }

    final HomeActivity activity;
}
