/*
 * Click handler that closes the ChooseLocationActivity it was built with by calling finish on it.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

final class CloseChooseLocationListener
    implements View.OnClickListener
{

    private final ChooseLocationActivity activity;

    CloseChooseLocationListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
