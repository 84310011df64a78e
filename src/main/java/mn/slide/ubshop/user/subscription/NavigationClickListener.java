/*
 * Finishes the subscription form activity when the toolbar's navigation icon is tapped.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    final CreateSubsActivity activity;

    NavigationClickListener(CreateSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
