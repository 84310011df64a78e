/*
 * Click handler that finishes the category section activity it was given, returning to the screen
 * below it.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
    private final CategorySectionActivity activity;

    CloseActivityListener(CategorySectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
