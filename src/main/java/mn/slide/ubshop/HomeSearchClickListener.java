/*
 * Listener for the home search button. openSearch then chooses between searching the typed text
 * and opening the search start page.
 */
package mn.slide.ubshop;

import android.view.View;

final class HomeSearchClickListener
    implements android.view.View.OnClickListener
{

    HomeSearchClickListener(HomeActivity_ homeactivity_)
    {
        activity = homeactivity_;
    }

    /**
     * A click opens search through openSearch().
     */
    public void onClick(View view)
    {
        activity.openSearch();
    }

    final HomeActivity_ activity;
}
