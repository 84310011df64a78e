/*
 * Closes the change detail screen by finishing the activity it was created with whenever the bound
 * view is clicked.
 */
package mn.slide.ubshop.user.change;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ChangesToMeDetailActivity activity;

    BackClickListener(ChangesToMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
