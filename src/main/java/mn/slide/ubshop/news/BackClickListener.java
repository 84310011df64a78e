/*
 * Finishes the held NewsDetailActivity when its toolbar navigation icon is tapped, returning to
 * the previous screen.
 */
package mn.slide.ubshop.news;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;
    BackClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
