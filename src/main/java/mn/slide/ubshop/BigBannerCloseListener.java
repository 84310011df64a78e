/*
 * Click listener that closes the banner screen by finishing its activity, whatever view was
 * clicked.
 */
package mn.slide.ubshop;

import android.view.View;

final class BigBannerCloseListener
    implements android.view.View.OnClickListener
{

    BigBannerCloseListener(BigBannerActivity_ bigbanneractivity_)
    {
        activity = bigbanneractivity_;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final BigBannerActivity_ activity;
}
